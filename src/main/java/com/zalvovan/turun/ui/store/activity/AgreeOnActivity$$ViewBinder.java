/*
 * Connects an AgreeOnActivity to its layout. bind finds the status-bar spacer, the title view and
 * the agreement text view by id, stores them in the activity's fields, and sends taps on the back
 * button to onClick. unbind nulls those three fields again.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class AgreeOnActivity$$ViewBinder<T extends AgreeOnActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.agreeon_titletv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.agreeon_titletv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.xy_tv, "field 'xy_tv'");
    target.xy_tv = finder.castView(view, R.id.xy_tv, "field 'xy_tv'");
    view = finder.findRequiredView(source, R.id.hotcourseall_back, "method 'onClick'");
    // The debouncing listener lets one tap through per main-thread cycle, so a quick double tap
    // calls onClick once.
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
    target.title_tv = null;
    target.xy_tv = null;
  }
}
