/*
 * Connects the views of the vending payment screen to fields of a VendingPayActivity and sends
 * their clicks to the activity's single onClick handler. bind looks up each view in the source by
 * resource id through the Finder. Where a field has a narrower type it casts the view, and for
 * each clickable view it attaches a debouncing listener that forwards to onClick. unbind sets the
 * same fields back to null. Each lookup uses findRequiredView, so binding stops with an exception
 * naming the described field if the layout lacks that id.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * The bound T lets the binder assign the activity's package-access fields directly, on the
 * activity or on any subclass of it.
 */
public class VendingPayActivity$$ViewBinder<T extends VendingPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local serves every lookup, and each findRequiredView overwrites it before it is used.
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // topview is kept as a plain View with no cast, because the activity only resizes it.
    target.topview = view;
    // The description string appears only in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.ppw_alipay_cb, "field 'alipay_cb' and method 'onClick'");
    target.alipay_cb = finder.castView(view, R.id.ppw_alipay_cb, "field 'alipay_cb'");
    // ButterKnife's debouncing listener drops a further click that arrives before the previous
    // click has been handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onClick, which switches on the view id to decide
        // what the click means.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_wechatpay_cb, "field 'wechatpay_cb' and method 'onClick'");
    target.wechatpay_cb = finder.castView(view, R.id.ppw_wechatpay_cb, "field 'wechatpay_cb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_baklancepay_cb, "field 'baklancepay_cb' and method 'onClick'");
    target.baklancepay_cb = finder.castView(view, R.id.ppw_baklancepay_cb, "field 'baklancepay_cb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_integralpay_cb, "field 'integralpay_cb' and method 'onClick'");
    target.integralpay_cb = finder.castView(view, R.id.ppw_integralpay_cb, "field 'integralpay_cb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three order summary text views are only stored, with no listener.
    view = finder.findRequiredView(source, R.id.orderform_tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.orderform_tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.orderform_tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.orderform_tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.orderform_tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.orderform_tv3, "field 'tv3'");
    // Each payment row container also forwards clicks, and onClick gives a row and its checkbox
    // the same case, so tapping either selects the same method.
    view = finder.findRequiredView(source, R.id.ppw_alipay, "field 'r1' and method 'onClick'");
    target.r1 = finder.castView(view, R.id.ppw_alipay, "field 'r1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_wechatpay, "field 'r2' and method 'onClick'");
    target.r2 = finder.castView(view, R.id.ppw_wechatpay, "field 'r2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_baklancepay, "field 'r3' and method 'onClick'");
    target.r3 = finder.castView(view, R.id.ppw_baklancepay, "field 'r3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppw_integralpay, "field 'r4' and method 'onClick'");
    target.r4 = finder.castView(view, R.id.ppw_integralpay, "field 'r4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance and points hint labels and the two method labels are stored so updata can set
    // their text and colours.
    view = finder.findRequiredView(source, R.id.pay_appointment_user, "field 'pay_appointment_user'");
    target.pay_appointment_user = finder.castView(view, R.id.pay_appointment_user, "field 'pay_appointment_user'");
    view = finder.findRequiredView(source, R.id.pay_integral_user, "field 'pay_integral_user'");
    target.pay_integral_user = finder.castView(view, R.id.pay_integral_user, "field 'pay_integral_user'");
    view = finder.findRequiredView(source, R.id.ppw_pay4, "field 'ppw4'");
    target.ppw4 = finder.castView(view, R.id.ppw_pay4, "field 'ppw4'");
    view = finder.findRequiredView(source, R.id.ppw_pay3, "field 'ppw3'");
    target.ppw3 = finder.castView(view, R.id.ppw_pay3, "field 'ppw3'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = finder.castView(view, R.id.price_tv, "field 'price_tv'");
    // lodin_rl is the loading overlay that payVending shows while a request is running.
    view = finder.findRequiredView(source, R.id.lodin_rl, "field 'lodin_rl'");
    target.lodin_rl = finder.castView(view, R.id.lodin_rl, "field 'lodin_rl'");
    // The pay button is both stored and wired to onClick, because onClick disables it while a
    // payment is in progress.
    view = finder.findRequiredView(source, R.id.teacherdetails_immediateappointment_btn, "field 'pay_btn' and method 'onClick'");
    target.pay_btn = finder.castView(view, R.id.teacherdetails_immediateappointment_btn, "field 'pay_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control is wired for clicks but stored in no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.orderform_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears exactly the fields that bind assigned, in the same order; the click listeners
   * stay attached to the views.
   */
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
    target.r1 = null;
    target.r2 = null;
    target.r3 = null;
    target.r4 = null;
    target.pay_appointment_user = null;
    target.pay_integral_user = null;
    target.ppw4 = null;
    target.ppw3 = null;
    target.price_tv = null;
    target.lodin_rl = null;
    target.pay_btn = null;
  }
}
