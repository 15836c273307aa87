/*
 * Lazy-loading fragment for the used-coupons tab. It gives its list a vertical layout manager and
 * builds a DelegationAdapter with one MyCouponsAdapter delegate. No coupon data is loaded, because
 * fetchData and the loading-state callbacks have empty bodies.
 */
package com.zalvovan.turun.ui.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.MyCouponsAdapter;
import com.zalvovan.turun.base.BaseMVPLazyFragment;
import com.kevin.delegationadapter.DelegationAdapter;

public class CouponsUsedFragment extends BaseMVPLazyFragment {
    private DelegationAdapter delegationAdapter;
    private MyCouponsAdapter myCouponsAdapter;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Override
    protected void initView(View view) {
        // Builds the container adapter and gives the list a vertical LinearLayoutManager; nothing
        // in this class supplies items to the adapter.
        delegationAdapter = new DelegationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        myCouponsAdapter = new MyCouponsAdapter(getContext());
        // MyCouponsAdapter is the only delegate, so it is the only row type the container can
        // show.
        delegationAdapter.addDelegate(myCouponsAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupons_used_fragment;
    }

    /**
     * Empty, so this tab requests no coupon data.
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
