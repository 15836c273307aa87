/*
 * Connects StoreCardDetailsActivity's annotated view fields and its click handler to the inflated
 * layout, and later drops those field references. bind looks up each view by resource id in source
 * through the Finder, casts it to the field's declared type and assigns it on target. The pay
 * button and the back control also get a debouncing listener that forwards to target.onClick.
 * unbind nulls the same fields that bind assigned, so it is meant to run after bind.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * The generic bound lets one binder serve the activity or any subclass of it; target's fields are
 * written directly, so they cannot be private.
 */
public class StoreCardDetailsActivity$$ViewBinder<T extends StoreCardDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of lines first finds the view,
    // then casts it and stores it on target.
    View view;
    // Every lookup here is required: if an id is missing from the layout, the Finder fails during
    // bind, and the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.store_carddetails_nscrollview, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.store_carddetails_nscrollview, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // topview is declared as a plain View, so it is stored without a cast.
    target.topview = view;
    view = finder.findRequiredView(source, R.id.store_carddetails_shopname, "field 'store_carddetails_shopname'");
    target.store_carddetails_shopname = finder.castView(view, R.id.store_carddetails_shopname, "field 'store_carddetails_shopname'");
    view = finder.findRequiredView(source, R.id.store_carddetails_cardtype, "field 'store_carddetails_cardtype'");
    target.store_carddetails_cardtype = finder.castView(view, R.id.store_carddetails_cardtype, "field 'store_carddetails_cardtype'");
    view = finder.findRequiredView(source, R.id.store_carddetails_cardname, "field 'store_carddetails_cardname'");
    target.store_carddetails_cardname = finder.castView(view, R.id.store_carddetails_cardname, "field 'store_carddetails_cardname'");
    view = finder.findRequiredView(source, R.id.store_carddetails_cardtime, "field 'store_carddetails_cardtime'");
    target.store_carddetails_cardtime = finder.castView(view, R.id.store_carddetails_cardtime, "field 'store_carddetails_cardtime'");
    view = finder.findRequiredView(source, R.id.store_carddetails_rightofappitntment, "field 'store_carddetails_rightofappitntment'");
    target.store_carddetails_rightofappitntment = finder.castView(view, R.id.store_carddetails_rightofappitntment, "field 'store_carddetails_rightofappitntment'");
    view = finder.findRequiredView(source, R.id.store_carddetails_backimg, "field 'store_carddetails_backimg'");
    target.store_carddetails_backimg = finder.castView(view, R.id.store_carddetails_backimg, "field 'store_carddetails_backimg'");
    view = finder.findRequiredView(source, R.id.store_carddetails_applicablestores, "field 'store_carddetails_applicablestores'");
    target.store_carddetails_applicablestores = finder.castView(view, R.id.store_carddetails_applicablestores, "field 'store_carddetails_applicablestores'");
    view = finder.findRequiredView(source, R.id.store_carddetails_termofvalidity, "field 'store_carddetails_termofvalidity'");
    target.store_carddetails_termofvalidity = finder.castView(view, R.id.store_carddetails_termofvalidity, "field 'store_carddetails_termofvalidity'");
    view = finder.findRequiredView(source, R.id.store_carddetails_define, "field 'store_carddetails_define'");
    target.store_carddetails_define = finder.castView(view, R.id.store_carddetails_define, "field 'store_carddetails_define'");
    // The description names both the field and the handler because this one view is bound to both.
    view = finder.findRequiredView(source, R.id.carddetails_paybtn, "field 'payBtn' and method 'onClick'");
    target.payBtn = finder.castView(view, R.id.carddetails_paybtn, "field 'payBtn'");
    // DebouncingOnClickListener drops clicks that come right after an accepted one, then calls
    // doClick, which hands the clicked view to onClick so the handler can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
    target.act_Error = finder.castView(view, R.id.act_error, "field 'act_Error'");
    view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
    target.act_ok = finder.castView(view, R.id.act_ok, "field 'act_ok'");
    view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn'");
    target.resule_btn = finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    // The back control has no field; it is looked up only to attach the click listener, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.store_carddetails_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears each field that bind set, in the same order; the two click listeners attached in bind
   * stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.nestedScrollView = null;
    target.topview = null;
    target.store_carddetails_shopname = null;
    target.store_carddetails_cardtype = null;
    target.store_carddetails_cardname = null;
    target.store_carddetails_cardtime = null;
    target.store_carddetails_rightofappitntment = null;
    target.store_carddetails_backimg = null;
    target.store_carddetails_applicablestores = null;
    target.store_carddetails_termofvalidity = null;
    target.store_carddetails_define = null;
    target.payBtn = null;
    target.price = null;
    target.price1 = null;
    target.act_Error = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.act_ok = null;
    target.resule_btn = null;
  }
}
