/*
 * Binds the list view of BlanceExpenseFragment when its view is created and releases it on unbind,
 * using ButterKnife's Finder to look the view up in the source.
 */
package com.zalvovan.turun.ui.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;

public class BlanceExpenseFragment$$ViewBinder<T extends com.zalvovan.turun.ui.me.fragment.BlanceExpenseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the layout has no
    // recycleview id, so the field is never left null after bind.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recycleview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the reference lets the fragment stop holding its old view.
    target.recycleview = null;
  }
}
