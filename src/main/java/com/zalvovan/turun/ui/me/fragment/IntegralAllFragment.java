/*
 * Shows one tab of points records as a vertical list. The container adapter, holding a single new
 * IntegralAdapter delegate, is attached in initView. Items arrive only through events delivered to
 * recEvent with tab code 15. Each such event replaces the adapter's data and then scrolls the list
 * to the position carried by the event.
 */
package com.zalvovan.turun.ui.me.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.IntegralAdapter;
import com.zalvovan.turun.base.BaseFragment;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.IntegralBean;
import com.kevin.delegationadapter.DelegationAdapter;

import java.util.List;

/**
 * 积分记录：全部
 */

public class IntegralAllFragment extends BaseFragment {
    private String TAG="IntegralAllFragment";
    private IntegralAdapter integralAdapter ;
    private IntegralBean integralBean;
    /**
     * Container adapter whose items are replaced on every event with tab code 15.
     */
    private DelegationAdapter delegationAdapter;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Override
    protected void initView(View view) {
        delegationAdapter = new DelegationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(manager);
        // A new IntegralAdapter instance is the only delegate, so IntegralBean records are the
        // only rows this list shows.
        delegationAdapter.addDelegate(new IntegralAdapter());
        recycleview.setAdapter(delegationAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.integral_all_fragment_layout;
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
        // Only tab code 15 is handled. The data must be a List, or the cast throws
        // ClassCastException; wrong element types fail only later, when rows bind.
        if (event.getTabCode()== 15){
            List<IntegralBean.DataBeanX.DataBean> list = (List<IntegralBean.DataBeanX.DataBean>) event.getData();
            delegationAdapter.setDataItems(list);
            // Scrolls to the index carried by the event; for example, a position of 0 shows the
            // list from its first record.
            recycleview.scrollToPosition(event.getPosition());
        }
    }
}
