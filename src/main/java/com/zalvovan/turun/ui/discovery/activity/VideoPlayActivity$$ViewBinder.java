/*
 * Connects the views of a VideoPlayActivity to its fields and click methods, using ButterKnife's
 * Finder. bind looks up each view by resource id, casts it to the field's type and assigns it. Six
 * clickable views get a DebouncingOnClickListener that forwards to onViewClicked or onClick.
 * unbind nulls every field that bind set, so the activity holds no view references afterwards. Any
 * missing id or wrong view type makes bind fail at once, which is why the layout must contain
 * every id listed here.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.zalvovan.turun.view.ShapeImageView;
import com.zalvovan.turun.view.VideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The type parameter is bounded by VideoPlayActivity, and this class shares its package, so bind
 * can write the activity's package-private fields directly.
 */
public class VideoPlayActivity$$ViewBinder<T extends com.zalvovan.turun.ui.discovery.activity.VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It is reassigned before each field is set or a
    // listener is attached.
    View view;
    // topview keeps the plain View type, so castView is skipped for it. The description string
    // only appears in the error raised when the id is absent.
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    // The description names both the field and the method because this single view serves as a
    // field and as a click source.
    view = (View) finder.findRequiredView(source, R.id.toolbar_headImg, "field 'toolbarHeadImg' and method 'onViewClicked'");
    target.toolbarHeadImg = (ShapeImageView) finder.castView(view, R.id.toolbar_headImg, "field 'toolbarHeadImg'");
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been handled, so a double tap on the avatar opens only one profile screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_username, "field 'toolbarUsername'");
    target.toolbarUsername = (TextView) finder.castView(view, R.id.toolbar_username, "field 'toolbarUsername'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_flow, "field 'toolbarFlow' and method 'onViewClicked'");
    target.toolbarFlow = (Button) finder.castView(view, R.id.toolbar_flow, "field 'toolbarFlow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player view is both a field and a click source. Its clicks reach onViewClicked like the
    // toolbar clicks do.
    view = (View) finder.findRequiredView(source, R.id.discovery_videoplay, "field 'videoPlayer' and method 'onViewClicked'");
    target.videoPlayer = (VideoPlayer) finder.castView(view, R.id.discovery_videoplay, "field 'videoPlayer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hotdooritem_buttom_thumbs, "field 'hotdooritemButtomThumbs'");
    target.hotdooritemButtomThumbs = (ImageView) finder.castView(view, R.id.hotdooritem_buttom_thumbs, "field 'hotdooritemButtomThumbs'");
    view = (View) finder.findRequiredView(source, R.id.hotdooritem_buttom_comment, "field 'hotdooritemButtomComment'");
    target.hotdooritemButtomComment = (ImageView) finder.castView(view, R.id.hotdooritem_buttom_comment, "field 'hotdooritemButtomComment'");
    view = (View) finder.findRequiredView(source, R.id.praisecount, "field 'praisecount'");
    target.praisecount = (TextView) finder.castView(view, R.id.praisecount, "field 'praisecount'");
    view = (View) finder.findRequiredView(source, R.id.commentcount, "field 'commentcount'");
    target.commentcount = (TextView) finder.castView(view, R.id.commentcount, "field 'commentcount'");
    view = (View) finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.fx_pl, "field 'fx_pl'");
    target.fx_pl = (RelativeLayout) finder.castView(view, R.id.fx_pl, "field 'fx_pl'");
    view = (View) finder.findRequiredView(source, R.id.comment_refreshlayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.comment_refreshlayout, "field 'smartRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.comment_recycleview, "field 'comment_recycleview'");
    target.comment_recycleview = (RecyclerView) finder.castView(view, R.id.comment_recycleview, "field 'comment_recycleview'");
    // back_btn, video_like and video_comment have no fields, so only their listeners are attached.
    // They still must exist, because findRequiredView fails on a missing id.
    view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.video_like, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.video_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn2 and btn3 are sent to onClick rather than onViewClicked. These are the comment panel's
    // send and close buttons.
    view = (View) finder.findRequiredView(source, R.id.btn2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay on the views, which are discarded
   * together with the activity.
   */
  @Override
  public void unbind(T target) {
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
    target.fx_pl = null;
    target.smartRefreshLayout = null;
    target.comment_recycleview = null;
  }
}
