/*
 * Shows a list of UserBlanceHistoryBean entries that this fragment does not fetch itself but
 * receives over the event bus. initView builds an empty list backed by a DelegationAdapter with
 * one UserBlanceAdapter delegate, and recEvent fills it when an event with tab code 19 arrives.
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
 * 全部
 */
public class BlanceExpenseAllFragment extends BaseFragment {

    /**
     * Package-private so the binder in this package can assign it; it holds the RecyclerView only
     * between bind and unbind.
     */
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Created in initView and reused by recEvent, so recEvent relies on initView having run first.
     */
    private DelegationAdapter delegationAdapter;

    @Override
    protected void initView(View inflate) {
        // The order matters: the layout manager and the delegate are set before the adapter is
        // attached, so the first layout pass already knows how to place and bind rows.
        delegationAdapter = new DelegationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(manager);
        UserBlanceAdapter blanceAdapter = new UserBlanceAdapter(getActivity());
        delegationAdapter.addDelegate(blanceAdapter);
        recycleview.setAdapter(delegationAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expenseall;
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
        // Events with any other tab code are ignored. The payload must be a list of DataBean,
        // since the cast is unchecked; it replaces all items, and the list then scrolls to the
        // event's position, e.g. position 0 shows the first entry.
        if (event.getTabCode() == 19) {
            List<UserBlanceHistoryBean.DataBeanX.DataBean> data = (List<UserBlanceHistoryBean.DataBeanX.DataBean>) event.getData();
            delegationAdapter.setDataItems(data);
            recycleview.scrollToPosition(event.getPosition());
        }
    }

}
