/*
 * Binds the views of a ScanQrLockerActivity and wires its clicks. bind looks up each required view
 * by id in the source, casts the image and text views to their field types, and gives three
 * clickable views debouncing listeners that all call the activity's single onClick. unbind clears
 * the five view fields.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class ScanQrLockerActivity$$ViewBinder<T extends ScanQrLockerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.save_img, "field 'save_img'");
    target.save_img = (ImageView) finder.castView(view, R.id.save_img, "field 'save_img'");
    view = finder.findRequiredView(source, R.id.get_img, "field 'get_img'");
    target.get_img = (ImageView) finder.castView(view, R.id.get_img, "field 'get_img'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'save_tv'");
    target.save_tv = (TextView) finder.castView(view, R.id.save_tv, "field 'save_tv'");
    view = finder.findRequiredView(source, R.id.get_tv, "field 'get_tv'");
    target.get_tv = (TextView) finder.castView(view, R.id.get_tv, "field 'get_tv'");
    // All three click targets share one onClick, which tells them apart by view id; the debouncing
    // listener drops rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.locker_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on their views.
    target.topview = null;
    target.save_img = null;
    target.get_img = null;
    target.save_tv = null;
    target.get_tv = null;
  }
}
