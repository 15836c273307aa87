/*
 * Binds the coupons screen's views to the fields of a MyCouponsActivity instance and clears them
 * again afterwards. bind looks up each view in source by id, casts it to the field's declared type
 * and stores it on target; the back button additionally gets a click listener that calls
 * target.onViewClicked(). unbind nulls the same eight fields so the activity keeps no view
 * references after unbinding.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class MyCouponsActivity$$ViewBinder<T extends MyCouponsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the backBtn field and its click handler; findRequiredView fails
        // with the given description if the layout has no such id.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls
        // finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.coupons_count, "field 'couponsCount'");
        target.couponsCount = finder.castView(view, R.id.coupons_count, "field 'couponsCount'");
        view = finder.findRequiredView(source, R.id.coupons_content, "field 'couponsContent'");
        target.couponsContent = finder.castView(view, R.id.coupons_content, "field 'couponsContent'");
        view = finder.findRequiredView(source, R.id.coupons_unused, "field 'couponsUnused'");
        target.couponsUnused = finder.castView(view, R.id.coupons_unused, "field 'couponsUnused'");
        view = finder.findRequiredView(source, R.id.coupons_used, "field 'couponsUsed'");
        target.couponsUsed = finder.castView(view, R.id.coupons_used, "field 'couponsUsed'");
        view = finder.findRequiredView(source, R.id.coupons_stale, "field 'couponsStale'");
        target.couponsStale = finder.castView(view, R.id.coupons_stale, "field 'couponsStale'");
        view = finder.findRequiredView(source, R.id.coupons_choose_content, "field 'couponsChooseContent'");
        target.couponsChooseContent = finder.castView(view, R.id.coupons_choose_content, "field 'couponsChooseContent'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the back button's listener stays attached to the view
        // itself.
        target.backBtn = null;
        target.couponsCount = null;
        target.couponsContent = null;
        target.couponsUnused = null;
        target.couponsUsed = null;
        target.couponsStale = null;
        target.couponsChooseContent = null;
        target.viewPager = null;
    }
}
