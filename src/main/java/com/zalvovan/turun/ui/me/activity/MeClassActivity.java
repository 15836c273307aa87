/*
 * Shows the user's classes in four tabs (waiting, to confirm, waitlisted, ended), each a fragment
 * in a view pager chosen through a radio group. Choosing a tab sets CLASS_TYPE and, through
 * isAutoReftrsh, starts a pull-to-refresh. Refresh asks the presenter for page 1 of the selected
 * type, and load-more asks for the next page of that type and appends it. Loaded rows are held in
 * the four lists here and reach the fragments only through sendStickyEvent, with -1 for a whole
 * list or the previous size when rows were appended.
 */
package com.zalvovan.turun.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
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
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.MyClassBean;
import com.zalvovan.turun.ui.me.contract.MyClassConstact;
import com.zalvovan.turun.ui.me.fragment.ClassHbFragment;
import com.zalvovan.turun.ui.me.fragment.ClassOverFragment;
import com.zalvovan.turun.ui.me.fragment.ClassStayFragment;
import com.zalvovan.turun.ui.me.fragment.ClassTobeConfirmFragment;
import com.zalvovan.turun.ui.me.presenter.ClassPresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.Config;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.MyCycTargetViewPager;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MeClassActivity extends BaseMvpActivity<ClassPresenter> implements RadioGroup.OnCheckedChangeListener, OnRefreshListener, OnLoadMoreListener, MyClassConstact.View {


    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.class_count)
    TextView classCount;
    @Bind(R.id.class_content)
    LinearLayout classContent;
    @Bind(R.id.class_stayclass)
    RadioButton classStayclass;
    @Bind(R.id.class_staytrue)
    RadioButton classStaytrue;
    @Bind(R.id.class_over)
    RadioButton classOver;
    @Bind(R.id.class_hb)
    RadioButton class_hb;
    @Bind(R.id.class_choose_content)
    RadioGroup classChooseContent;
    @Bind(R.id.viewPager)
    MyCycTargetViewPager viewPager;
    @Bind(R.id.class_refreshlayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.class_choose_content_hsl)
    HorizontalScrollView hsv;

    /**
     * Order must match the pager indexes used in onCheckedChanged: 0 waiting, 1 to confirm, 2
     * waitlisted, 3 ended.
     */
    List<Fragment> listFragment = new ArrayList<>();
    private LoginBean.DataBean userInfo;
    //待上课1  待确认2  已结束3  候补中4
    private int CLASS_TYPE;
    /**
     * Rows loaded per type; a refresh replaces each list object with the one from the response,
     * and later pages are appended into that object.
     */
    private List<MyClassBean.DataBeanX.DataBean> foraclassList = new ArrayList<>();
    private List<MyClassBean.DataBeanX.DataBean> tobeconfirmedList = new ArrayList<>();
    private List<MyClassBean.DataBeanX.DataBean> overClassList = new ArrayList<>();
    private List<MyClassBean.DataBeanX.DataBean> hbClassList = new ArrayList<>();
    /**
     * Total page count from the last refresh, kept only if its tab was still selected when the
     * answer arrived. It is 0 while a refresh is pending, after one failed, or when the answer was
     * for a tab no longer selected; load-more then requests nothing. Every tab's load-more compares
     * its own counter against this one value.
     */
    private int defPage;
    /**
     * Page counters are 1-based. A refresh resets them to 1, and each is incremented before its
     * next-page request and restored if that request fails.
     */
    private int FOR_A_CLASS_PAGE = 1;
    private int TO_BE_CONFIRMED_PAGE = 1;
    private int OVERCLASS_PAGE = 1;
    private int HBCLASS_PAGE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_class;
    }

    @Override
    public void initView() {
        //沉浸式
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        // topview becomes a spacer as tall as the status bar, so content sits below the
        // translucent bar.
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);

        // The presenter is attached before any tab is checked, because checking a tab leads to
        // refreshes that call mPresenter.
        mPresenter = new ClassPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();

        listFragment.add(new ClassStayFragment());
        listFragment.add(new ClassTobeConfirmFragment());
        listFragment.add(new ClassHbFragment());
        listFragment.add(new ClassOverFragment());
        // The listener and the pager adapter are set before the intent check below, so checking a
        // button switches the page and starts loading that tab.
        classChooseContent.setOnCheckedChangeListener(this);
        viewPager.setAdapter(new VPAdapter(getSupportFragmentManager(), listFragment));

        Intent intent = this.getIntent();
        // A missing extra reads as 0 and, like any value other than 1, 2 or 3, falls back to the
        // waiting tab; type 4, for example, also opens it. Type 3 scrolls the tab strip to its
        // right end before checking the ended button.
        if (intent.getIntExtra("type", 0) == 1) {
            classStayclass.setChecked(true);
        } else if (intent.getIntExtra("type", 0) == 2) {
            classStaytrue.setChecked(true);
        } else if (intent.getIntExtra("type", 0) == 3) {
            hsv.fullScroll(View.FOCUS_RIGHT);
            classOver.setChecked(true);
        } else {
            classStayclass.setChecked(true);
        }

        // Counts from the cached login data fill the labels until a refresh replaces a tab's label
        // with the response's count; classCount and the ended label both show the already-taken
        // number.
        userInfo = MainApplication.getInstances().getUserInfo();
        if (userInfo != null) {
            classCount.setText("" + userInfo.getUserClassVo().getHaveAlreadyClassNum());
            classStayclass.setText("待上课(" + userInfo.getUserClassVo().getTodayWaitClassNum() + ")");
            classStaytrue.setText("待确认(" + userInfo.getUserClassVo().getToadyWaitConfirmNum() + ")");
            classOver.setText("已结束(" + userInfo.getUserClassVo().getHaveAlreadyClassNum() + ")");
            class_hb.setText("候补中(" + userInfo.getUserClassVo().getHaveCandidateClassNum() + ")");
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
    }

    /**
     * Reached from the back button through the binder's click listener.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * The view contract's four loading callbacks do nothing; loading state is shown by
     * refreshLayout.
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


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Pager index and type differ for the last two buttons: waitlisted is page 2 but type 4,
        // ended is page 3 but type 3. Each case clears its list first, so isAutoReftrsh finds it
        // empty and starts a refresh.
        switch (checkedId) {
            case R.id.class_stayclass:
                viewPager.setCurrentItem(0);
                CLASS_TYPE = 1;
                foraclassList.clear();
                isAutoReftrsh(CLASS_TYPE, foraclassList);
                break;

            case R.id.class_staytrue:
                viewPager.setCurrentItem(1);
                CLASS_TYPE = 2;
                tobeconfirmedList.clear();
                isAutoReftrsh(CLASS_TYPE, tobeconfirmedList);
                break;

            case R.id.class_hb:
                viewPager.setCurrentItem(2);
                CLASS_TYPE = 4;
                hbClassList.clear();
                isAutoReftrsh(CLASS_TYPE, hbClassList);
                break;
            case R.id.class_over:
                viewPager.setCurrentItem(3);
                CLASS_TYPE = 3;
                overClassList.clear();
                isAutoReftrsh(CLASS_TYPE, overClassList);
                break;
        }
    }

    /**
     * With an empty list, autoRefresh starts the header animation, which leads to onRefresh for
     * CLASS_TYPE. Otherwise the held rows are sent whole (-1) under the event code for classType;
     * a type outside 1 to 4 sends nothing.
     */
    private void isAutoReftrsh(int classType, List<MyClassBean.DataBeanX.DataBean> list) {
        //判断是否有数据，如果没有重新加载数据，如果有数据直接发送EVENT
        if (list.size() <= 0) {
            refreshLayout.autoRefresh();
        } else {
            if (classType == 1) {
                sendStickyEvent(EventCode.FOR_A_CLASS_TYPE, list, -1);
            } else if (classType == 2) {
                sendStickyEvent(EventCode.TO_BE_CONFIRMED_TYPE, list, -1);
            } else if (classType == 3) {
                sendStickyEvent(EventCode.HAS_ENDED_TYPE, list, -1);
            } else if (classType == 4) {
                sendStickyEvent(EventCode.HB_ENDED_TYPE, list, -1);
            }
        }
    }

    @Override
    protected void recEvent(Event event) {
        super.recStickyEvent(event);
        // Tab code 21 reloads the selected tab from page 1; other codes are ignored here.
        switch (event.getTabCode()) {
            case 21:

                refreshLayout.autoRefresh();

                break;
        }
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // type is captured now, so a late answer fills the list of the tab that asked even if the
        // user has switched tabs since.
        final int type = CLASS_TYPE;
        // Zeroing defPage makes load-more request nothing until this answer sets the page count.
        defPage = 0;
        // Always page "1", with the same Config.PAGE_NUMBER value that load-more passes.
        mPresenter.getStayClassData(SPUtils.getInstance().getInt("userId", 0) + "", Config.PAGE_NUMBER + "", "1", type + "", new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                MyClassBean classBean = (MyClassBean) data;
                // Only an answer for the tab still selected sets the page limit load-more uses.
                if (type == CLASS_TYPE) {
                    defPage = classBean.getData().getPages();
                }

                // pages is read before the status check; it only feeds isFinish for the matching
                // type.
                int pages = classBean.getData().getPages();

                // Status 0 is the only success case; any other status shows the server message and
                // leaves lists, counters and labels as they were.
                if (classBean.getStatus() == 0) {
                    //待上课
                    if (type == 1) {
                        FOR_A_CLASS_PAGE = 1;
                        foraclassList.clear();
                        // The response's list itself becomes foraclassList, and later pages of
                        // this type are appended into it.
                        foraclassList = classBean.getData().getData();
                        sendStickyEvent(EventCode.FOR_A_CLASS_TYPE, foraclassList, -1);///发送event
                        classStayclass.setText("待上课(" + classBean.getData().getCount() + ")");
                        isFinish(pages, FOR_A_CLASS_PAGE, refreshLayout);
                    }
                    //待确认
                    if (type == 2) {
                        TO_BE_CONFIRMED_PAGE = 1;
                        tobeconfirmedList.clear();
                        tobeconfirmedList = classBean.getData().getData();
                        sendStickyEvent(EventCode.TO_BE_CONFIRMED_TYPE, tobeconfirmedList, -1);///发送event
                        classStaytrue.setText("待确认(" + classBean.getData().getCount() + ")");
                        isFinish(pages, TO_BE_CONFIRMED_PAGE, refreshLayout);
                    }
                    //已结束课程
                    if (type == 3) {
                        OVERCLASS_PAGE = 1;
                        overClassList.clear();
                        overClassList = classBean.getData().getData();
                        sendStickyEvent(EventCode.HAS_ENDED_TYPE, overClassList, -1);///发送event
                        classOver.setText("已结束(" + classBean.getData().getCount() + ")");
                        isFinish(pages, OVERCLASS_PAGE, refreshLayout);
                    }
                    if(type==4){
                        HBCLASS_PAGE = 1;
                        hbClassList.clear();
                        hbClassList = classBean.getData().getData();
                        sendStickyEvent(EventCode.HB_ENDED_TYPE, hbClassList, -1);///发送event
                        class_hb.setText("候补中(" + classBean.getData().getCount() + ")");
                        isFinish(pages, HBCLASS_PAGE, refreshLayout);
                    }

                } else {
                    T.showShort(MeClassActivity.this, classBean.getMsg());
                }
                // finishRefresh runs after both a success and a non-zero status, ending the header
                // animation.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the lists and page counters keep their previous values.
                refreshLayout.finishRefresh();
                T.showShort(MeClassActivity.this, msg);
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Clears any no-more-data state first so the footer can load again.
        refreshLayout.setNoMoreData(false);
        if (CLASS_TYPE == 1) {
            // Example: after a refresh reporting 3 pages the counter is 1; the first load-more
            // asks for page 2, the second for page 3, and the third only finishes because 3 < 3
            // fails.
            if (FOR_A_CLASS_PAGE < defPage) {
                FOR_A_CLASS_PAGE++;
                requestData(SPUtils.getInstance().getInt("userId", 0) + "", Config.PAGE_NUMBER, FOR_A_CLASS_PAGE, CLASS_TYPE, refreshLayout);

            } else {
                refreshLayout.finishLoadMore();
            }
        } else if (CLASS_TYPE == 2) {
            if (TO_BE_CONFIRMED_PAGE < defPage) {
                TO_BE_CONFIRMED_PAGE++;
                requestData(SPUtils.getInstance().getInt("userId", 0) + "", Config.PAGE_NUMBER, TO_BE_CONFIRMED_PAGE, CLASS_TYPE, refreshLayout);
            } else {
                refreshLayout.finishLoadMore();
            }
        }else if(CLASS_TYPE == 3){
            if (OVERCLASS_PAGE < defPage) {
                OVERCLASS_PAGE++;
                requestData(SPUtils.getInstance().getInt("userId", 0) + "", Config.PAGE_NUMBER, OVERCLASS_PAGE, CLASS_TYPE, refreshLayout);
            } else {
                refreshLayout.finishLoadMore();
            }
        }else if(CLASS_TYPE == 4){
            if (HBCLASS_PAGE < defPage) {
                HBCLASS_PAGE++;
                requestData(SPUtils.getInstance().getInt("userId", 0) + "", Config.PAGE_NUMBER, HBCLASS_PAGE, CLASS_TYPE, refreshLayout);
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Fetches one further page for type; the caller has already advanced that type's counter, and
     * the counter is put back if the page is not delivered.
     */
    private void requestData(String userId, int pageNumber, int page, final int type, final RefreshLayout refreshLayout) {

        mPresenter.getStayClassData(userId, pageNumber + "", page + "", type + "", new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                MyClassBean liveClassVideoBean = (MyClassBean) data;
                int pages = liveClassVideoBean.getData().getPages();
                if (liveClassVideoBean.getStatus() == 0) {

                    if (type == 1) {
                        // size, taken before appending, is the index of the first new row and is
                        // sent with the event in place of -1.
                        int size = foraclassList.size();
                        foraclassList.addAll(size, liveClassVideoBean.getData().getData());
                        sendStickyEvent(EventCode.FOR_A_CLASS_TYPE, foraclassList, size);
                        isFinish(pages, FOR_A_CLASS_PAGE, refreshLayout);
                    } else if (type == 2) {
                        int size = tobeconfirmedList.size();
                        tobeconfirmedList.addAll(size, liveClassVideoBean.getData().getData());
                        sendStickyEvent(EventCode.TO_BE_CONFIRMED_TYPE, tobeconfirmedList, size);
                        isFinish(pages, TO_BE_CONFIRMED_PAGE, refreshLayout);
                    }else if(type == 3) {
                        int size = overClassList.size();
                        overClassList.addAll(size, liveClassVideoBean.getData().getData());
                        sendStickyEvent(EventCode.HAS_ENDED_TYPE, overClassList, size);
                        isFinish(pages, OVERCLASS_PAGE, refreshLayout);
                    }else if(type == 4) {
                        int size = hbClassList.size();
                        hbClassList.addAll(size, liveClassVideoBean.getData().getData());
                        sendStickyEvent(EventCode.HB_ENDED_TYPE, hbClassList, size);
                        isFinish(pages, HBCLASS_PAGE, refreshLayout);
                    }


                } else {
                    // Example: counter 2 was raised to 3 for this request; restoring sets it back
                    // to 2, so the next load-more asks for page 3 again.
                    restorePage(type);
                    refreshLayout.finishLoadMore();
                    T.showShort(MeClassActivity.this, liveClassVideoBean.getMsg());
                }


            }

            @Override
            public void onFailure(String msg) {
                T.showShort(MeClassActivity.this, msg);
                restorePage(type);
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Decrements the counter for type, and types outside 1 to 4 change nothing. Called only after
     * a next-page request failed or returned a non-zero status.
     */
    private void restorePage(int type) {
        if (type == 1) {
            FOR_A_CLASS_PAGE--;
        } else if (type == 2) {
            TO_BE_CONFIRMED_PAGE--;
        } else if (type == 3) {
            OVERCLASS_PAGE--;
        } else if (type == 4) {
            HBCLASS_PAGE--;
        }
    }


    /**
     * Called after each page is applied, ending the footer's load-more state.
     */
    private void isFinish(int page, int currentPage, RefreshLayout refreshLayout) {
        if (currentPage < page) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
