/*
 * Binds the login screen's views to the activity. Each required view is found by id and cast to
 * its field's type. The register, forgot-password and login buttons are both stored in fields and
 * wired to onViewClicked through debouncing listeners. unbind nulls the seven fields and leaves
 * the listeners on the views.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.login_intput_numphone, "field 'loginIntputNumphone'");
    target.loginIntputNumphone = finder.castView(view, R.id.login_intput_numphone, "field 'loginIntputNumphone'");
    view = finder.findRequiredView(source, R.id.login_input_password, "field 'loginInputPassword'");
    target.loginInputPassword = finder.castView(view, R.id.login_input_password, "field 'loginInputPassword'");
    // The description names both the field and the method because this one view serves both; the
    // same view object then gets the click listener.
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = finder.castView(view, R.id.login_register, "field 'loginRegister'");
    view.setOnClickListener(
      		new DebouncingOnClickListener() {
      			@Override
      			public void doClick(
      				View p0
      			) {
      				target.onViewClicked(p0);
      			}
      		});
    view = finder.findRequiredView(source, R.id.login_forget_pws, "field 'loginForgetPws' and method 'onViewClicked'");
    target.loginForgetPws = finder.castView(view, R.id.login_forget_pws, "field 'loginForgetPws'");
    view.setOnClickListener(
      		new DebouncingOnClickListener() {
      			@Override
      			public void doClick(
      				View p0
      			) {
      				target.onViewClicked(p0);
      			}
      		});
    // content1 is only a field; no click handler is attached to it.
    view = finder.findRequiredView(source, R.id.content_1, "field 'content1'");
    target.content1 = finder.castView(view, R.id.content_1, "field 'content1'");
    // LoginActivity toggles this button's enabled state from the phone field, and a disabled view
    // does not dispatch clicks, so taps reach onViewClicked only while it is enabled.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(
      		new DebouncingOnClickListener() {
      			@Override
      			public void doClick(
      				View p0
      			) {
      				target.onViewClicked(p0);
      			}
      		});
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
    target.loginIntputNumphone = null;
    target.loginInputPassword = null;
    target.loginRegister = null;
    target.loginForgetPws = null;
    target.content1 = null;
    target.login = null;
  }
}
