/*
 * Binds the views of UserDiscoveryActivity's layout to its fields and sends clicks from eight
 * views to the activity's single onClick handler. bind looks up each view by resource id in the
 * given source and casts it to the type of the target field. For clickable ids it also attaches a
 * DebouncingOnClickListener. unbind then nulls the same fields. The binder assigns the target's
 * fields and calls onClick directly from the same package, so those members need at least package
 * visibility.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * T is bounded to UserDiscoveryActivity so that every field assignment and onClick call below
 * type-checks against that activity's members.
 */
public class UserDiscoveryActivity$$ViewBinder<T extends UserDiscoveryActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails when an id is missing from the source layout, and it uses the
     * description string in its message. A layout change that drops any of these ids therefore
     * breaks binding as soon as bind runs.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. Each anonymous listener captures only
        // target, not this variable, so reassigning it later does not change which handler a
        // listener calls.
        View view;
        // topview needs no castView because its field is declared as a plain View.
        view = (View) finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = view;
        view = (View) finder.findRequiredView(source, R.id.user_discovery_rv, "field 'rv'");
        // castView converts the found View to the field's declared type. It repeats the id and
        // description so that a type mismatch names the field.
        target.rv = finder.castView(view, R.id.user_discovery_rv, "field 'rv'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
        target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
        view = (View) finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = finder.castView(view, R.id.top, "field 'top'");
        view = (View) finder.findRequiredView(source, R.id.back_img, "field 'backimg'");
        target.backimg = finder.castView(view, R.id.back_img, "field 'backimg'");
        view = (View) finder.findRequiredView(source, R.id.user_name, "field 'name'");
        target.name = finder.castView(view, R.id.user_name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.user_name_tv, "field 'name2'");
        target.name2 = finder.castView(view, R.id.user_name_tv, "field 'name2'");
        view = (View) finder.findRequiredView(source, R.id.user_sign, "field 'sign'");
        target.sign = finder.castView(view, R.id.user_sign, "field 'sign'");
        // For ids that carry both a field and a click handler, the field is set first and the
        // listener is then attached to the same view instance.
        view = (View) finder.findRequiredView(source, R.id.user_discovery_gzbtn, "field 'gzBtn' and method 'onClick'");
        target.gzBtn = finder.castView(view, R.id.user_discovery_gzbtn, "field 'gzBtn'");
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Every listener in bind forwards to the same target.onClick, which tells the
                // clicked views apart by view.getId().
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_discovery_gzbtn2, "field 'gzBtn2' and method 'onClick'");
        target.gzBtn2 = finder.castView(view, R.id.user_discovery_gzbtn2, "field 'gzBtn2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_img, "field 'userimg'");
        target.userimg = finder.castView(view, R.id.user_img, "field 'userimg'");
        view = (View) finder.findRequiredView(source, R.id.gztv, "field 'gztv'");
        target.gztv = finder.castView(view, R.id.gztv, "field 'gztv'");
        view = (View) finder.findRequiredView(source, R.id.fstv, "field 'fstv'");
        target.fstv = finder.castView(view, R.id.fstv, "field 'fstv'");
        view = (View) finder.findRequiredView(source, R.id.dttv, "field 'dttv'");
        target.dttv = finder.castView(view, R.id.dttv, "field 'dttv'");
        view = (View) finder.findRequiredView(source, R.id.usersex_img, "field 'userseximg'");
        target.userseximg = finder.castView(view, R.id.usersex_img, "field 'userseximg'");
        view = (View) finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = finder.castView(view, R.id.background, "field 'background'");
        view = (View) finder.findRequiredView(source, R.id.user_discovery_more2, "field 'm2' and method 'onClick'");
        target.m2 = finder.castView(view, R.id.user_discovery_more2, "field 'm2'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.user_discovery_more, "field 'm1' and method 'onClick'");
        target.m1 = finder.castView(view, R.id.user_discovery_more, "field 'm1'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fx_pl, "field 'fx_pl'");
        target.fx_pl = finder.castView(view, R.id.fx_pl, "field 'fx_pl'");
        view = (View) finder.findRequiredView(source, R.id.comment_refreshlayout, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.comment_refreshlayout, "field 'smartRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.comment_recycleview, "field 'comment_recycleview'");
        target.comment_recycleview = finder.castView(view, R.id.comment_recycleview, "field 'comment_recycleview'");
        // btn2, btn3, back_btn and back_btn2 have no fields; only listeners are attached to them,
        // so unbind has nothing to clear for these four.
        view = (View) finder.findRequiredView(source, R.id.btn2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back_btn2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * unbind clears the same twenty-two fields that bind assigned. The click listeners are not
     * removed and stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.topview = null;
        target.rv = null;
        target.refreshLayout = null;
        target.nsv = null;
        target.top = null;
        target.backimg = null;
        target.name = null;
        target.name2 = null;
        target.sign = null;
        target.gzBtn = null;
        target.gzBtn2 = null;
        target.userimg = null;
        target.gztv = null;
        target.fstv = null;
        target.dttv = null;
        target.userseximg = null;
        target.background = null;
        target.m2 = null;
        target.m1 = null;
        target.fx_pl = null;
        target.smartRefreshLayout = null;
        target.comment_recycleview = null;
    }
}
