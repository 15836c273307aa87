/*
 * Wires MyInfoActivity's layout into its fields and its single click handler. bind looks up each
 * id in the source view, casts it to the field's declared type and stores it on the target. Ten
 * row containers get a listener that forwards every click to onViewClicked, which then tells the
 * rows apart by view id. unbind undoes only the field part: it sets each bound field back to null
 * so the target keeps no views after teardown, while the listeners stay on the views.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * The type bound lets one binder serve MyInfoActivity or a subclass of it, and gives bind direct
 * access to the package-private fields it assigns.
 */
public class MyInfoActivity$$ViewBinder<T extends com.zalvovan.turun.ui.me.activity.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view is stored on target before the next
    // findRequiredView overwrites the local.
    View view;
    // findRequiredView throws with the quoted description when the id is missing from the layout.
    // A layout without any of these ids therefore fails at bind time instead of leaving a null
    // field. topview keeps the plain View type, so no cast step follows.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.info_head_img, "field 'infoHeadImg'");
    target.infoHeadImg = finder.castView(view, R.id.info_head_img, "field 'infoHeadImg'");
    view = finder.findRequiredView(source, R.id.setting_go_icon, "field 'settingGoIcon'");
    target.settingGoIcon = finder.castView(view, R.id.setting_go_icon, "field 'settingGoIcon'");
    // The description names both the field and the method because this one view feeds both. A
    // lookup failure then reports every binding that needed the view.
    view = finder.findRequiredView(source, R.id.info_head_content, "field 'infoHeadContent' and method 'onViewClicked'");
    target.infoHeadContent = finder.castView(view, R.id.info_head_content, "field 'infoHeadContent'");
    // The listener captures the final target, so clicks always reach the activity instance that
    // was passed to bind. The debouncing base class filters out repeat clicks that arrive in quick
    // succession, and only the first is passed to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_name, "field 'infoName'");
    target.infoName = finder.castView(view, R.id.info_name, "field 'infoName'");
    view = finder.findRequiredView(source, R.id.setting_currentV_icon, "field 'settingCurrentVIcon'");
    target.settingCurrentVIcon = finder.castView(view, R.id.setting_currentV_icon, "field 'settingCurrentVIcon'");
    view = finder.findRequiredView(source, R.id.info_name_content, "field 'infoNameContent' and method 'onViewClicked'");
    target.infoNameContent = finder.castView(view, R.id.info_name_content, "field 'infoNameContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_sex, "field 'infoSex'");
    target.infoSex = finder.castView(view, R.id.info_sex, "field 'infoSex'");
    view = finder.findRequiredView(source, R.id.setting_club_icon, "field 'settingClubIcon'");
    target.settingClubIcon = finder.castView(view, R.id.setting_club_icon, "field 'settingClubIcon'");
    view = finder.findRequiredView(source, R.id.info_sex_content, "field 'sexContent' and method 'onViewClicked'");
    target.sexContent = finder.castView(view, R.id.info_sex_content, "field 'sexContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_phonenumber, "field 'infoPhonenumber'");
    target.infoPhonenumber = finder.castView(view, R.id.info_phonenumber, "field 'infoPhonenumber'");
    view = finder.findRequiredView(source, R.id.icon_1, "field 'icon1'");
    target.icon1 = finder.castView(view, R.id.icon_1, "field 'icon1'");
    view = finder.findRequiredView(source, R.id.info_phonenumber_content, "field 'infoPhonenumberContent' and method 'onViewClicked'");
    target.infoPhonenumberContent = finder.castView(view, R.id.info_phonenumber_content, "field 'infoPhonenumberContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_signature, "field 'infoSignature'");
    target.infoSignature = finder.castView(view, R.id.info_signature, "field 'infoSignature'");
    view = finder.findRequiredView(source, R.id.icon_2, "field 'icon2'");
    target.icon2 = finder.castView(view, R.id.icon_2, "field 'icon2'");
    view = finder.findRequiredView(source, R.id.info_signature_content, "field 'infoSignatureContent' and method 'onViewClicked'");
    target.infoSignatureContent = finder.castView(view, R.id.info_signature_content, "field 'infoSignatureContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_birthdate, "field 'infoBirthdate'");
    target.infoBirthdate = finder.castView(view, R.id.info_birthdate, "field 'infoBirthdate'");
    view = finder.findRequiredView(source, R.id.icon_3, "field 'icon3'");
    target.icon3 = finder.castView(view, R.id.icon_3, "field 'icon3'");
    view = finder.findRequiredView(source, R.id.info_birthdate_content, "field 'infoBirthdateContent' and method 'onViewClicked'");
    target.infoBirthdateContent = finder.castView(view, R.id.info_birthdate_content, "field 'infoBirthdateContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_height, "field 'infoHeight'");
    target.infoHeight = finder.castView(view, R.id.info_height, "field 'infoHeight'");
    view = finder.findRequiredView(source, R.id.icon_4, "field 'icon4'");
    target.icon4 = finder.castView(view, R.id.icon_4, "field 'icon4'");
    view = finder.findRequiredView(source, R.id.info_height_content, "field 'infoHeightContent' and method 'onViewClicked'");
    target.infoHeightContent = finder.castView(view, R.id.info_height_content, "field 'infoHeightContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_weight, "field 'infoWeight'");
    target.infoWeight = finder.castView(view, R.id.info_weight, "field 'infoWeight'");
    view = finder.findRequiredView(source, R.id.icon_5, "field 'icon5'");
    target.icon5 = finder.castView(view, R.id.icon_5, "field 'icon5'");
    view = finder.findRequiredView(source, R.id.info_weight_content, "field 'infoWeightContent' and method 'onViewClicked'");
    target.infoWeightContent = finder.castView(view, R.id.info_weight_content, "field 'infoWeightContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.info_falsename, "field 'falsename'");
    target.falsename = finder.castView(view, R.id.info_falsename, "field 'falsename'");
    // This row and back_rl have no field. They are looked up only to attach click forwarding, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.info_falsename_content, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all 26 fields that bind assigned, in the same order. Click listeners are not removed,
   * so the views keep a path to target through their listeners until the views themselves are
   * discarded.
   */
  @Override
  public void unbind(T target) {
    target.topview = null;
    target.infoHeadImg = null;
    target.settingGoIcon = null;
    target.infoHeadContent = null;
    target.infoName = null;
    target.settingCurrentVIcon = null;
    target.infoNameContent = null;
    target.infoSex = null;
    target.settingClubIcon = null;
    target.sexContent = null;
    target.infoPhonenumber = null;
    target.icon1 = null;
    target.infoPhonenumberContent = null;
    target.infoSignature = null;
    target.icon2 = null;
    target.infoSignatureContent = null;
    target.infoBirthdate = null;
    target.icon3 = null;
    target.infoBirthdateContent = null;
    target.infoHeight = null;
    target.icon4 = null;
    target.infoHeightContent = null;
    target.infoWeight = null;
    target.icon5 = null;
    target.infoWeightContent = null;
    target.falsename = null;
  }
}
