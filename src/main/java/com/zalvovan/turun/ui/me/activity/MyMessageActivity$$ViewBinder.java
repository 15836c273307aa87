/*
 * Binds the message screen's views to a MyMessageActivity instance: topview and the RecyclerView
 * are stored in fields, and the back button gets a click listener calling target.onViewClicked();
 * unbind nulls the two fields.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = view;
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
        // The back button has no field; it is looked up only to attach the debounced handler.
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
        target.topview = null;
        target.recycleview = null;
    }
}
