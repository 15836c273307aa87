/*
 * Binds TotalFragment's views for the ButterKnife runtime. bind looks up each required view by id
 * in the source, casts it to the field's type and stores it on the target. It also sends the retry
 * view's clicks to target.onClick. unbind nulls the same six fields, so the fragment stops holding
 * its views after teardown.
 */
package com.zalvovan.turun.ui.discovery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TotalFragment$$ViewBinder<T extends TotalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout. Every id bound here must therefore exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.discovery_hotdoor_rv, "field 'hotdoor_rv'");
    target.hotdoor_rv = (RecyclerView) finder.castView(view, R.id.discovery_hotdoor_rv, "field 'hotdoor_rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
    target.act_Error = (RelativeLayout) finder.castView(view, R.id.act_error, "field 'act_Error'");
    view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = (ImageView) finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = (TextView) finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
    target.resule_btn = (TextView) finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    // Clicks pass through ButterKnife's debouncing wrapper, which ignores a repeat click that
    // arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listener stays attached to the view itself.
    target.hotdoor_rv = null;
    target.refreshLayout = null;
    target.act_Error = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.resule_btn = null;
  }
}
