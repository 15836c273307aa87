/*
 * Connects an UpdateSigntrueActivity to its layout. bind finds the spacer, the counter text and
 * the signature editor by id and stores them on the target. It then gives the back button and the
 * complete1 view debounced click listeners that both call onViewClicked. unbind clears the three
 * view fields.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class UpdateSigntrueActivity$$ViewBinder<T extends UpdateSigntrueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
    target.text_num = finder.castView(view, R.id.text_num, "field 'text_num'");
    view = finder.findRequiredView(source, R.id.popwindow_signtrue_edittext, "field 'popwindowSigntrueEdittext'");
    target.popwindowSigntrueEdittext = finder.castView(view, R.id.popwindow_signtrue_edittext, "field 'popwindowSigntrueEdittext'");
    // Both clickable views are looked up only to attach listeners, so they have no fields and
    // unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complete1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topview = null;
    target.text_num = null;
    target.popwindowSigntrueEdittext = null;
  }
}
