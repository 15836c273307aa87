/*
 * Binds the views of the teacher-list layout into the activity's fields by resource id, and sends
 * clicks on the reload and back buttons to the activity's onClick. bind must run after the layout
 * is inflated so that every id can be found. unbind clears the same fields again.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreTeacherListActivity$$ViewBinder<T extends StoreTeacherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // topview is declared as a plain View, so it is assigned directly with no castView step.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.teacherlist_rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.teacherlist_rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_error, "field 'act_error'");
    target.act_error = finder.castView(view, R.id.act_error, "field 'act_error'");
    view = finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
    target.act_ok = finder.castView(view, R.id.act_ok, "field 'act_ok'");
    view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    // The description string names both the field and the click method, so a missing view reports
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
    target.resule_btn = finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    // ButterKnife's debouncing listener passes a click on to target.onClick, which then chooses
    // what to do from the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back button is only wired for clicks and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same eight fields that bind set; the click listeners stay on the views themselves.
    target.topview = null;
    target.rv = null;
    target.refreshLayout = null;
    target.act_error = null;
    target.act_ok = null;
    target.error_btn = null;
    target.act_error_tv = null;
    target.resule_btn = null;
  }
}
