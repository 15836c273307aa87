/*
 * Connects MainFragment's tab strip, pager, city label, banner and search box to their layout ids,
 * and sends clicks on the city-choice view to cityChoose. bind fails on any missing id or wrongly
 * typed view and reports the quoted field name. unbind clears the five fields so the fragment no
 * longer refers to the dropped views, while the click listener stays on the view itself.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zalvovan.turun.R;
import com.zhouwei.mzbanner.MZBannerView;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tl_1, "field 'tl1'");
        target.tl1 = finder.castView(view, R.id.tl_1, "field 'tl1'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.store_city, "field 'store_city'");
        target.store_city = finder.castView(view, R.id.store_city, "field 'store_city'");
        // The banner field is filled from the banner_normal id, whose name differs from the
        // field's.
        view = finder.findRequiredView(source, R.id.banner_normal, "field 'store_banner'");
        target.store_banner = finder.castView(view, R.id.banner_normal, "field 'store_banner'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.store_citychoose, "method 'cityChoose'");
        // The debouncing listener suppresses rapid repeat clicks before they reach cityChoose.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityChoose();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tl1 = null;
        target.vp = null;
        target.store_city = null;
        target.store_banner = null;
        target.etSearch = null;
    }
}
