/*
 * Binds CouponsUsedFragment's recyclerView field to the view with id recycleview found in the
 * given source, and sets the field back to null on unbind.
 */
package com.zalvovan.turun.ui.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;

public class CouponsUsedFragment$$ViewBinder<T extends CouponsUsedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named recyclerView but the id is recycleview; findRequiredView throws if the
    // source has no view with that id.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
