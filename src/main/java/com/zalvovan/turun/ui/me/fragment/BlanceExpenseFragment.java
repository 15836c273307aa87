/*
 * Shows a list of UserBlanceHistoryBean entries received over the event bus rather than fetched
 * here. initView prepares an empty list backed by a DelegationAdapter with a single
 * UserBlanceAdapter delegate, and recEvent replaces its items whenever an event with tab code 11
 * arrives.
 */
package com.zalvovan.turun.ui.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.UserBlanceAdapter;
import com.zalvovan.turun.base.BaseFragment;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.UserBlanceHistoryBean;
import com.kevin.delegationadapter.DelegationAdapter;

import java.util.List;

/**
 * 支出
 */
public class BlanceExpenseFragment extends BaseFragment {

    /**
     * Package-private so the binder in this package can assign it; it holds the RecyclerView only
     * between bind and unbind.
     */
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    private String TAG = "BlanceExpenseFragment";
    /**
     * Built in initView and read by recEvent, so an event is only handled correctly once initView
     * has run.
     */
    private DelegationAdapter delegationAdapter;

    @Override
    protected void initView(View inflate) {
        // The layout manager and the delegate are set before the adapter is attached, so rows can
        // be placed and bound as soon as items arrive.
        delegationAdapter = new DelegationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(manager);
        UserBlanceAdapter blanceAdapter = new UserBlanceAdapter(getActivity());
        delegationAdapter.addDelegate(blanceAdapter);
        recycleview.setAdapter(delegationAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expense;
    }

    @Override
    protected boolean isUnBindButterKnife() {
        return false;
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
        // Only tab code 11 is handled here. The payload must be a list of DataBean because the
        // cast is unchecked; it replaces every item, and the list scrolls to the event's position,
        // e.g. 3 brings the fourth entry into view.
        if (event.getTabCode() == 11) {
            //支出
            List<UserBlanceHistoryBean.DataBeanX.DataBean> data = (List<UserBlanceHistoryBean.DataBeanX.DataBean>) event.getData();
            delegationAdapter.setDataItems(data);
            recycleview.scrollToPosition(event.getPosition());
        }
    }
}
