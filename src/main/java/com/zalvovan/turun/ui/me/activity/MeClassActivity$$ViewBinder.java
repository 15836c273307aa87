/*
 * Binds the views of MeClassActivity's layout to its fields and wires its back button, then clears
 * those fields on unbind. bind must run after the layout exists, since every lookup is by resource
 * id inside source; until then the target's fields stay null.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.zalvovan.turun.view.MyCycTargetViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * T is bounded by MeClassActivity, so the binder accepts that class or any subclass of it.
 */
public class MeClassActivity$$ViewBinder<T extends MeClassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; findRequiredView fails on a missing id, and the
        // quoted string names the field or method in that error.
        View view;
        // topview is declared as a plain View, so it is assigned without the castView step the
        // other fields go through.
        view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = view;
        view = (View) finder.findRequiredView(source, R.id.class_count, "field 'classCount'");
        // castView converts the found view to the field's type and reports the same description if
        // the view is of another class.
        target.classCount = (TextView) finder.castView(view, R.id.class_count, "field 'classCount'");
        view = (View) finder.findRequiredView(source, R.id.class_content, "field 'classContent'");
        target.classContent = (LinearLayout) finder.castView(view, R.id.class_content, "field 'classContent'");
        view = (View) finder.findRequiredView(source, R.id.class_stayclass, "field 'classStayclass'");
        target.classStayclass = (RadioButton) finder.castView(view, R.id.class_stayclass, "field 'classStayclass'");
        view = (View) finder.findRequiredView(source, R.id.class_staytrue, "field 'classStaytrue'");
        target.classStaytrue = (RadioButton) finder.castView(view, R.id.class_staytrue, "field 'classStaytrue'");
        view = (View) finder.findRequiredView(source, R.id.class_over, "field 'classOver'");
        target.classOver = (RadioButton) finder.castView(view, R.id.class_over, "field 'classOver'");
        view = (View) finder.findRequiredView(source, R.id.class_hb, "field 'class_hb'");
        target.class_hb = (RadioButton) finder.castView(view, R.id.class_hb, "field 'class_hb'");
        view = (View) finder.findRequiredView(source, R.id.class_choose_content, "field 'classChooseContent'");
        target.classChooseContent = (RadioGroup) finder.castView(view, R.id.class_choose_content, "field 'classChooseContent'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (MyCycTargetViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.class_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.class_refreshlayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.class_choose_content_hsl, "field 'hsv'");
        target.hsv = (HorizontalScrollView) finder.castView(view, R.id.class_choose_content_hsl, "field 'hsv'");
        // The back button is looked up only to attach a listener; no field keeps it.
        view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before
        // forwarding one to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the eleven fields bind assigned, so the activity stops referencing its views; the
        // back button's listener is left as it was set.
        target.topview = null;
        target.classCount = null;
        target.classContent = null;
        target.classStayclass = null;
        target.classStaytrue = null;
        target.classOver = null;
        target.class_hb = null;
        target.classChooseContent = null;
        target.viewPager = null;
        target.refreshLayout = null;
        target.hsv = null;
    }
}
