/*
 * Connects TopUpActivity's annotated fields and its click handler to the views of its layout. bind
 * looks up each id in source through the finder, casts the view where the field type is narrower
 * than View, and stores it on the target. Six ids, including both checkboxes and the pay and back
 * buttons, get a debounced listener that forwards to the single onViewClicked, which then branches
 * on the view id. unbind clears the eight view fields and leaves the listeners on the views.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class TopUpActivity$$ViewBinder<T extends TopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that error. A layout that drops an id therefore fails here rather than
    // leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = (View) finder.findRequiredView(source, R.id.topup_type, "field 'topupTypeRecyclerView'");
    // castView fails with the same kind of description when the view found is not a RecyclerView.
    target.topupTypeRecyclerView = (RecyclerView) finder.castView(view, R.id.topup_type, "field 'topupTypeRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.alipay_content, "field 'alipayContent' and method 'onViewClicked'");
    target.alipayContent = (RelativeLayout) finder.castView(view, R.id.alipay_content, "field 'alipayContent'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wxpay_content, "field 'wxpayContent' and method 'onViewClicked'");
    target.wxpayContent = (RelativeLayout) finder.castView(view, R.id.wxpay_content, "field 'wxpayContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nullpay_content, "field 'nullpay_content'");
    target.nullpay_content = (RelativeLayout) finder.castView(view, R.id.nullpay_content, "field 'nullpay_content'");
    // Each checkbox gets both a field and a listener, matching the ids listed in the activity's
    // @OnClick.
    view = (View) finder.findRequiredView(source, R.id.alipay_cb, "field 'alicb' and method 'onViewClicked'");
    target.alicb = (CheckBox) finder.castView(view, R.id.alipay_cb, "field 'alicb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wechatpay_cb, "field 'wechatcb' and method 'onViewClicked'");
    target.wechatcb = (CheckBox) finder.castView(view, R.id.wechatpay_cb, "field 'wechatcb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    // pay and back_btn have no field; only their listeners are attached.
    view = (View) finder.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; each listener still holds target through its view until the view
    // hierarchy itself is released.
    target.topview = null;
    target.topupTypeRecyclerView = null;
    target.alipayContent = null;
    target.wxpayContent = null;
    target.nullpay_content = null;
    target.alicb = null;
    target.wechatcb = null;
    target.line = null;
  }
}
