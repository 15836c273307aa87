/*
 * Connects a PayActivity to its layout. bind stores the status-bar spacer in topview and makes
 * taps on the cl_pay view call choosePay. unbind clears only topview.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.cl_pay, "method 'choosePay'");
    // choosePay takes no View, so the tapped view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
  }
}
