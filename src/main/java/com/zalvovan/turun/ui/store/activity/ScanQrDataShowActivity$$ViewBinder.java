/*
 * Connects a ScanQrDataShowActivity to its layout. bind finds the status-bar spacer, the page
 * title, the result image, the result headline and the message view by id, and stores each one in
 * its matching field. It also sends taps on back_btn to onClick. unbind nulls those five fields.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class ScanQrDataShowActivity$$ViewBinder<T extends ScanQrDataShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.showimg, "field 'showimg'");
    target.showimg = finder.castView(view, R.id.showimg, "field 'showimg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The view with id error_tv fills the field named error, so here the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.error_tv, "field 'error'");
    target.error = finder.castView(view, R.id.error_tv, "field 'error'");
    // The back button has no field; it is looked up only so the listener can be attached.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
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
    target.showimg = null;
    target.title = null;
    target.error = null;
  }
}
