/*
 * Connects UpdateFalseNameActivity's three view fields and its click handler to the layout. bind
 * finds each id in source, throwing if one is missing, casts the view to the field's type and
 * stores it. back_btn and complete1 get debounced listeners that both call onViewClicked, which
 * branches on the id. unbind clears only the three fields.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class UpdateFalseNameActivity$$ViewBinder<T extends UpdateFalseNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = (View) finder.findRequiredView(source, R.id.username_edittext, "field 'usernameEdittext'");
    // castView fails with the quoted description if the view with this id is not an EditText.
    target.usernameEdittext = (EditText) finder.castView(view, R.id.username_edittext, "field 'usernameEdittext'");
    view = (View) finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
    target.text_num = (TextView) finder.castView(view, R.id.text_num, "field 'text_num'");
    view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // Rapid repeat clicks are dropped by DebouncingOnClickListener, so one tap on complete1 sends
    // one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.complete1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
    target.usernameEdittext = null;
    target.text_num = null;
  }
}
