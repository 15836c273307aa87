/*
 * Binds TrainingFragment's five view fields to their views by id and later clears them; bind looks
 * up each required view in source and casts it to the field's type, and unbind nulls the same five
 * fields.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrainingFragment$$ViewBinder<T extends TrainingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent from
   * source, and castView fails if the view has another type; note that tvStroe is wired to
   * R.id.textView12.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_train, "field 'lvTrain'");
    target.lvTrain = (ListView) finder.castView(view, R.id.lv_train, "field 'lvTrain'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.textView12, "field 'tvStroe'");
    target.tvStroe = (TextView) finder.castView(view, R.id.textView12, "field 'tvStroe'");
    view = (View) finder.findRequiredView(source, R.id.openclass_choose_ispay_tv, "field 'tvIsPay'");
    target.tvIsPay = (TextView) finder.castView(view, R.id.openclass_choose_ispay_tv, "field 'tvIsPay'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  /**
   * Leaves the fragment holding no views once its view is torn down, so any later use of these
   * fields meets null.
   */
  @Override
  public void unbind(final T target) {
    target.lvTrain = null;
    target.refreshLayout = null;
    target.tvStroe = null;
    target.tvIsPay = null;
    target.etSearch = null;
  }
}
