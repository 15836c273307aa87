/*
 * Connects each view field of TeacherDetailsActivity to its view in the inflated layout and wires
 * the click handlers, then clears the fields again on unbind. bind looks up every id through the
 * Finder, casts the view to the field's widget type, and stores it on the target. Ids that also
 * carry a handler get a DebouncingOnClickListener that forwards to onClick, taCourse or
 * tuanCourse. unbind nulls the same set of fields, so it belongs after bind on the same target.
 */
package com.zalvovan.turun.ui.course.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The bound T lets this binder serve TeacherDetailsActivity and any subclass of it, since it only
 * touches fields and methods declared there.
 */
public class TeacherDetailsActivity$$ViewBinder<T extends TeacherDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup assigns it before use, so no stale view
    // carries over between ids.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error. A missing view therefore stops binding at once instead of
    // leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // topview is typed as plain View, so no castView check is needed.
    target.topview = view;
    view = (View) finder.findRequiredView(source, R.id.teacher_details_hardimg, "field 'teacher_hardimg'");
    // castView checks that the found view really is an ImageView and reports the field name if it
    // is not.
    target.teacher_hardimg = (ImageView) finder.castView(view, R.id.teacher_details_hardimg, "field 'teacher_hardimg'");
    view = (View) finder.findRequiredView(source, R.id.teacherdetails_classrv, "field 'classrv'");
    target.classrv = (RecyclerView) finder.castView(view, R.id.teacherdetails_classrv, "field 'classrv'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.teacher_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.teacher_name, "field 'name'");
    view = (View) finder.findRequiredView(source, R.id.namebuttom, "field 'namebuttom'");
    target.namebuttom = (TextView) finder.castView(view, R.id.namebuttom, "field 'namebuttom'");
    view = (View) finder.findRequiredView(source, R.id.checktime, "field 'checktime'");
    target.checktime = (TextView) finder.castView(view, R.id.checktime, "field 'checktime'");
    view = (View) finder.findRequiredView(source, R.id.teacherdetailsprice, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.teacherdetailsprice, "field 'price'");
    // The description mentions both the field and the method because this id fills rl and also
    // gets the onClick handler.
    view = (View) finder.findRequiredView(source, R.id.check_openclasstime, "field 'rl' and method 'onClick'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.check_openclasstime, "field 'rl'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // This keeps a double tap from opening two dialogs or activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click ids route into the single onClick method, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.classlist_null, "field 'classlist_null'");
    target.classlist_null = (TextView) finder.castView(view, R.id.classlist_null, "field 'classlist_null'");
    view = (View) finder.findRequiredView(source, R.id.teacherdetails_btn, "field 'btn' and method 'onClick'");
    target.btn = (Button) finder.castView(view, R.id.teacherdetails_btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
    target.act_Error = (RelativeLayout) finder.castView(view, R.id.act_error, "field 'act_Error'");
    view = (View) finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = (ImageView) finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = (View) finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = (TextView) finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = (View) finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
    target.act_ok = (LinearLayout) finder.castView(view, R.id.act_ok, "field 'act_ok'");
    view = (View) finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
    target.resule_btn = (TextView) finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.teacherdetails_bottom, "field 'btn_rl'");
    target.btn_rl = (RelativeLayout) finder.castView(view, R.id.teacherdetails_bottom, "field 'btn_rl'");
    view = (View) finder.findRequiredView(source, R.id.iv_bgtop, "field 'ivBGTop'");
    target.ivBGTop = (ImageView) finder.castView(view, R.id.iv_bgtop, "field 'ivBGTop'");
    view = (View) finder.findRequiredView(source, R.id.view_ta, "field 'viewTa'");
    target.viewTa = view;
    view = (View) finder.findRequiredView(source, R.id.view_tuan, "field 'viewTuan'");
    target.viewTuan = view;
    view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = (View) finder.findRequiredView(source, R.id.inst, "field 'tvInterest'");
    target.tvInterest = (TextView) finder.castView(view, R.id.inst, "field 'tvInterest'");
    view = (View) finder.findRequiredView(source, R.id.tv_teacherinfo, "field 'tvTeacherInfo'");
    target.tvTeacherInfo = (TextView) finder.castView(view, R.id.tv_teacherinfo, "field 'tvTeacherInfo'");
    // This id has no field, only a handler. The view is looked up just to attach taCourse.
    view = (View) finder.findRequiredView(source, R.id.ll_tacourse, "method 'taCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taCourse();
      }
    });
    // Handler-only binding for the group-class tab, which calls tuanCourse without passing the
    // view.
    view = (View) finder.findRequiredView(source, R.id.ll_tuancourse, "method 'tuanCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tuanCourse();
      }
    });
    // The back arrow has no field. Its click goes to onClick, which finishes the activity for this
    // id.
    view = (View) finder.findRequiredView(source, R.id.teacher_details_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Handler-only binding; onClick opens the coach's page for this id.
    view = (View) finder.findRequiredView(source, R.id.jump_teacher_in, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. The click listeners stay on the views, which go away with the
   * activity's layout.
   */
  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled, so the activity keeps no view references after
    // teardown.
    target.topview = null;
    target.teacher_hardimg = null;
    target.classrv = null;
    target.refreshLayout = null;
    target.name = null;
    target.namebuttom = null;
    target.checktime = null;
    target.price = null;
    target.rl = null;
    target.classlist_null = null;
    target.btn = null;
    target.act_Error = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.act_ok = null;
    target.resule_btn = null;
    target.btn_rl = null;
    target.ivBGTop = null;
    target.viewTa = null;
    target.viewTuan = null;
    target.tvSex = null;
    target.tvInterest = null;
    target.tvTeacherInfo = null;
  }
}
