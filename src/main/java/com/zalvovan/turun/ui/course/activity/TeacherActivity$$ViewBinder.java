/*
 * Binds the teacher screen's twelve view fields by resource id and wires the back button to the
 * activity's onClick. Each lookup fails with the quoted description if the id is absent from the
 * inflated layout, and castView checks the view's type before assignment. unbind sets the twelve
 * fields to null but leaves the click listener on the back button.
 */
package com.zalvovan.turun.ui.course.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class TeacherActivity$$ViewBinder<T extends com.zalvovan.turun.ui.course.activity.TeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // topview is a plain View field, so it needs no castView check.
    target.topview = view;
    view = (View) finder.findRequiredView(source, R.id.teacher_hardimg, "field 'hardimg'");
    target.hardimg = (ImageView) finder.castView(view, R.id.teacher_hardimg, "field 'hardimg'");
    view = (View) finder.findRequiredView(source, R.id.teacher_titlename, "field 'teacher_titlename'");
    target.teacher_titlename = (TextView) finder.castView(view, R.id.teacher_titlename, "field 'teacher_titlename'");
    view = (View) finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'");
    target.teacher_name = (TextView) finder.castView(view, R.id.teacher_name, "field 'teacher_name'");
    view = (View) finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = (TextView) finder.castView(view, R.id.label, "field 'label'");
    view = (View) finder.findRequiredView(source, R.id.teacherdetails_dyf_tv, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.teacherdetails_dyf_tv, "field 'tv'");
    view = (View) finder.findRequiredView(source, R.id.xqjs, "field 'xqjs'");
    target.xqjs = (RelativeLayout) finder.castView(view, R.id.xqjs, "field 'xqjs'");
    view = (View) finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
    target.act_Error = (RelativeLayout) finder.castView(view, R.id.act_error, "field 'act_Error'");
    view = (View) finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = (ImageView) finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = (View) finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = (TextView) finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = (View) finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
    target.act_ok = (LinearLayout) finder.castView(view, R.id.act_ok, "field 'act_ok'");
    view = (View) finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn'");
    target.resule_btn = (TextView) finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    // The back button is looked up only to attach its click handler and is not stored in a field;
    // the description names the method, so a missing id is reported against 'onClick'.
    view = (View) finder.findRequiredView(source, R.id.teacher_back, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields; the listener set in bind still refers to the target.
   */
  @Override
  public void unbind(T target) {
    target.topview = null;
    target.hardimg = null;
    target.teacher_titlename = null;
    target.teacher_name = null;
    target.label = null;
    target.tv = null;
    target.xqjs = null;
    target.act_Error = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.act_ok = null;
    target.resule_btn = null;
  }
}
