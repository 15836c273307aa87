/*
 * Wires MainStoreFragment to its layout when ButterKnife binds it. Bind looks up each required
 * view by id, casts it, and stores it in the matching fragment field. It also sends clicks from
 * five views to the fragment's single onClick, which sorts them by view id. Unbind clears the same
 * fields, and the fragment's code checks some of them for null after that.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Assigns the target's fields directly, so those fields must be visible to this class in the same
 * package and cannot be private.
 */
public class MainStoreFragment$$ViewBinder<T extends MainStoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView and castView throw when the id is absent or the view has another type;
        // the quoted text names the field in that error, and nothing is bound silently as null.
        view = (View) finder.findRequiredView(source, R.id.store_title, "field 'store_title'");
        target.store_title = (RelativeLayout) finder.castView(view, R.id.store_title, "field 'store_title'");
        view = (View) finder.findRequiredView(source, R.id.store_banner, "field 'store_banner'");
        target.store_banner = (Banner) finder.castView(view, R.id.store_banner, "field 'store_banner'");
        view = (View) finder.findRequiredView(source, R.id.store_recycler, "field 'store_recycler'");
        target.store_recycler = (RecyclerView) finder.castView(view, R.id.store_recycler, "field 'store_recycler'");
        view = (View) finder.findRequiredView(source, R.id.store_topdef, "field 'store_topdef'");
        target.store_topdef = (RelativeLayout) finder.castView(view, R.id.store_topdef, "field 'store_topdef'");
        view = (View) finder.findRequiredView(source, R.id.store_topet, "field 'store_topet'");
        target.store_topet = (RelativeLayout) finder.castView(view, R.id.store_topet, "field 'store_topet'");
        view = (View) finder.findRequiredView(source, R.id.store_search_et, "field 'store_search_et'");
        target.store_search_et = (EditText) finder.castView(view, R.id.store_search_et, "field 'store_search_et'");
        view = (View) finder.findRequiredView(source, R.id.store_city, "field 'store_city'");
        target.store_city = (TextView) finder.castView(view, R.id.store_city, "field 'store_city'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
        target.act_Error = (RelativeLayout) finder.castView(view, R.id.act_error, "field 'act_Error'");
        view = (View) finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
        target.error_btn = (ImageView) finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
        view = (View) finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
        target.act_error_tv = (TextView) finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
        view = (View) finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
        target.act_ok = (RelativeLayout) finder.castView(view, R.id.act_ok, "field 'act_ok'");
        // resule_btn is the only view bound both as a field and as a click source, so its
        // description names both.
        view = (View) finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
        target.resule_btn = (TextView) finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been dispatched, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last four click sources have no field on the target, so unbind has nothing to clear
        // for them.
        view = (View) finder.findRequiredView(source, R.id.store_search_imgbtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.store_search_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.store_citychoose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.store_scan_imgbtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the thirteen fields are cleared; the click listeners stay on the views. Code that runs
     * later, such as initBanner, must null-check a field before using it.
     */
    @Override
    public void unbind(T target) {
        target.store_title = null;
        target.store_banner = null;
        target.store_recycler = null;
        target.store_topdef = null;
        target.store_topet = null;
        target.store_search_et = null;
        target.store_city = null;
        target.refreshLayout = null;
        target.act_Error = null;
        target.error_btn = null;
        target.act_error_tv = null;
        target.act_ok = null;
        target.resule_btn = null;
    }
}
