/*
 * Wires VideoPlayActivity2's annotated view fields and click handlers to the views of an inflated
 * layout. bind looks up every id through the ButterKnife Finder, casts each found view to the
 * field's declared type and stores it on the target. For clickable ids it also attaches a
 * debouncing listener that forwards the click to onViewClicked or onClick. unbind later clears the
 * stored fields, so bind must run once the views exist in source.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * The type bound T lets this binder serve VideoPlayActivity2 or any subclass, since it only
 * touches fields and methods declared on that class.
 */
public class VideoPlayActivity2$$ViewBinder<T extends VideoPlayActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines overwrites it before use, so no
    // lookup depends on an earlier one.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that error. topview is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    // A single lookup feeds both the field and the click listener, which is why the description
    // string names both.
    view = finder.findRequiredView(source, R.id.toolbar_headImg, "field 'toolbarHeadImg' and method 'onViewClicked'");
    // castView throws, naming the field, if the found view is not of the declared type, for
    // example if toolbar_headImg were not a ShapeImageView.
    target.toolbarHeadImg = finder.castView(view, R.id.toolbar_headImg, "field 'toolbarHeadImg'");
    // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable step,
    // posted to the main thread by the first click, has run. A rapid double tap therefore calls
    // onViewClicked once, and the view is passed on so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_username, "field 'toolbarUsername'");
    target.toolbarUsername = finder.castView(view, R.id.toolbar_username, "field 'toolbarUsername'");
    view = finder.findRequiredView(source, R.id.toolbar_flow, "field 'toolbarFlow' and method 'onViewClicked'");
    target.toolbarFlow = finder.castView(view, R.id.toolbar_flow, "field 'toolbarFlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discovery_videoplay, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.discovery_videoplay, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.hotdooritem_buttom_thumbs, "field 'hotdooritemButtomThumbs'");
    target.hotdooritemButtomThumbs = finder.castView(view, R.id.hotdooritem_buttom_thumbs, "field 'hotdooritemButtomThumbs'");
    view = finder.findRequiredView(source, R.id.hotdooritem_buttom_comment, "field 'hotdooritemButtomComment'");
    target.hotdooritemButtomComment = finder.castView(view, R.id.hotdooritem_buttom_comment, "field 'hotdooritemButtomComment'");
    view = finder.findRequiredView(source, R.id.praisecount, "field 'praisecount'");
    target.praisecount = finder.castView(view, R.id.praisecount, "field 'praisecount'");
    view = finder.findRequiredView(source, R.id.commentcount, "field 'commentcount'");
    target.commentcount = finder.castView(view, R.id.commentcount, "field 'commentcount'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.ic1, "field 'ic1'");
    target.ic1 = view;
    view = finder.findRequiredView(source, R.id.ic2, "field 'ic2'");
    target.ic2 = view;
    view = finder.findRequiredView(source, R.id.btn_tv, "field 'btn_tv'");
    target.btn_tv = finder.castView(view, R.id.btn_tv, "field 'btn_tv'");
    view = finder.findRequiredView(source, R.id.fx_pl, "field 'fx_pl'");
    target.fx_pl = finder.castView(view, R.id.fx_pl, "field 'fx_pl'");
    view = finder.findRequiredView(source, R.id.comment_refreshlayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.comment_refreshlayout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.comment_recycleview, "field 'comment_recycleview'");
    target.comment_recycleview = finder.castView(view, R.id.comment_recycleview, "field 'comment_recycleview'");
    // back_btn, show, video_like and video_comment have no fields. They are looked up only to
    // attach listeners, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_like, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn2 and btn3 route to onClick instead of onViewClicked, and the target tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btn2, "method 'onClick'");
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
    // Only the fields are nulled. The click listeners set in bind stay attached to their views and
    // still capture target.
    target.topview = null;
    target.toolbarHeadImg = null;
    target.toolbarUsername = null;
    target.toolbarFlow = null;
    target.videoPlayer = null;
    target.hotdooritemButtomThumbs = null;
    target.hotdooritemButtomComment = null;
    target.praisecount = null;
    target.commentcount = null;
    target.text = null;
    target.progressBar = null;
    target.ic1 = null;
    target.ic2 = null;
    target.btn_tv = null;
    target.fx_pl = null;
    target.smartRefreshLayout = null;
    target.comment_recycleview = null;
  }
}
