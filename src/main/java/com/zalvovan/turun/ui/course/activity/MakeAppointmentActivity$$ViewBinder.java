/*
 * Binds MakeAppointmentActivity's view fields to its layout and wires the pay button, then clears
 * those fields on unbind. bind looks up each id in the source with findRequiredView, casts it to
 * the field's type and assigns it. The quoted text names the field or method and is used in the
 * error ButterKnife raises when a view is missing.
 */
package com.zalvovan.turun.ui.course.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.zalvovan.turun.view.CircleImageView;
import com.zalvovan.turun.view.MyGridView;

public class MakeAppointmentActivity$$ViewBinder<T extends MakeAppointmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is stored in its field before the next
    // lookup overwrites it.
    View view;
    // topview is kept as a plain View with no cast, because the activity only changes its layout
    // params.
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = (View) finder.findRequiredView(source, R.id.mgv_course, "field 'mgvCourse'");
    target.mgvCourse = (MyGridView) finder.castView(view, R.id.mgv_course, "field 'mgvCourse'");
    view = (View) finder.findRequiredView(source, R.id.leagueclass_gv, "field 'leagueclass_gv'");
    target.leagueclass_gv = (GridView) finder.castView(view, R.id.leagueclass_gv, "field 'leagueclass_gv'");
    view = (View) finder.findRequiredView(source, R.id.mgv_timestatus, "field 'mgvTimeStatus'");
    target.mgvTimeStatus = (GridView) finder.castView(view, R.id.mgv_timestatus, "field 'mgvTimeStatus'");
    view = (View) finder.findRequiredView(source, R.id.cv_templogo, "field 'cvHeard'");
    target.cvHeard = (CircleImageView) finder.castView(view, R.id.cv_templogo, "field 'cvHeard'");
    view = (View) finder.findRequiredView(source, R.id.tv_teachername, "field 'tvTName'");
    target.tvTName = (TextView) finder.castView(view, R.id.tv_teachername, "field 'tvTName'");
    view = (View) finder.findRequiredView(source, R.id.tv_story, "field 'tvStory'");
    target.tvStory = (TextView) finder.castView(view, R.id.tv_story, "field 'tvStory'");
    view = (View) finder.findRequiredView(source, R.id.tv_flag, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_flag, "field 'tvPrice'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a double tap calls pay only once and opens one popup.
    view = (View) finder.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listener set in bind stays on the tv_pay view.
    target.topview = null;
    target.mgvCourse = null;
    target.leagueclass_gv = null;
    target.mgvTimeStatus = null;
    target.cvHeard = null;
    target.tvTName = null;
    target.tvStory = null;
    target.tvPrice = null;
  }
}
