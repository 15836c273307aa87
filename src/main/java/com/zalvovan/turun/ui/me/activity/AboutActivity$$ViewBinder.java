/*
 * ButterKnife binder for AboutActivity: bind looks up the three fields and the back button in
 * source and wires a click handler, and unbind clears the fields again.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field in its
        // message.
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = view;
        view = finder.findRequiredView(source, R.id.about_name, "field 'aboutName'");
        target.aboutName = finder.castView(view, R.id.about_name, "field 'aboutName'");
        view = finder.findRequiredView(source, R.id.about_version, "field 'aboutVersion'");
        target.aboutVersion = finder.castView(view, R.id.about_version, "field 'aboutVersion'");
        view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        // The debouncing listener drops a click that comes right after another, so finish is not
        // triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the button.
        target.topview = null;
        target.aboutName = null;
        target.aboutVersion = null;
    }
}
