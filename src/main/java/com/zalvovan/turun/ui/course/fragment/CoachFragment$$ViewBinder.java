/*
 * Connects CoachFragment's annotated view fields to the inflated layout and sends clicks on four
 * of those views to the fragment's single onClick. bind goes through a fixed list of ids: it looks
 * up each view in the source, casts it to the field's type and stores it on the target. unbind
 * later clears every one of those fields. bind must run after the layout exists and before the
 * fragment touches any field, and unbind once the fragment stops using them.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CoachFragment$$ViewBinder<T extends CoachFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error that quotes the description string when an id is
     * missing, so every id listed here must exist in the fragment's layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; castView checks the view against the field's type
        // and names the field in its error if they do not match.
        View view;
        view = finder.findRequiredView(source, R.id.coach_choose_city, "field 'coach_choose_city' and method 'onClick'");
        target.coach_choose_city = (RelativeLayout) finder.castView(view, R.id.coach_choose_city, "field 'coach_choose_city'");
        // The listener goes on the found view itself; the debouncing base class ignores further
        // clicks on any debounced view until the main thread has run once more, and every handler
        // here forwards to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.coach_choose_store, "field 'coach_choose_store' and method 'onClick'");
        target.coach_choose_store = (RelativeLayout) finder.castView(view, R.id.coach_choose_store, "field 'coach_choose_store'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.coach_choose_courses, "field 'coach_choose_courses' and method 'onClick'");
        target.coach_choose_courses = (RelativeLayout) finder.castView(view, R.id.coach_choose_courses, "field 'coach_choose_courses'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on views are only stored, not given listeners; the list and the error panel
        // are driven by the fragment's loading code.
        view = finder.findRequiredView(source, R.id.coach_rv, "field 'coach_rv'");
        target.coach_rv = (RecyclerView) finder.castView(view, R.id.coach_rv, "field 'coach_rv'");
        view = finder.findRequiredView(source, R.id.act_error, "field 'act_error'");
        target.act_error = (RelativeLayout) finder.castView(view, R.id.act_error, "field 'act_error'");
        view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
        target.act_error_tv = (TextView) finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
        // The layout id and the field name differ here and for the three text labels below, so the
        // description string names the field rather than the id.
        view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
        target.error_btn = (ImageView) finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
        view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
        target.resule_btn = (TextView) finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.coach_choose, "field 'coach_choose'");
        target.coach_choose = (LinearLayout) finder.castView(view, R.id.coach_choose, "field 'coach_choose'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.coach_choose_city_tv, "field 'city'");
        target.city = (TextView) finder.castView(view, R.id.coach_choose_city_tv, "field 'city'");
        view = finder.findRequiredView(source, R.id.coach_choose_store_tv, "field 'store'");
        target.store = (TextView) finder.castView(view, R.id.coach_choose_store_tv, "field 'store'");
        view = finder.findRequiredView(source, R.id.coach_choose_courses_tv, "field 'classtv'");
        target.classtv = (TextView) finder.castView(view, R.id.coach_choose_courses_tv, "field 'classtv'");
        view = finder.findRequiredView(source, R.id.downimg1, "field 'downimg1'");
        target.downimg1 = (RelativeLayout) finder.castView(view, R.id.downimg1, "field 'downimg1'");
        view = finder.findRequiredView(source, R.id.downimg2, "field 'downimg2'");
        target.downimg2 = (RelativeLayout) finder.castView(view, R.id.downimg2, "field 'downimg2'");
    }

    /**
     * Sets each field bound above to null, in the same order, so the fragment holds no views of a
     * destroyed layout; any field added to bind must be cleared here too.
     */
    @Override
    public void unbind(T target) {
        target.coach_choose_city = null;
        target.coach_choose_store = null;
        target.coach_choose_courses = null;
        target.coach_rv = null;
        target.act_error = null;
        target.act_error_tv = null;
        target.error_btn = null;
        target.resule_btn = null;
        target.coach_choose = null;
        target.refreshLayout = null;
        target.city = null;
        target.store = null;
        target.classtv = null;
        target.downimg1 = null;
        target.downimg2 = null;
    }
}
