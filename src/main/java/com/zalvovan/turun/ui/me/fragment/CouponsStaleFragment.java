/*
 * Lazy-loading fragment that only supplies the couponse_stale_fragment layout. Every lifecycle and
 * loading callback has an empty body.
 */
package com.zalvovan.turun.ui.me.fragment;

import android.view.View;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseMVPLazyFragment;

public class CouponsStaleFragment extends BaseMVPLazyFragment {
    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.couponse_stale_fragment;
    }

    /**
     * Empty, so this tab loads nothing and shows only what its layout defines.
     */
    @Override
    public void fetchData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorLoading() {

    }

    @Override
    public void emptyLoading() {

    }
}
