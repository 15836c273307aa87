/*
 * Connects MainDiscoveryFragment's view fields to its layout and undoes that on unbind. bind looks
 * up the radio group, the pager and the two tab buttons by id and casts each one into the matching
 * field. It also routes clicks on the camera-choice view to onViewClicked. unbind nulls only the
 * four fields, so it belongs after bind on the same target.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class MainDiscoveryFragment$$ViewBinder<T extends MainDiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, and castView fails on a view of the wrong type, so every id here must exist in the
    // layout with a matching widget class.
    view = finder.findRequiredView(source, R.id.discovery_rg, "field 'discovery_rg'");
    target.discovery_rg = finder.castView(view, R.id.discovery_rg, "field 'discovery_rg'");
    view = finder.findRequiredView(source, R.id.discovery_vp, "field 'discovery_vp'");
    target.discovery_vp = finder.castView(view, R.id.discovery_vp, "field 'discovery_vp'");
    view = finder.findRequiredView(source, R.id.discovery_hotdoor, "field 'rb_hotdoor'");
    target.rb_hotdoor = finder.castView(view, R.id.discovery_hotdoor, "field 'rb_hotdoor'");
    view = finder.findRequiredView(source, R.id.discovery_follow, "field 'rb_follow'");
    target.rb_follow = finder.castView(view, R.id.discovery_follow, "field 'rb_follow'");
    view = finder.findRequiredView(source, R.id.discovery_choose_camer, "method 'onViewClicked'");
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.discovery_rg = null;
    target.discovery_vp = null;
    target.rb_hotdoor = null;
    target.rb_follow = null;
  }
}
