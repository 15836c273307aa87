/*
 * Connects MainActivity's layout to its fields and click handlers for ButterKnife. bind looks up
 * each required view by id in the given source, casts it to the field's type, stores it on the
 * target, and routes clicks on the two buttons to the target's onClick. unbind clears the same
 * five fields so the target stops holding the views.
 */
package com.zalvovan.turun.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the bound
    // layout, so every id used here must exist in it.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.fx_pl, "field 'fx_pl'");
    target.fx_pl = finder.castView(view, R.id.fx_pl, "field 'fx_pl'");
    view = finder.findRequiredView(source, R.id.comment_refreshlayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.comment_refreshlayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_recycleview, "field 'comment_recycleview'");
    target.comment_recycleview = finder.castView(view, R.id.comment_recycleview, "field 'comment_recycleview'");
    view = finder.findRequiredView(source, R.id.btn2, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.topview = null;
    target.fx_pl = null;
    target.smartRefreshLayout = null;
    target.comment_recycleview = null;
  }
}
