/*
 * Connects the password-reset screen's views to ResetPwsActivity. bind finds each required view by
 * id in source and casts it into the matching field. It attaches click listeners to the code
 * button, the reset button and back_btn, all forwarding to onViewClicked. unbind clears the seven
 * fields bind assigned. Every lookup is required, so the layout must contain all of these ids
 * before bind runs.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;

public class ResetPwsActivity$$ViewBinder<T extends com.zalvovan.turun.ui.me.activity.ResetPwsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted text naming the field in the
    // message.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // topview is declared as a plain View, so it is assigned by a direct cast rather than through
    // castView.
    target.topview = (View) view;
    view = finder.findRequiredView(source, R.id.reset_intput_numphone, "field 'resetIntputNumphone'");
    target.resetIntputNumphone = finder.castView(view, R.id.reset_intput_numphone, "field 'resetIntputNumphone'");
    view = finder.findRequiredView(source, R.id.reset_get_code, "field 'resetGetCode' and method 'onViewClicked'");
    target.resetGetCode = finder.castView(view, R.id.reset_get_code, "field 'resetGetCode'");
    // All three listeners share the debouncing guard, which drops a click arriving before it
    // re-enables on the next main-thread pass.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num_content, "field 'numContent'");
    target.numContent = finder.castView(view, R.id.num_content, "field 'numContent'");
    view = finder.findRequiredView(source, R.id.reset_input_password, "field 'resetInputPassword'");
    target.resetInputPassword = finder.castView(view, R.id.reset_input_password, "field 'resetInputPassword'");
    view = finder.findRequiredView(source, R.id.reset_pws_btn, "field 'resetPwsBtn' and method 'onViewClicked'");
    target.resetPwsBtn = finder.castView(view, R.id.reset_pws_btn, "field 'resetPwsBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_input_code, "field 'resetInputCode'");
    target.resetInputCode = finder.castView(view, R.id.reset_input_code, "field 'resetInputCode'");
    // back_btn gets a listener but no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the seven assigned fields; the listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.resetIntputNumphone = null;
    target.resetGetCode = null;
    target.numContent = null;
    target.resetInputPassword = null;
    target.resetPwsBtn = null;
    target.resetInputCode = null;
  }
}
