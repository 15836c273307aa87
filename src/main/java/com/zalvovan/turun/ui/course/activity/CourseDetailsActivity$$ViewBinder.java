/*
 * Binds the course details screen's views to the matching fields of a CourseDetailsActivity and
 * routes its clicks to that activity. bind looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's declared type and stores it on the target. For five ids it
 * also attaches a DebouncingOnClickListener that forwards to target.onClick. Two of those five ids
 * get a listener but no field. unbind later nulls every field that bind set, in the same order.
 */
package com.zalvovan.turun.ui.course.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding. If any lookup or cast fails, the rest of the body is skipped and the
   * target is left only partly bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call has to follow the
    // findRequiredView of its own id directly; otherwise the listener would land on whichever view
    // was found last.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description
    // appears in the error. So every id listed in this method must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.course_details_banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.course_details_banner, "field 'banner'");
    // topview is stored without castView because its field is declared as a plain View, so no
    // narrowing is needed.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.teacher_hardimg, "field 'teacher_hardimg'");
    target.teacher_hardimg = finder.castView(view, R.id.teacher_hardimg, "field 'teacher_hardimg'");
    view = finder.findRequiredView(source, R.id.course_details_shopname, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.course_details_shopname, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.coursedetails_classname, "field 'className'");
    target.className = finder.castView(view, R.id.coursedetails_classname, "field 'className'");
    view = finder.findRequiredView(source, R.id.coursedetails_tags, "field 'tags'");
    target.tags = finder.castView(view, R.id.coursedetails_tags, "field 'tags'");
    view = finder.findRequiredView(source, R.id.coursedetails_people, "field 'people'");
    target.people = finder.castView(view, R.id.coursedetails_people, "field 'people'");
    view = finder.findRequiredView(source, R.id.coursedetails_upclassTime, "field 'upTime'");
    target.upTime = finder.castView(view, R.id.coursedetails_upclassTime, "field 'upTime'");
    view = finder.findRequiredView(source, R.id.coursedetails_teachername, "field 'teachername'");
    target.teachername = finder.castView(view, R.id.coursedetails_teachername, "field 'teachername'");
    view = finder.findRequiredView(source, R.id.coursedetails_courseoutline_tv, "field 'classInfo'");
    target.classInfo = finder.castView(view, R.id.coursedetails_courseoutline_tv, "field 'classInfo'");
    view = finder.findRequiredView(source, R.id.coursedetails_trainingeffect_tv, "field 'trainingeffect'");
    target.trainingeffect = finder.castView(view, R.id.coursedetails_trainingeffect_tv, "field 'trainingeffect'");
    view = finder.findRequiredView(source, R.id.coursedetails_forpeople_tv, "field 'forpeople'");
    target.forpeople = finder.castView(view, R.id.coursedetails_forpeople_tv, "field 'forpeople'");
    view = finder.findRequiredView(source, R.id.coursedetails_faq_tv, "field 'faq'");
    target.faq = finder.castView(view, R.id.coursedetails_faq_tv, "field 'faq'");
    view = finder.findRequiredView(source, R.id.coursedetails_matters_tv, "field 'warning'");
    target.warning = finder.castView(view, R.id.coursedetails_matters_tv, "field 'warning'");
    view = finder.findRequiredView(source, R.id.kcjj_rl, "field 'kcjj'");
    target.kcjj = finder.castView(view, R.id.kcjj_rl, "field 'kcjj'");
    view = finder.findRequiredView(source, R.id.xlxg_rl, "field 'xlxg'");
    target.xlxg = finder.castView(view, R.id.xlxg_rl, "field 'xlxg'");
    view = finder.findRequiredView(source, R.id.syrq_rl, "field 'syrq'");
    target.syrq = finder.castView(view, R.id.syrq_rl, "field 'syrq'");
    view = finder.findRequiredView(source, R.id.faq_rl, "field 'faq_rl'");
    target.faq_rl = finder.castView(view, R.id.faq_rl, "field 'faq_rl'");
    view = finder.findRequiredView(source, R.id.zysx_rl, "field 'zysx'");
    target.zysx = finder.castView(view, R.id.zysx_rl, "field 'zysx'");
    view = finder.findRequiredView(source, R.id.coursedetails_price, "field 'price'");
    target.price = finder.castView(view, R.id.coursedetails_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
    target.act_Error = finder.castView(view, R.id.act_error, "field 'act_Error'");
    view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
    target.act_ok = finder.castView(view, R.id.act_ok, "field 'act_ok'");
    // The description names both the field and the onClick method because this one view backs a
    // field and a click handler.
    view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
    target.resule_btn = finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onClick once. The view is passed on unchanged, so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.coursedetails_bottom, "field 'coursedetails_bottom'");
    target.coursedetails_bottom = finder.castView(view, R.id.coursedetails_bottom, "field 'coursedetails_bottom'");
    view = finder.findRequiredView(source, R.id.buttom_price, "field 'buttom_price'");
    target.buttom_price = finder.castView(view, R.id.buttom_price, "field 'buttom_price'");
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottom_btn' and method 'onClick'");
    target.bottom_btn = finder.castView(view, R.id.bottom_btn, "field 'bottom_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_btn2, "field 'bottom_btn2'");
    target.bottom_btn2 = finder.castView(view, R.id.bottom_btn2, "field 'bottom_btn2'");
    view = finder.findRequiredView(source, R.id.ispay_rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.ispay_rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.coursedetails_classAddress, "field 'address'");
    target.address = finder.castView(view, R.id.coursedetails_classAddress, "field 'address'");
    view = finder.findRequiredView(source, R.id.teacherdetails_immediateappointment_btn, "field 'pay_btn' and method 'onClick'");
    target.pay_btn = finder.castView(view, R.id.teacherdetails_immediateappointment_btn, "field 'pay_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'pay_tv'");
    target.pay_tv = finder.castView(view, R.id.pay_tv, "field 'pay_tv'");
    view = finder.findRequiredView(source, R.id.btm_ll, "field 'btm_ll'");
    target.btm_ll = finder.castView(view, R.id.btm_ll, "field 'btm_ll'");
    // The back button and the teacher link only need a click handler, so no field is stored and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.course_details_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.coursedetails_jumpteacher, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the field references set in bind. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.topview = null;
    target.teacher_hardimg = null;
    target.shopName = null;
    target.className = null;
    target.tags = null;
    target.people = null;
    target.upTime = null;
    target.teachername = null;
    target.classInfo = null;
    target.trainingeffect = null;
    target.forpeople = null;
    target.faq = null;
    target.warning = null;
    target.kcjj = null;
    target.xlxg = null;
    target.syrq = null;
    target.faq_rl = null;
    target.zysx = null;
    target.price = null;
    target.refreshLayout = null;
    target.act_Error = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.act_ok = null;
    target.resule_btn = null;
    target.coursedetails_bottom = null;
    target.buttom_price = null;
    target.bottom_btn = null;
    target.bottom_btn2 = null;
    target.rl = null;
    target.address = null;
    target.pay_btn = null;
    target.pay_tv = null;
    target.btm_ll = null;
  }
}
