/*
 * Wires the tv_topay view in the fragment's layout to toPay through a DebouncingOnClickListener,
 * which ignores rapid repeat taps. findRequiredView fails if the layout lacks that view.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class CourseDetailsFragment$$ViewBinder<T extends CourseDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topay, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  /**
   * Empty because bind stores no view fields on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
