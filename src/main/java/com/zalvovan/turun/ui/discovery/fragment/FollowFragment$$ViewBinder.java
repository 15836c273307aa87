/*
 * Connects FollowFragment's view fields to views in its layout by resource id, and sends clicks on
 * two of those views to the fragment's onClick. bind looks up each required view, casts it into
 * the matching field, and adds a DebouncingOnClickListener to fragment_follow_text and resule_btn.
 * unbind sets every field that bind filled back to null.
 */
package com.zalvovan.turun.ui.discovery.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class FollowFragment$$ViewBinder<T extends FollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a missing id shows up when the layout is bound, not later.
    view = finder.findRequiredView(source, R.id.discovery_hotdoor_rv, "field 'discoveryHotdoorRv'");
    target.discoveryHotdoorRv = finder.castView(view, R.id.discovery_hotdoor_rv, "field 'discoveryHotdoorRv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_follow_text, "field 'textTip' and method 'onClick'");
    target.textTip = finder.castView(view, R.id.fragment_follow_text, "field 'textTip'");
    // The debouncing listener drops rapid repeat taps, so the fragment's onClick runs once per
    // burst and not once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
    target.act_Error = finder.castView(view, R.id.act_error, "field 'act_Error'");
    view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
    target.resule_btn = finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // All seven fields are cleared, so the fragment keeps no views after unbind.
    target.discoveryHotdoorRv = null;
    target.refreshLayout = null;
    target.textTip = null;
    target.act_Error = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.resule_btn = null;
  }
}
