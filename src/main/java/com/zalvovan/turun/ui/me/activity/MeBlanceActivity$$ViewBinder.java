/*
 * Binds the balance screen's views and click handlers into a MeBlanceActivity instance. bind looks
 * up each view by id in source and stores it, cast where the field needs a narrower type, in the
 * matching field of target. It routes clicks on the back and recharge buttons to
 * target.onViewClicked. unbind clears the same nine view fields after the screen is done with
 * them.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class MeBlanceActivity$$ViewBinder<T extends MeBlanceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception naming the field or method when the id is
   * absent from the layout, so binding stops at the first missing view. castView narrows the plain
   * View to the field's declared widget type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.myblance_text, "field 'myblanceText'");
    target.myblanceText = finder.castView(view, R.id.myblance_text, "field 'myblanceText'");
    view = finder.findRequiredView(source, R.id.blance_content, "field 'blanceContent'");
    target.blanceContent = finder.castView(view, R.id.blance_content, "field 'blanceContent'");
    view = finder.findRequiredView(source, R.id.myblance_choose_content, "field 'myblanceChooseContent'");
    target.myblanceChooseContent = finder.castView(view, R.id.myblance_choose_content, "field 'myblanceChooseContent'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.blance_expense_calendar, "field 'blanceExpenseCalendar'");
    target.blanceExpenseCalendar = finder.castView(view, R.id.blance_expense_calendar, "field 'blanceExpenseCalendar'");
    view = finder.findRequiredView(source, R.id.blance_recharge_record, "field 'blanceRechargeRecord'");
    target.blanceRechargeRecord = finder.castView(view, R.id.blance_recharge_record, "field 'blanceRechargeRecord'");
    view = finder.findRequiredView(source, R.id.blance_expense_all, "field 'blanceExpenseAll'");
    target.blanceExpenseAll = finder.castView(view, R.id.blance_expense_all, "field 'blanceExpenseAll'");
    // Both buttons share one handler, which tells them apart by view id; the debouncing listener
    // ignores a second click arriving right after the first.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blance_recharg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.refreshLayout = null;
    target.myblanceText = null;
    target.blanceContent = null;
    target.myblanceChooseContent = null;
    target.viewPager = null;
    target.blanceExpenseCalendar = null;
    target.blanceRechargeRecord = null;
    target.blanceExpenseAll = null;
  }
}
