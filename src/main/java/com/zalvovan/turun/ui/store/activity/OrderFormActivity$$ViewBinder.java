/*
 * Connects OrderFormActivity's annotated fields and its single onClick handler to the views of an
 * inflated layout, and clears those fields again. bind looks up each ID in source through the
 * ButterKnife finder, casts the view to the field's widget type and stores it on target. Eleven of
 * the views also get a debounced click listener that forwards to target.onClick, which tells them
 * apart by view ID. unbind reverses only the field half: it nulls the fields and leaves the
 * listeners on the views.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * ButterKnife locates this binder by the activity's class name plus the $$ViewBinder suffix. The
 * type parameter lets a subclass of OrderFormActivity reuse the same bindings.
 */
public class OrderFormActivity$$ViewBinder<T extends OrderFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for every lookup. Each listener is attached to the view found
    // just before it.
    View view;
    // findRequiredView throws if the ID is not in source, and its message names the quoted field
    // or method. castView does the same when the view has the wrong type. So a layout that no
    // longer matches the fields fails here at bind time rather than as a null reference later.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    // The checkbox and its surrounding row (r1, bound further down) both send clicks to onClick.
    // There the two IDs share one case, so tapping either one selects Alipay.
    view = finder.findRequiredView(source, R.id.ppw_alipay_cb, "field 'alipay_cb' and method 'onClick'");
    target.alipay_cb = (CheckBox) finder.castView(view, R.id.ppw_alipay_cb, "field 'alipay_cb'");
    // DebouncingOnClickListener drops any click that arrives before the main thread has run the
    // re-enable step it posts after the previous click. This covers listeners of this kind on any
    // view, so a quick double tap on the pay button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_wechatpay_cb, "field 'wechatpay_cb' and method 'onClick'");
    target.wechatpay_cb = (CheckBox) finder.castView(view, R.id.ppw_wechatpay_cb, "field 'wechatpay_cb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_baklancepay_cb, "field 'baklancepay_cb' and method 'onClick'");
    target.baklancepay_cb = (CheckBox) finder.castView(view, R.id.ppw_baklancepay_cb, "field 'baklancepay_cb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_integralpay_cb, "field 'integralpay_cb' and method 'onClick'");
    target.integralpay_cb = (CheckBox) finder.castView(view, R.id.ppw_integralpay_cb, "field 'integralpay_cb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order text views and the price view get no listener; initView fills them from the order
    // bean.
    view = finder.findRequiredView(source, R.id.orderform_tv1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.orderform_tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.orderform_tv2, "field 'tv2'");
    target.tv2 = (TextView) finder.castView(view, R.id.orderform_tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.orderform_tv3, "field 'tv3'");
    target.tv3 = (TextView) finder.castView(view, R.id.orderform_tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = (TextView) finder.castView(view, R.id.price_tv, "field 'price_tv'");
    // The agreement checkbox has no listener of its own. Its checked state is read only when the
    // pay button is pressed, and only while the agreement row is visible.
    view = finder.findRequiredView(source, R.id.orderform_cb, "field 'orderform_cb'");
    target.orderform_cb = (CheckBox) finder.castView(view, R.id.orderform_cb, "field 'orderform_cb'");
    view = finder.findRequiredView(source, R.id.ppw_alipay, "field 'r1' and method 'onClick'");
    target.r1 = (RelativeLayout) finder.castView(view, R.id.ppw_alipay, "field 'r1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_wechatpay, "field 'r2' and method 'onClick'");
    target.r2 = (RelativeLayout) finder.castView(view, R.id.ppw_wechatpay, "field 'r2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_baklancepay, "field 'r3' and method 'onClick'");
    target.r3 = (RelativeLayout) finder.castView(view, R.id.ppw_baklancepay, "field 'r3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_integralpay, "field 'r4' and method 'onClick'");
    target.r4 = (RelativeLayout) finder.castView(view, R.id.ppw_integralpay, "field 'r4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_appointment_user, "field 'pay_appointment_user'");
    target.pay_appointment_user = (TextView) finder.castView(view, R.id.pay_appointment_user, "field 'pay_appointment_user'");
    // The pay button. onClick starts a payment from it and disables it while the request is
    // pending.
    view = finder.findRequiredView(source, R.id.teacherdetails_immediateappointment_btn, "field 'teacherdetails_immediateappointment_btn' and method 'onClick'");
    target.teacherdetails_immediateappointment_btn = (Button) finder.castView(view, R.id.teacherdetails_immediateappointment_btn, "field 'teacherdetails_immediateappointment_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_integral_user, "field 'pay_integral_user'");
    target.pay_integral_user = (TextView) finder.castView(view, R.id.pay_integral_user, "field 'pay_integral_user'");
    view = finder.findRequiredView(source, R.id.ppw_pay4, "field 'ppw4'");
    target.ppw4 = (TextView) finder.castView(view, R.id.ppw_pay4, "field 'ppw4'");
    view = finder.findRequiredView(source, R.id.ppw_pay3, "field 'ppw3'");
    target.ppw3 = (TextView) finder.castView(view, R.id.ppw_pay3, "field 'ppw3'");
    view = finder.findRequiredView(source, R.id.orderform_xyrl, "field 'orderform_xyrl'");
    target.orderform_xyrl = (RelativeLayout) finder.castView(view, R.id.orderform_xyrl, "field 'orderform_xyrl'");
    view = finder.findRequiredView(source, R.id.orderform_xy, "field 'orderform_xy' and method 'onClick'");
    target.orderform_xy = (TextView) finder.castView(view, R.id.orderform_xy, "field 'orderform_xy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control is bound only for its click, so there is no field to set here or to clear
    // in unbind.
    view = finder.findRequiredView(source, R.id.orderform_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
    target.alipay_cb = null;
    target.wechatpay_cb = null;
    target.baklancepay_cb = null;
    target.integralpay_cb = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.price_tv = null;
    target.orderform_cb = null;
    target.r1 = null;
    target.r2 = null;
    target.r3 = null;
    target.r4 = null;
    target.pay_appointment_user = null;
    target.teacherdetails_immediateappointment_btn = null;
    target.pay_integral_user = null;
    target.ppw4 = null;
    target.ppw3 = null;
    target.orderform_xyrl = null;
    target.orderform_xy = null;
  }
}
