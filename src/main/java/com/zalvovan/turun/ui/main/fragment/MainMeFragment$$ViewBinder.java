/*
 * Connects MainMeFragment's twenty view fields to the views of its layout and wires eleven of
 * those views to one click handler. bind looks up each view id in source through the Butter Knife
 * finder, casts the view to the field's type and stores it on target. For clickable views it then
 * attaches a DebouncingOnClickListener that forwards to target.onViewClicked, which tells the
 * views apart by id. unbind nulls the same twenty fields, so the fragment's fields hold views only
 * between a bind and the next unbind.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * The type parameter lets the binder write the package-private fields of MainMeFragment or any
 * subclass; it sits in the same package because those fields have no access modifier.
 */
public class MainMeFragment$$ViewBinder<T extends MainMeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener receives the clicked view as its own
        // parameter, so reassigning this local later does not change earlier listeners.
        View view;
        view = finder.findRequiredView(source, R.id.me_card_message, "field 'meMessageCard' and method 'onViewClicked'");
        target.meMessageCard = finder.castView(view, R.id.me_card_message, "field 'meMessageCard'");
        // The debouncing listener drops a click that arrives before the main thread has handled
        // the previous debounced click, so a quick double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.me_username, "field 'meUsername' and method 'onViewClicked'");
        target.meUsername = finder.castView(view, R.id.me_username, "field 'meUsername'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.me_sdf, "field 'meSdf' and method 'onViewClicked'");
        target.meSdf = finder.castView(view, R.id.me_sdf, "field 'meSdf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views bound without a listener, such as this one and the icons, are only displayed or
        // updated by the fragment, and taps on them are not forwarded to onViewClicked.
        view = finder.findRequiredView(source, R.id.me_all, "field 'meAll'");
        target.meAll = finder.castView(view, R.id.me_all, "field 'meAll'");
        view = finder.findRequiredView(source, R.id.me_all_icon, "field 'meAllIcon'");
        target.meAllIcon = finder.castView(view, R.id.me_all_icon, "field 'meAllIcon'");
        view = finder.findRequiredView(source, R.id.me_recycle, "field 'meRecycle'");
        target.meRecycle = finder.castView(view, R.id.me_recycle, "field 'meRecycle'");
        view = finder.findRequiredView(source, R.id.me_stayclass, "field 'meStayclass' and method 'onViewClicked'");
        target.meStayclass = finder.castView(view, R.id.me_stayclass, "field 'meStayclass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.me_stayoffirm, "field 'meStayoffirm' and method 'onViewClicked'");
        target.meStayoffirm = finder.castView(view, R.id.me_stayoffirm, "field 'meStayoffirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.me_goclass, "field 'meGoclass' and method 'onViewClicked'");
        target.meGoclass = finder.castView(view, R.id.me_goclass, "field 'meGoclass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.me_setting_icon, "field 'meSettingIcon'");
        target.meSettingIcon = finder.castView(view, R.id.me_setting_icon, "field 'meSettingIcon'");
        view = finder.findRequiredView(source, R.id.me_setting_content, "field 'meSettingContent' and method 'onViewClicked'");
        target.meSettingContent = finder.castView(view, R.id.me_setting_content, "field 'meSettingContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.me_help_icon, "field 'meHelpIcon'");
        target.meHelpIcon = finder.castView(view, R.id.me_help_icon, "field 'meHelpIcon'");
        view = finder.findRequiredView(source, R.id.me_help_content, "field 'meHelpContent' and method 'onViewClicked'");
        target.meHelpContent = finder.castView(view, R.id.me_help_content, "field 'meHelpContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.me_blance_content, "field 'meBlanceContent' and method 'onViewClicked'");
        target.meBlanceContent = finder.castView(view, R.id.me_blance_content, "field 'meBlanceContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.me_integral_content, "field 'meIntegralContent' and method 'onViewClicked'");
        target.meIntegralContent = finder.castView(view, R.id.me_integral_content, "field 'meIntegralContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The balance and points text views are bound apart from their clickable containers above,
        // so only the containers react to taps.
        view = finder.findRequiredView(source, R.id.me_blance, "field 'meBlance'");
        target.meBlance = finder.castView(view, R.id.me_blance, "field 'meBlance'");
        view = finder.findRequiredView(source, R.id.me_integral, "field 'meIntegral'");
        target.meIntegral = finder.castView(view, R.id.me_integral, "field 'meIntegral'");
        view = finder.findRequiredView(source, R.id.me_head_img, "field 'meHeadImg' and method 'onViewClicked'");
        target.meHeadImg = finder.castView(view, R.id.me_head_img, "field 'meHeadImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The refresh layout and the scroll view are bound last; the fragment uses the pair to
        // allow pull-to-refresh only while the scroll view is at its top.
        view = finder.findRequiredView(source, R.id.me_refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.me_refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.me_scrollview, "field 'meScrollView'");
        target.meScrollView = finder.castView(view, R.id.me_scrollview, "field 'meScrollView'");
    }

    @Override
    public void unbind(T target) {
        target.meMessageCard = null;
        target.meUsername = null;
        target.meSdf = null;
        target.meAll = null;
        target.meAllIcon = null;
        target.meRecycle = null;
        target.meStayclass = null;
        target.meStayoffirm = null;
        target.meGoclass = null;
        target.meSettingIcon = null;
        target.meSettingContent = null;
        target.meHelpIcon = null;
        target.meHelpContent = null;
        target.meBlanceContent = null;
        target.meIntegralContent = null;
        target.meBlance = null;
        target.meIntegral = null;
        target.meHeadImg = null;
        target.refreshLayout = null;
        target.meScrollView = null;
    }
}
