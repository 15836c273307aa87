/*
 * Connects an UpdatePhoneNumActivity to its inflated layout. bind looks up each view by id through
 * the finder, casts it to the field's type and stores it on the target. It also attaches click
 * listeners that all forward to the target's single onViewClicked handler. unbind clears the view
 * fields again, so later code such as the countdown handler must check them for null.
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

public class UpdatePhoneNumActivity$$ViewBinder<T extends UpdatePhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup searches from source as the root. The quoted text names the field or method in the
   * error reported when no view with that id exists.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.complete, "field 'complete'");
    target.complete = finder.castView(view, R.id.complete, "field 'complete'");
    view = finder.findRequiredView(source, R.id.complete1, "field 'complete1'");
    target.complete1 = finder.castView(view, R.id.complete1, "field 'complete1'");
    view = finder.findRequiredView(source, R.id.phonenumber_edittext, "field 'phonenumberEdittext'");
    target.phonenumberEdittext = finder.castView(view, R.id.phonenumber_edittext, "field 'phonenumberEdittext'");
    view = finder.findRequiredView(source, R.id.updata_phonecode, "field 'updata_phonecode' and method 'onViewClicked'");
    target.updata_phonecode = finder.castView(view, R.id.updata_phonecode, "field 'updata_phonecode'");
    // The debounced listener drops a second click that arrives before the first is handled, then
    // passes the clicked view on; onViewClicked tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phonecode, "field 'phonecode'");
    target.phonecode = finder.castView(view, R.id.phonecode, "field 'phonecode'");
    view = finder.findRequiredView(source, R.id.ok_updataphone, "field 'btn' and method 'onViewClicked'");
    target.btn = finder.castView(view, R.id.ok_updataphone, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The back button is looked up only to attach its listener, so it has no field and nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.complete = null;
    target.complete1 = null;
    target.phonenumberEdittext = null;
    target.updata_phonecode = null;
    target.phonecode = null;
    target.btn = null;
  }
}
