/*
 * Binds the fragment's layout views to its fields and wires two filter containers to its click
 * handler. bind looks up each view by id in the source, casts it to the field's type and assigns
 * it to the target; the two filter containers also get click listeners that forward to
 * target.onClick. unbind sets the same eleven fields back to null, so bind must run before any
 * field is used, and unbind releases every reference that bind set.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OpenClassFragment$$ViewBinder<T extends OpenClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field and method, and it appears in that failure message.
    view = finder.findRequiredView(source, R.id.openclass_choose_teachingshop, "field 'openclass_choose_teachingshop' and method 'onClick'");
    target.openclass_choose_teachingshop = finder.castView(view, R.id.openclass_choose_teachingshop, "field 'openclass_choose_teachingshop'");
    // DebouncingOnClickListener lets only one click through per frame, so a rapid double tap
    // reaches onClick once; the view passed on still carries its id for the switch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openclass_choose_ispay, "field 'openclass_choose_ispay' and method 'onClick'");
    target.openclass_choose_ispay = finder.castView(view, R.id.openclass_choose_ispay, "field 'openclass_choose_ispay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.openclass_rv, "field 'openclass_rv'");
    target.openclass_rv = finder.castView(view, R.id.openclass_rv, "field 'openclass_rv'");
    view = finder.findRequiredView(source, R.id.openclass_choose_teachingshop_tv, "field 'openclass_choose_teachingshop_tv'");
    target.openclass_choose_teachingshop_tv = finder.castView(view, R.id.openclass_choose_teachingshop_tv, "field 'openclass_choose_teachingshop_tv'");
    view = finder.findRequiredView(source, R.id.openclass_choose_ispay_tv, "field 'openclass_choose_ispay_tv'");
    target.openclass_choose_ispay_tv = finder.castView(view, R.id.openclass_choose_ispay_tv, "field 'openclass_choose_ispay_tv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_error, "field 'act_error'");
    target.act_error = finder.castView(view, R.id.act_error, "field 'act_error'");
    view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
    target.act_error_tv = finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
    // The field here is error_btn while the layout id is act_error_btn; the description string
    // follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
    target.error_btn = finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
    view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn'");
    target.resule_btn = finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
    view = finder.findRequiredView(source, R.id.downimg, "field 'downimg'");
    target.downimg = finder.castView(view, R.id.downimg, "field 'downimg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the target drop its view references once the layout is gone;
    // the click listeners stay on the views themselves.
    target.openclass_choose_teachingshop = null;
    target.openclass_choose_ispay = null;
    target.openclass_rv = null;
    target.openclass_choose_teachingshop_tv = null;
    target.openclass_choose_ispay_tv = null;
    target.refreshLayout = null;
    target.act_error = null;
    target.act_error_tv = null;
    target.error_btn = null;
    target.resule_btn = null;
    target.downimg = null;
  }
}
