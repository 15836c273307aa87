/*
 * Connects the face-binding screen's layout to its activity. bind looks up each required view by
 * id in the source, casts it to the field's declared type and stores it on the target, then routes
 * four buttons to the target's single onClick handler through debouncing listeners. unbind clears
 * only the view fields, so it must run after bind, and the target must not touch those views
 * afterwards. The description string passed with each lookup names the field or method that needed
 * the view, so a missing or wrongly typed view fails with a message that identifies it.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.zalvovan.turun.facecamera.MyTextureView;

public class FaceBoundActivity$$ViewBinder<T extends FaceBoundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used before the next lookup overwrites
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // topview is declared as plain View, so it needs no cast step, unlike the fields below.
    target.topview = view;
    view = finder.findRequiredView(source, R.id.face_preview_view, "field 'previewView'");
    target.previewView = finder.castView(view, R.id.face_preview_view, "field 'previewView'");
    view = finder.findRequiredView(source, R.id.img_round, "field 'img_round'");
    target.img_round = finder.castView(view, R.id.img_round, "field 'img_round'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.face_k, "field 'face_k'");
    target.face_k = finder.castView(view, R.id.face_k, "field 'face_k'");
    view = finder.findRequiredView(source, R.id.norl, "field 'norl'");
    target.norl = finder.castView(view, R.id.norl, "field 'norl'");
    view = finder.findRequiredView(source, R.id.okrl, "field 'okrl'");
    target.okrl = finder.castView(view, R.id.okrl, "field 'okrl'");
    view = finder.findRequiredView(source, R.id.face_tv, "field 'face_tv'");
    target.face_tv = finder.castView(view, R.id.face_tv, "field 'face_tv'");
    view = finder.findRequiredView(source, R.id.lodin_rl, "field 'lodin_rl'");
    target.lodin_rl = finder.castView(view, R.id.lodin_rl, "field 'lodin_rl'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on back does not run the handler twice.
    view.setOnClickListener(
      		new DebouncingOnClickListener() {
      			@Override
      			public void doClick(
      				View p0
      			) {
      				target.onClick(p0);
      			}
      		});
    // camera_pz, camera_cs and camera_wc share the same onClick as the back button; the target
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.camera_pz, "method 'onClick'");
    view.setOnClickListener(
      		new DebouncingOnClickListener() {
      			@Override
      			public void doClick(
      				View p0
      			) {
      				target.onClick(p0);
      			}
      		});
    view = finder.findRequiredView(source, R.id.camera_cs, "method 'onClick'");
    view.setOnClickListener(
      		new DebouncingOnClickListener() {
      			@Override
      			public void doClick(
      				View p0
      			) {
      				target.onClick(p0);
      			}
      		});
    view = finder.findRequiredView(source, R.id.camera_wc, "method 'onClick'");
    view.setOnClickListener(
      		new DebouncingOnClickListener() {
      			@Override
      			public void doClick(
      				View p0
      			) {
      				target.onClick(p0);
      			}
      		});
  }

  /**
   * Only the fields are nulled; the click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.topview = null;
    target.previewView = null;
    target.img_round = null;
    target.img = null;
    target.face_k = null;
    target.norl = null;
    target.okrl = null;
    target.face_tv = null;
    target.lodin_rl = null;
  }
}
