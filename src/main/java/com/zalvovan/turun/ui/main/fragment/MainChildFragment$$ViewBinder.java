/*
 * Binds MainChildFragment's views. bind finds the lv_story and refreshLayout views in the source,
 * fails if either is missing, casts them to the field types and assigns them to the fragment's
 * fields.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;

public class MainChildFragment$$ViewBinder<T extends com.zalvovan.turun.ui.main.fragment.MainChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_story, "field 'lvStory'");
    target.lvStory = finder.castView(view, R.id.lv_story, "field 'lvStory'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears both fields so the fragment keeps no references to views after they are released.
   */
  @Override
  public void unbind(T target) {
    target.lvStory = null;
    target.refreshLayout = null;
  }
}
