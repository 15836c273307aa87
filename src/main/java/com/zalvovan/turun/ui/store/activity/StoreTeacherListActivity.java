/*
 * Shows one store's teachers in a pull-to-refresh list and opens a teacher's page when a row is
 * picked. initView attaches the presenter and then calls autoRefresh. That fires onRefresh, which
 * calls getData. getData checks the network on a worker thread and does all view work back on the
 * UI thread. It either asks the presenter for the list or shows the offline panel. Results are
 * copied into listBeanList, the same list the adapter draws from, so the rows change in place.
 */
package com.zalvovan.turun.ui.store.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.StoreTeacherListAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.TeacherListBean;
import com.zalvovan.turun.ui.course.activity.TeacherActivity;
import com.zalvovan.turun.ui.store.contract.StoreTeacherListContrant;
import com.zalvovan.turun.ui.store.presenter.StoreTeacherListPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StoreTeacherListActivity extends BaseMvpActivity<StoreTeacherListPresenter> implements StoreTeacherListContrant.View, StoreTeacherListAdapter.STLAinter, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.teacherlist_rv)
    RecyclerView rv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.act_error)
    RelativeLayout act_error;//无数据
    @Bind(R.id.act_ok)
    RelativeLayout act_ok;//有数据
    @Bind(R.id.act_error_btn)
    ImageView error_btn;//异常图标
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;//异常文字
    @Bind(R.id.resule_btn)
    TextView resule_btn;//重新加载按钮

    private StoreTeacherListAdapter stlAdapter;
    /**
     * The adapter keeps this exact instance; getData refills it and calls notifyDataSetChanged, so
     * assigning a new list here would leave the adapter showing stale rows.
     */
    private List<TeacherListBean.DataBean> listBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_storeteacherlist;
    }

    @Override
    public void initView() {
        // The cast only works while topview's parent is a RelativeLayout; its height is set to the
        // status bar height so content starts below the bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter must be attached before autoRefresh below, because the refresh callback
        // calls mPresenter.getList straight away.
        mPresenter = new StoreTeacherListPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        initRecycler();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        // autoRefresh starts the header animation and fires onRefresh, which performs the first
        // load.
        refreshLayout.autoRefresh();
    }
    /**
     * A refreshType of 1 ends the refresh animation and any other value ends load-more. Every
     * branch calls the matching finish method so the spinner never keeps running.
     */
    private void getData(final RefreshLayout refreshLayout, final int refreshType){
        // AppConstant.isNetWork runs on this worker thread; every view change is posted back
        // through runOnUiThread.
        new Thread(){
            public void run(){
                if (AppConstant.isNetWork()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The store id sent is the constant 45, produced by parsing the
                            // string.
                            mPresenter.getList(Integer.parseInt("45"), new RequestListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    TeacherListBean teacherListBean = (TeacherListBean) data;
                                    // Only status 0 updates the views; any other status just shows
                                    // the server's message in a toast and leaves the current
                                    // panels as they are.
                                    if (teacherListBean.getStatus()==0){
                                        // An empty result shows the "no content" panel with the
                                        // reload button hidden, unlike the offline branch, which
                                        // shows it.
                                        if (teacherListBean.getData().size()==0){
                                            act_error_tv.setText(getResources().getString(R.string.result_tv_textnull));
                                            error_btn.setImageResource(R.drawable.turun_textnull);
                                            resule_btn.setVisibility(View.GONE);
                                            act_error.setVisibility(View.VISIBLE);
                                            act_ok.setVisibility(View.GONE);
                                        }else {
                                            act_error.setVisibility(View.GONE);
                                            act_ok.setVisibility(View.VISIBLE);
                                            // Clearing first means the list holds only the newest
                                            // response. If it held 5 rows and 3 arrive, it ends
                                            // with 3 rows, not 8.
                                            listBeanList.clear();
                                            for (int a=0;a<teacherListBean.getData().size();a++){
                                                listBeanList.add(teacherListBean.getData().get(a));
                                            }
                                            stlAdapter.notifyDataSetChanged();
                                        }
                                    }else {
                                        T.showShort(StoreTeacherListActivity.this,teacherListBean.getMsg());
                                    }
                                    if (refreshType==1){
                                        if (refreshLayout!=null){
                                            refreshLayout.finishRefresh();
                                        }
                                    }else {
                                        if (refreshLayout!=null){
                                            refreshLayout.finishLoadMore();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // On failure the panels are left untouched, so any rows
                                    // already shown stay visible behind the toast.
                                    if (refreshType==1){
                                        if (refreshLayout!=null){
                                            refreshLayout.finishRefresh();
                                        }
                                    }else {
                                        if (refreshLayout!=null){
                                            refreshLayout.finishLoadMore();
                                        }
                                    }
                                    T.showShort(StoreTeacherListActivity.this,msg);
                                }
                            });
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshType==1){
                                if (refreshLayout!=null){
                                    refreshLayout.finishRefresh();
                                }
                            }else {
                                if (refreshLayout!=null){
                                    refreshLayout.finishLoadMore();
                                }
                            }
                            // Offline shows the network panel with reload visible; tapping reload
                            // calls autoRefresh, which runs this whole check again.
                            act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.VISIBLE);
                            act_ok.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }.start();
    }
    private void initRecycler() {
        stlAdapter = new StoreTeacherListAdapter(this, listBeanList);
        stlAdapter.setStlAinter(this);
        // Overriding canScrollVertically to return false stops the RecyclerView from scrolling
        // vertically by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(layoutManager);
        rv.setFocusable(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setAdapter(stlAdapter);
    }

    @OnClick({R.id.resule_btn, R.id.btn_back})
    public void onClick(View v) {
        // Both ids that the binder wires to onClick arrive here; any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.resule_btn://重新加载
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * These BaseView callbacks are empty; loading and error states are shown by the refresh header
     * and the act_error and act_ok panels instead.
     */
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

    /**
     * Called by the adapter with the chosen row's teacher id, which is passed on under the extra
     * key "teacherId".
     */
    @Override
    public void itemCheck(int teacherId) {
        Intent intent = new Intent(this, TeacherActivity.class);
        intent.putExtra("teacherId", teacherId);
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the layout's no-more-data state before reloading, so load-more is possible again
        // after a full refresh.
        refreshLayout.setNoMoreData(false);
        getData(refreshLayout, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more sends the same store request and replaces the whole list; only the finish call
        // differs from a refresh.
        getData(refreshLayout, 2);
    }
}
