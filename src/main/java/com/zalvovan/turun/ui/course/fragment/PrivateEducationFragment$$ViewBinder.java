/*
 * Copies view references from the fragment's inflated layout into its bound fields, then clears
 * them again. bind looks up each of four ids as a required view and casts it to the field's type,
 * and unbind nulls the same four fields.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivateEducationFragment$$ViewBinder<T extends com.zalvovan.turun.ui.course.fragment.PrivateEducationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings are only used in the error ButterKnife raises when a required view
    // is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.lv_pe, "field 'lvPE'");
    target.lvPE = (ListView) finder.castView(view, R.id.lv_pe, "field 'lvPE'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.cl_choose, "field 'clChoose'");
    target.clChoose = (ConstraintLayout) finder.castView(view, R.id.cl_choose, "field 'clChoose'");
    // The layout id textView5 fills the field named store, so the layout name and the field name
    // differ.
    view = (View) finder.findRequiredView(source, R.id.textView5, "field 'store'");
    target.store = (TextView) finder.castView(view, R.id.textView5, "field 'store'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields read as null until bind runs again, so the fragment no longer
    // holds the old views.
    target.lvPE = null;
    target.refreshLayout = null;
    target.clChoose = null;
    target.store = null;
  }
}
