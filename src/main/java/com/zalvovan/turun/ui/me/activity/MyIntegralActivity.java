/*
 * Shows the user's points history in three tabs whose lists are loaded page by page from the
 * server through IntegralPresenter. Checking a radio button moves the pager, sets INTEGRAL_TYPE
 * and triggers an auto refresh; the refresh and load-more callbacks pick that type's page counter
 * and call requestData. The response replaces or extends that type's list (list1, list2 or list3),
 * updates the total shown in integralCount and hands the list to sendEvent with codes 13, 14 or 15
 * and the index where new rows begin. Each request closes the refresh or load-more indicator it
 * opened, on success, server error or failure alike.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.VPAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.IntegralBean;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.ui.me.contract.MyIntegralContract;
import com.zalvovan.turun.ui.me.fragment.IntegralAllFragment;
import com.zalvovan.turun.ui.me.fragment.IntegralExpenseFragment;
import com.zalvovan.turun.ui.me.fragment.IntegralFetchFragment;
import com.zalvovan.turun.ui.me.presenter.IntegralPresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.Config;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.MyCycTargetViewPager;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseMvpActivity<IntegralPresenter> implements RadioGroup.OnCheckedChangeListener, OnLoadMoreListener, OnRefreshListener, MyIntegralContract.View {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.integral_count)
    TextView integralCount;
    @Bind(R.id.integral_content)
    LinearLayout integralContent;
    @Bind(R.id.integral_all)
    RadioButton integralAll;
    @Bind(R.id.integral_access)
    RadioButton integralAccess;
    @Bind(R.id.integral_choose_content)
    RadioGroup integralChooseContent;
    @Bind(R.id.viewPager)
    MyCycTargetViewPager viewPager;
    @Bind(R.id.intergal_stale)
    RadioButton integralStale;

    private LoginBean.DataBean userInfo;

    List<Fragment> listFragment = new ArrayList<>();
    @Bind(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Query type sent to the server (1, 2 or 3). It is read when a request is sent, to pick the page
     * counter and the type the request carries; the response updates the list of that type.
     */
    private int INTEGRAL_TYPE = 1;
    /**
     * Page counters for query types 1, 2 and 3: reset to 1 on refresh, incremented before a
     * load-more request, and stepped back by rollBackPage when that request fails.
     */
    private int TYPE1_PAGE = 1;
    private int TYPE2_PAGE = 1;
    private int TYPE3_PAGE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    /**
     * Rows collected so far for query types 1, 2 and 3; a refresh clears and refills one, a
     * load-more appends to it.
     */
    private List<IntegralBean.DataBeanX.DataBean> list1 = new ArrayList<>();
    private List<IntegralBean.DataBeanX.DataBean> list2 = new ArrayList<>();
    private List<IntegralBean.DataBeanX.DataBean> list3 = new ArrayList<>();

    @Override
    public void initView() {
        // The cast requires topview's parent to be a LinearLayout; its height is set to the status
        // bar height so the content starts below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter must be attached before any refresh runs, because the initial tab check
        // below starts a request through mPresenter.
        mPresenter = new IntegralPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        listFragment.add(new IntegralAllFragment());
        listFragment.add(new IntegralFetchFragment());
        listFragment.add(new IntegralExpenseFragment());

        integralChooseContent.setOnCheckedChangeListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        VPAdapter vpAdapter = new VPAdapter(getSupportFragmentManager(), listFragment);
        viewPager.setAdapter(vpAdapter);
        // The count from cached user info is shown first; the first successful response overwrites
        // it with the server's count.
        userInfo = MainApplication.getInstances().getUserInfo();
        if (userInfo != null) {
            integralCount.setText(userInfo.getUserInfoVo().getIntegrate());
        }
        // When this changes the checked button it runs onCheckedChanged, which selects page 0,
        // sets query type 3 and auto-refreshes, so the first page of type 3 loads on open.
        integralAll.setChecked(true);
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Page and query type do not follow the same order: page 2 queries type 1, page 0 type 3,
        // page 1 type 2; the page counters are keyed by query type, not by page.
        switch (checkedId) {
            case R.id.intergal_stale:
                viewPager.setCurrentItem(2);
                INTEGRAL_TYPE = 1;
                isAutoRefresh();
                break;
            case R.id.integral_all:
                viewPager.setCurrentItem(0);
                INTEGRAL_TYPE = 3;
                isAutoRefresh();
                break;
            case R.id.integral_access:
                viewPager.setCurrentItem(1);
                INTEGRAL_TYPE = 2;
                isAutoRefresh();
                break;
        }
    }

    /**
     * autoRefresh shows the refresh header and leads to onRefresh, which is where the request is
     * actually sent.
     */
    private void isAutoRefresh() {
        refreshLayout.autoRefresh();
    }


    /**
     * Returns true so the base activity can deliver events to recEvent, which only defers to the
     * base handling.
     */
    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request so the new page number is sent; with counter 1,
        // the first load-more asks for page 2.
        if (INTEGRAL_TYPE == 1) {
            TYPE1_PAGE++;
            requestData(2, refreshLayout, TYPE1_PAGE, INTEGRAL_TYPE);
        } else if (INTEGRAL_TYPE == 2) {
            TYPE2_PAGE++;
            requestData(2, refreshLayout, TYPE2_PAGE, INTEGRAL_TYPE);

        } else {
            TYPE3_PAGE++;
            requestData(2, refreshLayout, TYPE3_PAGE, INTEGRAL_TYPE);

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts the current type at page 1; the other types keep their counters.
        if (INTEGRAL_TYPE == 1) {
            TYPE1_PAGE = 1;
            requestData(1, refreshLayout, TYPE1_PAGE, INTEGRAL_TYPE);

        } else if (INTEGRAL_TYPE == 2) {
            TYPE2_PAGE = 1;
            requestData(1, refreshLayout, TYPE2_PAGE, INTEGRAL_TYPE);
        } else {
            TYPE3_PAGE = 1;
            requestData(1, refreshLayout, TYPE3_PAGE, INTEGRAL_TYPE);
        }
    }


    /**
     * TYPE is the mode (1 refresh, 2 load-more), currentpage the page asked for and type the query
     * type; all three are captured by the callback, so the response is handled for the mode and
     * type it was sent with.
     */
    private void requestData(int TYPE,RefreshLayout refreshLayout,int currentpage,int type) {
        // Clears any earlier no-more-data state, so the footer can load again after a refresh or a
        // tab switch.
        refreshLayout.setNoMoreData(false);
        // The user id is read from SPUtils with 0 as default when none is stored; every argument
        // is sent as a string.
        mPresenter.getIntegral("" + SPUtils.getInstance().getInt("userId", 0), "" + Config.PAGE_NUMBER, "" + currentpage, "" + type, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                IntegralBean integralBean = (IntegralBean) data;
                if (integralBean.getStatus() == 0){
                    // p is the server's page count; a load-more compares the type's counter with
                    // it to decide whether more pages remain.
                    int p = integralBean.getData().getPages();
                    integralCount.setText(""+integralBean.getData().getCount());
                    // The branch follows the query type the request was sent with, not the tab
                    // selected when the response arrives.
                    if (type == 1) {
                        // On refresh the list is replaced and the event carries start index 0,
                        // meaning the whole list is new.
                        if (TYPE == 1) {
                            list1.clear();
                            list1.addAll(integralBean.getData().getData());
                            sendEvent(13, list1,0);
                            refreshLayout.finishRefresh();
                        } else {
                            // index is the size before appending; with 10 rows held and 10 more
                            // arriving, the event carries index 10, where the new rows start.
                            int index = list1.size();
                            list1.addAll(integralBean.getData().getData());
                            sendEvent(13, list1,index);
                            // With p = 3, pages 2 and 3 arrive as counters 2 and 3; counter 2
                            // keeps load-more on, counter 3 ends it with no more data.
                            if (TYPE1_PAGE < p) {
                                refreshLayout.finishLoadMore();
                            }else{
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }else if (type == 2) {
                        if (TYPE == 1) {
                            list2.clear();
                            list2.addAll(integralBean.getData().getData());
                            sendEvent(14, list2,0);
                            refreshLayout.finishRefresh();
                        } else {
                            int index = list2.size();
                            list2.addAll(integralBean.getData().getData());
                            sendEvent(14, list2,index);
                            if (TYPE2_PAGE < p) {
                                refreshLayout.finishLoadMore();
                            }else{
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        if (TYPE == 1) {
                            list3.clear();
                            list3.addAll(integralBean.getData().getData());
                            sendEvent(15, list3,0);
                            refreshLayout.finishRefresh();
                        } else {
                            int index = list3.size();
                            list3.addAll(integralBean.getData().getData());
                            sendEvent(15, list3,index);
                            if (TYPE3_PAGE < p) {
                                refreshLayout.finishLoadMore();
                            }else{
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }else{
                    // A nonzero status is handled like a failure: close the indicator, roll back a
                    // load-more page, and show the server's message.
                    if (TYPE == 1){
                        refreshLayout.finishRefresh();
                    }else{
                        rollBackPage(type, currentpage);
                        refreshLayout.finishLoadMore();
                    }
                    T.showShort(MyIntegralActivity.this,integralBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the matching indicator is closed too. A failed load-more returns
                // the page counter to its previous value.
                if (TYPE == 1){
                    refreshLayout.finishRefresh();
                }else{
                    rollBackPage(type, currentpage);
                    refreshLayout.finishLoadMore();
                }
                T.showShort(MyIntegralActivity.this,msg);
            }
        });
    }

    /**
     * Undoes a load-more increment only if the counter still holds the requested page; if a
     * refresh reset it to 1 meanwhile, it stays at 1. Example: counter 3, page 3 fails, counter
     * becomes 2, and the next load-more retries page 3.
     */
    private void rollBackPage(int type, int currentpage) {
        if (type == 1) {
            if (TYPE1_PAGE == currentpage) TYPE1_PAGE = currentpage - 1;
        } else if (type == 2) {
            if (TYPE2_PAGE == currentpage) TYPE2_PAGE = currentpage - 1;
        } else {
            if (TYPE3_PAGE == currentpage) TYPE3_PAGE = currentpage - 1;
        }
    }

    /**
     * Loading state shows through the refresh header and footer, so these contract callbacks do
     * nothing.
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

}
