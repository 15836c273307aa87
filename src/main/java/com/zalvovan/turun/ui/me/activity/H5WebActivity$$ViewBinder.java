/*
 * Looks up the web screen's status-bar spacer, title text and WebView by id and stores them on the
 * target, then sends taps on the back button to onViewClicked through a debouncing listener;
 * unbind nulls the three fields afterwards.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class H5WebActivity$$ViewBinder<T extends H5WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.title, "field 'tvtitle'");
    target.tvtitle = finder.castView(view, R.id.title, "field 'tvtitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // back_btn is bound only for its click, so unbind has no field for it to clear.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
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
    target.tvtitle = null;
    target.webView = null;
  }
}
