/*
 * Binds MainCourseFragment's views. bind requires course_vp and tl_1 in the source, casts each to
 * its field type and assigns it to the fragment, and unbind nulls both fields so no view
 * references are kept.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;

public class MainCourseFragment$$ViewBinder<T extends com.zalvovan.turun.ui.main.fragment.MainCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_vp, "field 'course_vp'");
    target.course_vp = finder.castView(view, R.id.course_vp, "field 'course_vp'");
    view = finder.findRequiredView(source, R.id.tl_1, "field 'tl1'");
    target.tl1 = finder.castView(view, R.id.tl_1, "field 'tl1'");
  }

  @Override
  public void unbind(T target) {
    target.course_vp = null;
    target.tl1 = null;
  }
}
