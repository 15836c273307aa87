/*
 * Binds the discovery fragment's pager and tab layout by view ID and routes clicks on the
 * discovery_choose_camer view to onViewClicked; unbind clears only the two fields.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zalvovan.turun.R;

public class MainNewDiscoveryFragment$$ViewBinder<T extends MainNewDiscoveryFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.course_vp, "field 'course_vp'");
    target.course_vp = finder.castView(view, R.id.course_vp, "field 'course_vp'");
    view = finder.findRequiredView(source, R.id.tl_1, "field 'tl1'");
    target.tl1 = finder.castView(view, R.id.tl_1, "field 'tl1'");
    view = finder.findRequiredView(source, R.id.discovery_choose_camer, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {

        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {

    target.course_vp = null;
    target.tl1 = null;
  }
}
