/*
 * Binds the points screen's views to the fields of a MyIntegralActivity instance and clears them
 * again afterwards. bind finds each required view by id, casts it to the field's type and assigns
 * it, then attaches a click listener to the back button that calls target.onViewClicked(). unbind
 * nulls the nine fields bound here, leaving the activity without view references.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.zalvovan.turun.view.MyCycTargetViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description text when the id is absent from the layout,
        // so every view listed here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        // The topview field is declared as a plain View, so the found view is stored without a
        // cast.
        target.topview = view;
        view = finder.findRequiredView(source, R.id.integral_count, "field 'integralCount'");
        target.integralCount = finder.castView(view, R.id.integral_count, "field 'integralCount'");
        view = finder.findRequiredView(source, R.id.integral_content, "field 'integralContent'");
        target.integralContent = finder.castView(view, R.id.integral_content, "field 'integralContent'");
        view = finder.findRequiredView(source, R.id.integral_all, "field 'integralAll'");
        target.integralAll = finder.castView(view, R.id.integral_all, "field 'integralAll'");
        view = finder.findRequiredView(source, R.id.integral_access, "field 'integralAccess'");
        target.integralAccess = finder.castView(view, R.id.integral_access, "field 'integralAccess'");
        view = finder.findRequiredView(source, R.id.integral_choose_content, "field 'integralChooseContent'");
        target.integralChooseContent = finder.castView(view, R.id.integral_choose_content, "field 'integralChooseContent'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.intergal_stale, "field 'integralStale'");
        target.integralStale = finder.castView(view, R.id.intergal_stale, "field 'integralStale'");
        // The back button has no field; it is looked up only to attach the handler, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set on the back button is not removed here; it lives on the view.
        target.refreshLayout = null;
        target.topview = null;
        target.integralCount = null;
        target.integralContent = null;
        target.integralAll = null;
        target.integralAccess = null;
        target.integralChooseContent = null;
        target.viewPager = null;
        target.integralStale = null;
    }
}
