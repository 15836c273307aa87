/*
 * Connects the registration screen's views to RegisteredActivity. bind looks up each view by id in
 * source, casts it to the type of the matching field and stores it there. It also attaches click
 * listeners that all forward to the single onViewClicked method, which tells the views apart by
 * id. unbind clears the same eight fields so the activity no longer holds them. bind must run
 * after the layout exists, because every lookup is required and fails when its id is missing.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;

public class RegisteredActivity$$ViewBinder<T extends com.zalvovan.turun.ui.me.activity.RegisteredActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // or method in that error message.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = (View) view;
    view = finder.findRequiredView(source, R.id.register_intput_numphone, "field 'registerIntputNumphone'");
    // castView converts the found View to the declared type of registerIntputNumphone, an
    // EditText, and reports the same id and text if the cast fails.
    target.registerIntputNumphone = finder.castView(view, R.id.register_intput_numphone, "field 'registerIntputNumphone'");
    view = finder.findRequiredView(source, R.id.num_content, "field 'numContent'");
    target.numContent = finder.castView(view, R.id.num_content, "field 'numContent'");
    view = finder.findRequiredView(source, R.id.register_input_password, "field 'registerInputPassword'");
    target.registerInputPassword = finder.castView(view, R.id.register_input_password, "field 'registerInputPassword'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
    view = finder.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onViewClicked'");
    target.registerGetcode = finder.castView(view, R.id.register_getcode, "field 'registerGetcode'");
    // The debouncing wrapper drops a click that arrives before it re-enables itself on the next
    // main-thread pass, so a quick double tap on the code button reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // register gets both a field and a listener, like the code button; its clicks reach the same
    // onViewClicked and are told apart there by id.
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // reg_cb is stored in the field named cb; the quoted text follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.reg_cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.reg_cb, "field 'cb'");
    // reg_xy, reg_zc and back_btn get only a listener and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.reg_xy, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reg_zc, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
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
   * Nulls exactly the eight fields bind assigned; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.registerIntputNumphone = null;
    target.numContent = null;
    target.registerInputPassword = null;
    target.registerCode = null;
    target.registerGetcode = null;
    target.register = null;
    target.cb = null;
  }
}
