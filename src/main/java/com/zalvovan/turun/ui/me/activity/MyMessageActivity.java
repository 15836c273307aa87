/*
 * Shows the user's message list in a RecyclerView with a single row. initView sizes the top spacer
 * to the status bar height, then fills a DelegationAdapter with one data item and MyMessageAdapter
 * as its row delegate, and attaches it with a vertical linear layout manager. The back button
 * closes the activity.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.MyMessageAdapter;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.utils.AppUtils;
import com.kevin.delegationadapter.DelegationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    private List<Integer> list = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_me_message;
    }

    @Override
    public void initView() {
        // The cast requires topview's parent to be a LinearLayout; setting the height to the
        // status bar height keeps content below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();
        // The list holds one Integer item, so the adapter shows exactly one row.
        list.add(1);
        DelegationAdapter delegationAdapter = new DelegationAdapter();
        delegationAdapter.setDataItems(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(linearLayoutManager);
        // The delegate is registered before the adapter is attached to the RecyclerView, so the
        // first layout can already render the row.
        delegationAdapter.addDelegate(new MyMessageAdapter(this));
        recycleview.setAdapter(delegationAdapter);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
