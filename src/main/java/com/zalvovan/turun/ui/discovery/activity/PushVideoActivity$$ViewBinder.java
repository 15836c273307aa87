/*
 * Fills PushVideoActivity's view fields and click handlers from a view tree, and clears them
 * again. bind looks up each id with findRequiredView, which fails when the id is absent, and casts
 * the view into the matching field. For send_okbtn, lodin_rl, showvideo and btn_back it also
 * installs a listener that forwards to target.onClick. unbind nulls the seven fields but leaves
 * those listeners attached.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class PushVideoActivity$$ViewBinder<T extends PushVideoActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // topview is declared as a plain View, so it is stored without the castView step the other
        // fields use.
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = view;
        view = finder.findRequiredView(source, R.id.push_tv, "field 'push_tv'");
        target.push_tv = finder.castView(view, R.id.push_tv, "field 'push_tv'");
        view = finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
        target.text_num = finder.castView(view, R.id.text_num, "field 'text_num'");
        view = finder.findRequiredView(source, R.id.send_okbtn, "field 'btn' and method 'onClick'");
        target.btn = finder.castView(view, R.id.send_okbtn, "field 'btn'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on send reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.video_img, "field 'img'");
        target.img = finder.castView(view, R.id.video_img, "field 'img'");
        view = finder.findRequiredView(source, R.id.video_time, "field 'time'");
        target.time = finder.castView(view, R.id.video_time, "field 'time'");
        view = (View) finder.findRequiredView(source, R.id.lodin_rl, "field 'lodin_rl' and method 'onClick'");
        target.lodin_rl = finder.castView(view, R.id.lodin_rl, "field 'lodin_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // showvideo and btn_back get only a listener and no field, so unbind has nothing to clear
        // for them.
        view = finder.findRequiredView(source, R.id.showvideo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }
    @Override
    public void unbind(T target) {
        // Only fields are released here; the upload callbacks in the activity check lodin_rl for
        // null before using it.
        target.topview = null;
        target.push_tv = null;
        target.text_num = null;
        target.btn = null;

        target.img = null;
        target.time = null;
        target.lodin_rl = null;
    }
}
