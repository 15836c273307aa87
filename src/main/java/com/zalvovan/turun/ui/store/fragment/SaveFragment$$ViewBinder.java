/*
 * Looks up the banner and the locker grid in the inflated layout by id and stores them in the
 * fragment's fields; unbind sets both back to null.
 */
package com.zalvovan.turun.ui.store.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;
import com.youth.banner.Banner;

public class SaveFragment$$ViewBinder<T extends SaveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted field name goes into its
        // error message.
        view = finder.findRequiredView(source, R.id.qrlockerbanner, "field 'banner'");
        target.banner = finder.castView(view, R.id.qrlockerbanner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.locker_rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.locker_rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        target.banner = null;
        target.rv = null;
    }
}
