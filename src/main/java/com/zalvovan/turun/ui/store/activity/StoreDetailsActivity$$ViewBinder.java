/*
 * Binds the views of the store details layout to the activity's fields and sends clicks on seven
 * views to the activity's onClice method. bind looks up each id in source with findRequiredView,
 * then castView converts the result to the field's declared type. Each description string, such as
 * "field 'wxts'", is the text ButterKnife puts in the exception it throws when a required view is
 * missing or has the wrong type. unbind clears the same 26 fields, so its list must stay in step
 * with the assignments in bind.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * The type parameter lets one binder serve StoreDetailsActivity or any subclass, since it only
 * touches fields and the onClice method declared there.
 */
public class StoreDetailsActivity$$ViewBinder<T extends StoreDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides whether source is an Activity, a View or a Dialog, so the same lookups work for
   * each. Any missing id stops binding with an exception at that point, which leaves the later
   * fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, and each value is used only before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.store_details_banner, "field 'store_details_banner'");
    target.store_details_banner = finder.castView(view, R.id.store_details_banner, "field 'store_details_banner'");
    view = finder.findRequiredView(source, R.id.store_details_device_recycler, "field 'store_details_device_recycler'");
    target.store_details_device_recycler = finder.castView(view, R.id.store_details_device_recycler, "field 'store_details_device_recycler'");
    view = finder.findRequiredView(source, R.id.store_details_usercard_recycler, "field 'store_details_usercard_recycler'");
    target.store_details_usercard_recycler = finder.castView(view, R.id.store_details_usercard_recycler, "field 'store_details_usercard_recycler'");
    view = finder.findRequiredView(source, R.id.store_details_starcoach_recycler, "field 'store_details_starcoach_recycler'");
    target.store_details_starcoach_recycler = finder.castView(view, R.id.store_details_starcoach_recycler, "field 'store_details_starcoach_recycler'");
    view = finder.findRequiredView(source, R.id.store_details_hotcourse_recycler, "field 'store_details_hotcourse_recycler'");
    target.store_details_hotcourse_recycler = finder.castView(view, R.id.store_details_hotcourse_recycler, "field 'store_details_hotcourse_recycler'");
    view = finder.findRequiredView(source, R.id.store_details_nscrollview, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.store_details_nscrollview, "field 'nestedScrollView'");
    // The topview field is declared as a plain View, so the found view is assigned without a
    // castView step.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.store_details_address_tv, "field 'store_details_address_tv'");
    target.store_details_address_tv = finder.castView(view, R.id.store_details_address_tv, "field 'store_details_address_tv'");
    view = finder.findRequiredView(source, R.id.store_details_phone, "field 'store_details_phone'");
    target.store_details_phone = finder.castView(view, R.id.store_details_phone, "field 'store_details_phone'");
    view = finder.findRequiredView(source, R.id.store_details_person, "field 'store_details_person'");
    target.store_details_person = finder.castView(view, R.id.store_details_person, "field 'store_details_person'");
    view = finder.findRequiredView(source, R.id.store_details_woman, "field 'store_details_woman'");
    target.store_details_woman = finder.castView(view, R.id.store_details_woman, "field 'store_details_woman'");
    view = finder.findRequiredView(source, R.id.store_details_man, "field 'store_details_man'");
    target.store_details_man = finder.castView(view, R.id.store_details_man, "field 'store_details_man'");
    view = finder.findRequiredView(source, R.id.store_details_storedetails, "field 'store_details_storedetails'");
    target.store_details_storedetails = finder.castView(view, R.id.store_details_storedetails, "field 'store_details_storedetails'");
    view = finder.findRequiredView(source, R.id.store_details_kindlyreminder, "field 'store_details_kindlyreminder'");
    target.store_details_kindlyreminder = finder.castView(view, R.id.store_details_kindlyreminder, "field 'store_details_kindlyreminder'");
    view = finder.findRequiredView(source, R.id.wxts, "field 'wxts'");
    target.wxts = finder.castView(view, R.id.wxts, "field 'wxts'");
    view = finder.findRequiredView(source, R.id.mdxq, "field 'mdxq'");
    target.mdxq = finder.castView(view, R.id.mdxq, "field 'mdxq'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
    target.act_Error = finder.castView(view, R.id.act_error, "field 'act_Error'");
    view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
    target.act_ok = finder.castView(view, R.id.act_ok, "field 'act_ok'");
    // This id carries both a field and a click handler, so its description names both, and the
    // same looked-up view gets the field and the listener.
    view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClice'");
    target.resule_btn = finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    // DebouncingOnClickListener filters out rapid repeat clicks and calls doClick, which forwards
    // the clicked view to onClice, and onClice chooses its action from view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClice(view);
      }
    });
    view = finder.findRequiredView(source, R.id.datanull1, "field 'datanull1'");
    target.datanull1 = finder.castView(view, R.id.datanull1, "field 'datanull1'");
    view = finder.findRequiredView(source, R.id.datanull2, "field 'datanull2'");
    target.datanull2 = finder.castView(view, R.id.datanull2, "field 'datanull2'");
    view = finder.findRequiredView(source, R.id.datanull3, "field 'datanull3'");
    target.datanull3 = finder.castView(view, R.id.datanull3, "field 'datanull3'");
    view = finder.findRequiredView(source, R.id.datanull4, "field 'datanull4'");
    target.datanull4 = finder.castView(view, R.id.datanull4, "field 'datanull4'");
    // The remaining six ids have no field in the activity and are looked up only to attach the
    // listener. They are still required, so a layout without them fails here.
    view = finder.findRequiredView(source, R.id.teacher_all, "method 'onClice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClice(view);
      }
    });
    view = finder.findRequiredView(source, R.id.store_details_back, "method 'onClice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClice(view);
      }
    });
    view = finder.findRequiredView(source, R.id.store_details_cardall, "method 'onClice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClice(view);
      }
    });
    view = finder.findRequiredView(source, R.id.store_details_callphone, "method 'onClice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClice(view);
      }
    });
    view = finder.findRequiredView(source, R.id.store_details_address, "method 'onClice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClice(view);
      }
    });
    view = finder.findRequiredView(source, R.id.jump_hotcourse_all, "method 'onClice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClice(view);
      }
    });
  }

  /**
   * Sets every bound field back to null so the target no longer holds the view references. The
   * click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.store_details_banner = null;
    target.store_details_device_recycler = null;
    target.store_details_usercard_recycler = null;
    target.store_details_starcoach_recycler = null;
    target.store_details_hotcourse_recycler = null;
    target.nestedScrollView = null;
    target.topview = null;
    target.store_details_address_tv = null;
    target.store_details_phone = null;
    target.store_details_person = null;
    target.store_details_woman = null;
    target.store_details_man = null;
    target.store_details_storedetails = null;
    target.store_details_kindlyreminder = null;
    target.wxts = null;
    target.mdxq = null;
    target.refreshLayout = null;
    target.act_Error = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.act_ok = null;
    target.resule_btn = null;
    target.datanull1 = null;
    target.datanull2 = null;
    target.datanull3 = null;
    target.datanull4 = null;
  }
}
