/*
 * Connects the settings screen's layout views to the matching fields of a SettingActivity and
 * wires its clickable rows, then clears those fields again on unbind. bind looks up each view by
 * resource id through the finder and casts it to the field's type. For the seven clickable views
 * it attaches a debouncing listener that forwards to the target's single onViewClicked method,
 * which tells the views apart by id. unbind nulls the same sixteen fields that bind filled.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * Typed on T so any SettingActivity subclass can use it; the fields are assigned directly, so in
 * the activity they must stay visible to this package and keep these exact names.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
    // topview is declared as a plain View, so it needs no castView step.
    target.topview = view;
    view = (View) finder.findRequiredView(source, R.id.setting_cache_text, "field 'settingCacheText'");
    // castView converts the found view to the field's widget type and fails with the given
    // description if the layout holds a different widget under that id.
    target.settingCacheText = (TextView) finder.castView(view, R.id.setting_cache_text, "field 'settingCacheText'");
    view = (View) finder.findRequiredView(source, R.id.setting_go_icon, "field 'settingGoIcon'");
    target.settingGoIcon = (ImageView) finder.castView(view, R.id.setting_go_icon, "field 'settingGoIcon'");
    // This view supplies both a field and a click handler, so the lookup message names both; the
    // castView message that follows names only the field.
    view = (View) finder.findRequiredView(source, R.id.setting_clearcache, "field 'settingClearcache' and method 'onViewClicked'");
    target.settingClearcache = (RelativeLayout) finder.castView(view, R.id.setting_clearcache, "field 'settingClearcache'");
    // A DebouncingOnClickListener drops clicks that arrive straight after one it has just handled,
    // so a quick double tap does not run the row's action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view on unchanged, because onViewClicked chooses its
        // branch from that view's id.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.me_current_v, "field 'meCurrentV'");
    target.meCurrentV = (TextView) finder.castView(view, R.id.me_current_v, "field 'meCurrentV'");
    view = (View) finder.findRequiredView(source, R.id.setting_currentV_icon, "field 'settingCurrentVIcon'");
    target.settingCurrentVIcon = (ImageView) finder.castView(view, R.id.setting_currentV_icon, "field 'settingCurrentVIcon'");
    view = (View) finder.findRequiredView(source, R.id.setting_update, "field 'settingUpdate' and method 'onViewClicked'");
    target.settingUpdate = (RelativeLayout) finder.castView(view, R.id.setting_update, "field 'settingUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.seting_clubname, "field 'setingClubname'");
    target.setingClubname = (TextView) finder.castView(view, R.id.seting_clubname, "field 'setingClubname'");
    view = (View) finder.findRequiredView(source, R.id.setting_club_icon, "field 'settingClubIcon'");
    target.settingClubIcon = (ImageView) finder.castView(view, R.id.setting_club_icon, "field 'settingClubIcon'");
    view = (View) finder.findRequiredView(source, R.id.setting_club_choose, "field 'settingClubChoose' and method 'onViewClicked'");
    target.settingClubChoose = (RelativeLayout) finder.castView(view, R.id.setting_club_choose, "field 'settingClubChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.setting_about, "field 'settingAbout' and method 'onViewClicked'");
    target.settingAbout = (RelativeLayout) finder.castView(view, R.id.setting_about, "field 'settingAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named face_Rl while its id is setting_face_bound; the messages use the field
    // name.
    view = (View) finder.findRequiredView(source, R.id.setting_face_bound, "field 'face_Rl' and method 'onViewClicked'");
    target.face_Rl = (RelativeLayout) finder.castView(view, R.id.setting_face_bound, "field 'face_Rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.seting_clubface, "field 'seting_clubface'");
    target.seting_clubface = (TextView) finder.castView(view, R.id.seting_clubface, "field 'seting_clubface'");
    view = (View) finder.findRequiredView(source, R.id.et_ip, "field 'etIP'");
    target.etIP = (EditText) finder.castView(view, R.id.et_ip, "field 'etIP'");
    view = (View) finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = (TextView) finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = (View) finder.findRequiredView(source, R.id.out_user, "field 'outLogin' and method 'onViewClicked'");
    target.outLogin = (TextView) finder.castView(view, R.id.out_user, "field 'outLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
    target.settingCacheText = null;
    target.settingGoIcon = null;
    target.settingClearcache = null;
    target.meCurrentV = null;
    target.settingCurrentVIcon = null;
    target.settingUpdate = null;
    target.setingClubname = null;
    target.settingClubIcon = null;
    target.settingClubChoose = null;
    target.settingAbout = null;
    target.face_Rl = null;
    target.seting_clubface = null;
    target.etIP = null;
    target.tvSure = null;
    target.outLogin = null;
  }
}
