/*
 * Binds LeagueClassFragment's annotated fields to views in its layout, and sends taps on four of
 * those views to the fragment's single onClick. bind looks each view up by id through the finder,
 * casts it to the field's declared type and stores it on the target. unbind nulls the same fifteen
 * fields. bind has to run before the fragment reads any of these fields, and any of them read
 * after unbind is null.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LeagueClassFragment$$ViewBinder<T extends LeagueClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each result is only needed until it is cast
    // and, for the clickable views, given a listener.
    View view;
    // The description text names the field and the handler, so a failed lookup or cast can report
    // which binding broke.
    view = (View) finder.findRequiredView(source, R.id.leagueclass_choose_teachingshop, "field 'leagueclass_choose_teachingshop' and method 'onClick'");
    target.leagueclass_choose_teachingshop = (RelativeLayout) finder.castView(view, R.id.leagueclass_choose_teachingshop, "field 'leagueclass_choose_teachingshop'");
    // The debouncing listener drops a click that follows too closely on another and forwards the
    // rest to doClick. All four clickable views reach the same onClick, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.leagueclass_choose_classtype, "field 'leagueclass_choose_classtype' and method 'onClick'");
    target.leagueclass_choose_classtype = (RelativeLayout) finder.castView(view, R.id.leagueclass_choose_classtype, "field 'leagueclass_choose_classtype'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.leagueclass_choose_ispay, "field 'leagueclass_choose_ispay' and method 'onClick'");
    target.leagueclass_choose_ispay = (RelativeLayout) finder.castView(view, R.id.leagueclass_choose_ispay, "field 'leagueclass_choose_ispay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid and the list get no listeners here; their taps reach the fragment through the
    // adapter callbacks it registers.
    view = (View) finder.findRequiredView(source, R.id.leagueclass_gv, "field 'leagueclass_gv'");
    target.leagueclass_gv = (GridView) finder.castView(view, R.id.leagueclass_gv, "field 'leagueclass_gv'");
    view = (View) finder.findRequiredView(source, R.id.leagueclass_rv, "field 'leagueclass_rv'");
    target.leagueclass_rv = (RecyclerView) finder.castView(view, R.id.leagueclass_rv, "field 'leagueclass_rv'");
    // Field names differ from their ids here: the three *_tv labels inside the choice bars bind to
    // city_tv, classType_tv and time_tv. Search by id, not by field name, when tracing a layout
    // change.
    view = (View) finder.findRequiredView(source, R.id.leagueclass_choose_teachingshop_tv, "field 'city_tv'");
    target.city_tv = (TextView) finder.castView(view, R.id.leagueclass_choose_teachingshop_tv, "field 'city_tv'");
    view = (View) finder.findRequiredView(source, R.id.leagueclass_choose_classtype_tv, "field 'classType_tv'");
    target.classType_tv = (TextView) finder.castView(view, R.id.leagueclass_choose_classtype_tv, "field 'classType_tv'");
    view = (View) finder.findRequiredView(source, R.id.leagueclass_choose_ispay_tv, "field 'time_tv'");
    target.time_tv = (TextView) finder.castView(view, R.id.leagueclass_choose_ispay_tv, "field 'time_tv'");
    view = (View) finder.findRequiredView(source, R.id.act_error, "field 'act_error'");
    target.act_error = (RelativeLayout) finder.castView(view, R.id.act_error, "field 'act_error'");
    view = (View) finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = (TextView) finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    view = (View) finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = (ImageView) finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    // This is the retry button in the error panel, and the fourth view routed to onClick.
    view = (View) finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
    target.resule_btn = (TextView) finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.course_choose, "field 'course_choose'");
    target.course_choose = (LinearLayout) finder.castView(view, R.id.course_choose, "field 'course_choose'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.downimg, "field 'downimg'");
    target.downimg = (RelativeLayout) finder.castView(view, R.id.downimg, "field 'downimg'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views themselves.
    target.leagueclass_choose_teachingshop = null;
    target.leagueclass_choose_classtype = null;
    target.leagueclass_choose_ispay = null;
    target.leagueclass_gv = null;
    target.leagueclass_rv = null;
    target.city_tv = null;
    target.classType_tv = null;
    target.time_tv = null;
    target.act_error = null;
    target.act_error_tv = null;
    target.error_btn = null;
    target.resule_btn = null;
    target.course_choose = null;
    target.refreshLayout = null;
    target.downimg = null;
  }
}
