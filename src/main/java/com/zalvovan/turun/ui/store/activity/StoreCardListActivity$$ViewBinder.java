/*
 * Connects StoreCardListActivity's view fields to the views in its layout and sends their clicks
 * back to it. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and stores it on the target. Five views also get a listener that forwards to
 * target.onClick, which tells them apart by view id. unbind later clears the same fields. bind has
 * to run once the layout exists and before the activity touches any of these fields.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed on T, so the binder also serves subclasses; every field it writes must be visible from
 * this class, not private.
 */
public class StoreCardListActivity$$ViewBinder<T extends StoreCardListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes findRequiredView fail,
   * and the quoted text names the field or method that needed the view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_cardlist_card_recycler, "field 'store_cardlist_card_recycler'");
    target.store_cardlist_card_recycler = finder.castView(view, R.id.store_cardlist_card_recycler, "field 'store_cardlist_card_recycler'");
    // topview is stored without a cast because its field is a plain View; the activity only
    // resizes it.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    // The text names both the field and onClick because this one view serves both bindings; it is
    // looked up once and reused for the listener below.
    view = finder.findRequiredView(source, R.id.cardlist_cardtype, "field 'cardlist_cardtype' and method 'onClick'");
    target.cardlist_cardtype = finder.castView(view, R.id.cardlist_cardtype, "field 'cardlist_cardtype'");
    // DebouncingOnClickListener drops a second click that comes right after the first, so a quick
    // double tap opens one popup rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cardlist_chargingmode, "field 'cardlist_chargingmode' and method 'onClick'");
    target.cardlist_chargingmode = finder.castView(view, R.id.cardlist_chargingmode, "field 'cardlist_chargingmode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cardlist_sortprice, "field 'cardlist_sortprice' and method 'onClick'");
    target.cardlist_sortprice = finder.castView(view, R.id.cardlist_sortprice, "field 'cardlist_sortprice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.store_cardlist_whethertopay_tv, "field 'store_cardlist_whethertopay_tv'");
    target.store_cardlist_whethertopay_tv = finder.castView(view, R.id.store_cardlist_whethertopay_tv, "field 'store_cardlist_whethertopay_tv'");
    view = finder.findRequiredView(source, R.id.store_cardlist_chargingmode_tv, "field 'store_cardlist_chargingmode_tv'");
    target.store_cardlist_chargingmode_tv = finder.castView(view, R.id.store_cardlist_chargingmode_tv, "field 'store_cardlist_chargingmode_tv'");
    view = finder.findRequiredView(source, R.id.store_cardlist_cardtype_tv, "field 'store_cardlist_cardtype_tv'");
    target.store_cardlist_cardtype_tv = finder.castView(view, R.id.store_cardlist_cardtype_tv, "field 'store_cardlist_cardtype_tv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_error, "field 'act_error'");
    target.act_error = finder.castView(view, R.id.act_error, "field 'act_error'");
    view = finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
    target.act_ok = finder.castView(view, R.id.act_ok, "field 'act_ok'");
    // The id is act_error_btn but the field is error_btn; the quoted text names the field, so a
    // failed lookup points at that member.
    view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
    target.resule_btn = finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.store_cardlist_choose, "field 'store_cardlist_choose'");
    target.store_cardlist_choose = finder.castView(view, R.id.store_cardlist_choose, "field 'store_cardlist_choose'");
    // The back view is looked up only for its click listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.store_cardlist_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls each of the 15 fields that bind assigned; the click listeners set in bind are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.store_cardlist_card_recycler = null;
    target.topview = null;
    target.cardlist_cardtype = null;
    target.cardlist_chargingmode = null;
    target.cardlist_sortprice = null;
    target.store_cardlist_whethertopay_tv = null;
    target.store_cardlist_chargingmode_tv = null;
    target.store_cardlist_cardtype_tv = null;
    target.refreshLayout = null;
    target.act_error = null;
    target.act_ok = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.resule_btn = null;
    target.store_cardlist_choose = null;
  }
}
