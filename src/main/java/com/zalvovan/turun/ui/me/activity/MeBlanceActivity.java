/*
 * Shows the user's balance together with three paged histories (all entries, expenses, recharges)
 * that the user switches between with radio buttons. Each radio check moves the pager to the
 * matching fragment, records the tab in BLANCE_TYPE and starts a pull-to-refresh. onRefresh and
 * onLoadMore set that tab's page counter and call request, which asks BlancePresenter for one page
 * of history. On success the page replaces or extends the tab's list and is passed to sendEvent
 * with a tab code. The balance label is overwritten from each successful response. On a bad status
 * or failure a message is shown, and after a load-more the page counter is stepped back.
 */
package com.zalvovan.turun.ui.me.activity;

import android.content.Intent;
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
import com.zalvovan.turun.bean.ConsumptionHistoryBean;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.TopUpHistoryBean;
import com.zalvovan.turun.bean.UserBlanceHistoryBean;
import com.zalvovan.turun.ui.me.contract.MyBlanceContract;
import com.zalvovan.turun.ui.me.fragment.BlanceExpenseAllFragment;
import com.zalvovan.turun.ui.me.fragment.BlanceExpenseFragment;
import com.zalvovan.turun.ui.me.fragment.BlanceRechargeFragment;
import com.zalvovan.turun.ui.me.presenter.BlancePresenter;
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

