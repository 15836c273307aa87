/*
 * Connects NewLeagueClassFragment to its layout. bind looks up six views by id, casts each to the
 * type of its matching field and stores it there, and makes a click on tv_time call chooseTime.
 * findRequiredView throws when source lacks one of these ids, so the layout must contain every id
 * listed. unbind clears the six fields again.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class NewLeagueClassFragment$$ViewBinder<T extends com.zalvovan.turun.ui.course.fragment.NewLeagueClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leagueclass_gv, "field 'leagueclass_gv'");
    target.leagueclass_gv = finder.castView(view, R.id.leagueclass_gv, "field 'leagueclass_gv'");
    view = finder.findRequiredView(source, R.id.lv_menu, "field 'lvMenu'");
    target.lvMenu = finder.castView(view, R.id.lv_menu, "field 'lvMenu'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'lvRight'");
    target.lvRight = finder.castView(view, R.id.lv_right, "field 'lvRight'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.sv_push, "field 'mSvDefault'");
    target.mSvDefault = finder.castView(view, R.id.sv_push, "field 'mSvDefault'");
    view = finder.findRequiredView(source, R.id.ov_bananer, "field 'ovBananer'");
    target.ovBananer = finder.castView(view, R.id.ov_bananer, "field 'ovBananer'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap opens the time dialog only once.
    view = finder.findRequiredView(source, R.id.tv_time, "method 'chooseTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTime();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Releases the view references, so after unbind the fragment no longer holds on to these
    // views.
    target.leagueclass_gv = null;
    target.lvMenu = null;
    target.lvRight = null;
    target.refreshLayout = null;
    target.mSvDefault = null;
    target.ovBananer = null;
  }
}
