/*
 * Binds the four view fields of the course details screen to views found by resource id, and
 * clears them again on unbind. bind looks up each id with findRequiredView, which fails with the
 * quoted field description if the id is missing from the layout, and castView checks that the view
 * has the field's type. unbind sets all four fields back to null so the activity no longer holds
 * the views.
 */
package com.zalvovan.turun.ui.course.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zalvovan.turun.R;
import com.youth.banner.Banner;

public class NewCourseDetailsActivity$$ViewBinder<T extends com.zalvovan.turun.ui.course.activity.NewCourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.course_details_banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.course_details_banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // topview is declared as a plain View, so it is assigned without a castView check.
    target.topview = view;
    view = (View) finder.findRequiredView(source, R.id.tl_1, "field 'tl1'");
    target.tl1 = (SlidingScaleTabLayout) finder.castView(view, R.id.tl_1, "field 'tl1'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
    target.topview = null;
    target.tl1 = null;
    target.vp = null;
  }
}