public class MeBlanceActivity extends BaseMvpActivity<BlancePresenter> implements
        RadioGroup.OnCheckedChangeListener, OnRefreshListener, OnLoadMoreListener ,MyBlanceContract.View{


    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.myblance_text)
    TextView myblanceText;
    @Bind(R.id.blance_content)
    LinearLayout blanceContent;
    @Bind(R.id.myblance_choose_content)
    RadioGroup myblanceChooseContent;
    @Bind(R.id.viewPager)
    MyCycTargetViewPager viewPager;
    @Bind(R.id.blance_expense_calendar)
    RadioButton blanceExpenseCalendar;
    @Bind(R.id.blance_recharge_record)
    RadioButton blanceRechargeRecord;
    @Bind(R.id.blance_expense_all)
    RadioButton blanceExpenseAll;

    /**
     * The order of adding sets pager positions: 0 is all entries, 1 is expenses, 2 is recharges,
     * matching the indexes used in onCheckedChanged.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private LoginBean.DataBean userInfo;
    /**
     * Tab code sent to the server: 3 for all, 1 for expenses, 2 for recharges. It is 0 until a
     * radio button is checked, and the branches in onRefresh, onLoadMore and request treat 0 the
     * same as 3.
     */
    private int BLANCE_TYPE;
    private int page = 1;
    /**
     * One-based page numbers, one per tab. Each is reset to 1 on refresh and raised by one before
     * a load-more. restorePage lowers it again when that load-more fails.
     */
    private int conPage = 1;
    private int topupPage = 1;
    private int all = 1;
    private List<ConsumptionHistoryBean.DataBeanX.DataBean> conList = new ArrayList<>();

    private List<TopUpHistoryBean.DataBeanX.DataBean> topUpList = new ArrayList<>();
    /**
     * Loaded rows per tab: list for expenses (type 1), list2 for recharges (type 2), list3 for all
     * entries (type 3, or 0).
     */
    private List<UserBlanceHistoryBean.DataBeanX.DataBean> list = new ArrayList<>();
    private List<UserBlanceHistoryBean.DataBeanX.DataBean> list2 = new ArrayList<>();
    private List<UserBlanceHistoryBean.DataBeanX.DataBean> list3 = new ArrayList<>();
    private String TAG = "MeBlanceActivity";
    @Override
    public int getLayoutId() {


        return R.layout.activity_me_blance;
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // Sizes the spacer view to the status bar height; the cast requires that its parent lay it
        // out with LinearLayout params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topview.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(layoutParams);


        // The presenter must exist before the first request, because the setChecked call below
        // already leads to a refresh.
        mPresenter = new BlancePresenter();
        mPresenter.attachView(this);


        SetTranslanteBar();


        listFragment.add(new BlanceExpenseAllFragment());
        listFragment.add(new BlanceExpenseFragment());
        listFragment.add(new BlanceRechargeFragment());

        // Registered before setChecked(true) so that the initial selection goes through
        // onCheckedChanged, which sets BLANCE_TYPE to 3 and calls autoRefresh; the refresh
        // listeners themselves are attached a few lines further down.
        myblanceChooseContent.setOnCheckedChangeListener(this);
        VPAdapter adapter = new VPAdapter(getSupportFragmentManager(), listFragment);
        viewPager.setAdapter(adapter);
        blanceExpenseAll.setChecked(true);

        // Shows the stored balance from the logged-in user, if any, until the first successful
        // response replaces it with the server's count.
        userInfo = MainApplication.getInstances().getUserInfo();
        if (userInfo != null) {
            myblanceText.setText(userInfo.getUserInfoVo().getBalance());
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        MRefreshHeader mHeader = new MRefreshHeader(this);
        refreshLayout.setRefreshHeader(mHeader);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));


    }



    /**
     * Reached through the click listeners set by the view binder; any id other than the two listed
     * does nothing.
     */
    @OnClick({R.id.back_btn, R.id.blance_recharg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:

                finish();
                break;
            case R.id.blance_recharg:

                Intent intent2 = new Intent(this, TopUpActivity.class);
                startActivity(intent2);


                break;
        }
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

    /**
     * Every branch moves the pager, sets the tab code and refreshes, so switching tabs always
     * reloads that tab from page 1.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.blance_expense_all:
                viewPager.setCurrentItem(0);
                BLANCE_TYPE = 3;
                isAutoRefresh();

                break;
            case R.id.blance_expense_calendar:
                viewPager.setCurrentItem(1);
                BLANCE_TYPE = 1;
                isAutoRefresh();
                break;
            case R.id.blance_recharge_record:
                viewPager.setCurrentItem(2);
                BLANCE_TYPE = 2;
                isAutoRefresh();
                break;
            default:

                break;

        }
    }

    private void isAutoRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Resets the current tab's counter to 1 and requests it with TYPE 1, which makes request
     * replace that tab's list rather than append to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (BLANCE_TYPE == 1) {
            conPage = 1;
            request(1, "" + conPage, BLANCE_TYPE, refreshLayout);
        } else if (BLANCE_TYPE == 2) {
            topupPage = 1;
            request(1, "" + topupPage, BLANCE_TYPE, refreshLayout);

        } else {
            all = 1;
            request(1, "" + all, BLANCE_TYPE, refreshLayout);
        }
    }

    /**
     * TYPE is 1 for a refresh and 2 for a load-more; type is the tab code. Clearing the
     * no-more-data flag first lets the footer load again after a tab had reached its last page.
     */
    private void request(final int TYPE, String currentpage, final int type, final RefreshLayout refreshLayout) {
        refreshLayout.setNoMoreData(false);

        // The user id comes from preferences, defaulting to 0, and the page size from
        // Config.PAGE_NUMBER; all numbers are sent as strings.
        mPresenter.getUserBlanceHistory(SPUtils.getInstance().getInt("userId", 0)+"", Config.PAGE_NUMBER+"", currentpage, type, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                UserBlanceHistoryBean ubhb = (UserBlanceHistoryBean) data;
                // Only status 0 fills the lists; any other status takes the message path below.
                if (ubhb.getStatus() == 0) {
                    int pages = ubhb.getData().getPages();
                    myblanceText.setText(ubhb.getData().getCount()+"");
                    if (type == 1) {
                        if (TYPE == 1) {
                            list.clear();
                            list.addAll(ubhb.getData().getData());
                            sendEvent(11, list, 0);

                            refreshLayout.finishRefresh();

                        } else {
                            // The size before appending goes to sendEvent; if list held 10 rows
                            // and 10 more arrive, the call passes 20 rows and 10.
                            int size = list.size();
                            list.addAll(ubhb.getData().getData());

                            sendEvent(11, list, size);


                            // The footer stays active only while the counter is below the server's
                            // page total: with 3 pages, page 2 calls finishLoadMore and page 3
                            // marks no more data.
                            if (conPage < pages) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();

                            }
                        }

                    } else if (type == 2) {
                        if (TYPE == 1) {

                            list2.clear();
                            list2.addAll(ubhb.getData().getData());
                            sendEvent(12, list2, 0);

                            refreshLayout.finishRefresh();


                        } else {


                            int size = list2.size();
                            list2.addAll(ubhb.getData().getData());
                            sendEvent(12, list2, size);


                            if (topupPage < pages) {

                                refreshLayout.finishLoadMore();
                            } else {

                                refreshLayout.finishLoadMoreWithNoMoreData();

                            }

                        }

                    } else {
                        if (TYPE == 1) {
                            list3.clear();
                            list3.addAll(ubhb.getData().getData());
                            sendEvent(19, list3, 0);

                            refreshLayout.finishRefresh();

                        } else {
                            int size = list3.size();
                            list3.addAll(ubhb.getData().getData());
                            sendEvent(19, list3, size);

                            if (all < pages) {
                                refreshLayout.finishLoadMore();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();

                            }
                        }
                    }
                } else {
                    // Shows the server's message; a refresh just stops, while a load-more rolls
                    // its page counter back so the next attempt asks for the same page again.
                    T.showShort(MeBlanceActivity.this, ubhb.getMsg());
                    if (TYPE == 1) {
                        refreshLayout.finishRefresh();

                    } else {
                        restorePage(type);
                        refreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Handled like a bad status, with msg as the text shown.
                T.showShort(MeBlanceActivity.this, msg);
                if (TYPE == 1) {
                    refreshLayout.finishRefresh();

                } else {
                    restorePage(type);
                    refreshLayout.finishLoadMore();

                }


            }
        });
    }


    /**
     * Reverses the increment done by onLoadMore, so a failed request for page 3 leaves the counter
     * at 2. A refresh does not call it, so the counter stays at 1.
     */
    private void restorePage(int type) {
        if (type == 1) {
            conPage--;
        } else if (type == 2) {
            topupPage--;
        } else {
            all--;
        }
    }

    /**
     * Raises the current tab's counter before requesting it, so the counter already names the page
     * that request fetches.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (BLANCE_TYPE == 1) {
            conPage++;
            request(2, "" + conPage, BLANCE_TYPE, refreshLayout);
        } else if (BLANCE_TYPE == 2) {
            topupPage++;
            request(2, "" + topupPage, BLANCE_TYPE, refreshLayout);
        } else {
            all++;
            request(2, "" + all, BLANCE_TYPE, refreshLayout);
        }

    }
}
