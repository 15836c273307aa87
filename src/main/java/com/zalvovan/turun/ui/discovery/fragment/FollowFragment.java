/*
 * Shows a paged feed of posts by users the signed-in user follows, with pull-to-refresh and
 * load-more, and keeps that feed in step with likes, follow changes, comments, reports and edits
 * made on other screens. initView puts six row delegates into one DelegationAdapter and makes this
 * fragment the callback target for all of them. onRefresh and onLoadMore set page and REFRESH_TYPE
 * and then call request, whose presenter callback either replaces list or appends to it. The field
 * list is the one backing list given to the adapter, and list2 is scratch space used while list is
 * rebuilt to keep only followed items. Several actions first check the "loginflag" preference and
 * show NoLoginDialog when it is false.
 */
package com.zalvovan.turun.ui.discovery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.hotdoor.HotDoorFourImageAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorImageAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorNineImageAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorTextViewAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorVidaoAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorVidaoAdapter2;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseMVPLazyFragment;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.activity.UserDiscoveryActivity;
import com.zalvovan.turun.ui.discovery.activity.VideoPlayActivity;
import com.zalvovan.turun.ui.discovery.activity.VideoPlayActivity2;
import com.zalvovan.turun.ui.discovery.contract.DiscoveryContract;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.ui.discovery.presenter.DiscoveryPresenter;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.Config;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.DiscoveryMorePPW;
import com.zalvovan.turun.view.DiscoveryWarnPPW;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.NoLoginDialog;
import com.kevin.delegationadapter.DelegationAdapter;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseMVPLazyFragment<DiscoveryPresenter> implements DiscoveryContract.View, OnRefreshListener, OnLoadMoreListener, Listener.PraiseListener, Listener.UserAttendListener, Listener.VideoDetails, Listener.Comment, Listener.HardDown, Listener.More {
    private String TAG = "FollowFragment";

    /**
     * One adapter for the RecyclerView. It picks among the six delegates added in initView and is
     * given the same list again after every change.
     */
    private DelegationAdapter delegationAdapter;

    @Bind(R.id.discovery_hotdoor_rv)
    RecyclerView discoveryHotdoorRv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.fragment_follow_text)
    TextView textTip;
    /**
     * Page number sent to the server. It starts at 1, is reset to 1 on refresh and is raised
     * before load-more. The failure paths in request lower it again so the next attempt asks for
     * the same page.
     */
    private int page = 1;
    private LoginBean.DataBean userInfo;
    /**
     * Items now shown. The adapter is given this same list after each change, so every edit goes
     * here first.
     */
    private List<UserDynamic.DataBean> list = new ArrayList<>();
    /**
     * Scratch copy. The follow filters copy list into it, clear list, then add back only the items
     * whose isAttend is 1.
     */
    private List<UserDynamic.DataBean> list2 = new ArrayList<>();

    /**
     * 1 means refresh, which replaces list; 2 means load-more, which appends to list. The
     * callbacks in request read it to pick their branch.
     */
    private int REFRESH_TYPE;

    /**
     * Set to the current instance in initView, so other code can reach this fragment statically
     * only after initView has run.
     */
    public static FollowFragment ff;
    @Bind(R.id.act_error)
    RelativeLayout act_Error;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.resule_btn)
    TextView resule_btn;

    /**
     * Order matters here. The presenter is attached before any request, and the refresh and
     * load-more listeners are set before autoRefresh, because autoRefresh triggers onRefresh.
     */
    @Override
    protected void initView(View view) {
        ff = this;
        mPresenter = new DiscoveryPresenter();
        mPresenter.attachView(this);
        EventBusUtil.register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        discoveryHotdoorRv.setLayoutManager(layoutManager);
        delegationAdapter = new DelegationAdapter();
        // Every delegate gets this fragment as its like, follow, comment, avatar and more
        // listener. Of the delegates set up here, only the two video delegates also get
        // setVideoShow, so videoShow is reached only from their rows.
        HotDoorImageAdapter hotDoorImageAdapter = new HotDoorImageAdapter(getContext(), true, 1);
        hotDoorImageAdapter.setPraisListener(this);
        hotDoorImageAdapter.setUserAttend(this);
        hotDoorImageAdapter.setComment(this);
        hotDoorImageAdapter.setHardDown(this);
        hotDoorImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorImageAdapter);
        HotDoorTextViewAdapter hotDoorTextViewAdapter = new HotDoorTextViewAdapter(getContext(), true, 1);
        hotDoorTextViewAdapter.setPraisListener(this);
        hotDoorTextViewAdapter.setUserAttend(this);
        hotDoorTextViewAdapter.setComment(this);
        hotDoorTextViewAdapter.setHardDown(this);
        hotDoorTextViewAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorTextViewAdapter);
        HotDoorVidaoAdapter hotDoorVidaoAdapter = new HotDoorVidaoAdapter(getContext(), true, 1);
        hotDoorVidaoAdapter.setPraisListener(this);
        hotDoorVidaoAdapter.setUserAttend(this);
        hotDoorVidaoAdapter.setVideoShow(this);
        hotDoorVidaoAdapter.setComment(this);
        hotDoorVidaoAdapter.setHardDown(this);
        hotDoorVidaoAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorVidaoAdapter);
        HotDoorVidaoAdapter2 hotDoorVidaoAdapter2 = new HotDoorVidaoAdapter2(getContext(), true, 1);
        hotDoorVidaoAdapter2.setPraisListener(this);
        hotDoorVidaoAdapter2.setUserAttend(this);
        hotDoorVidaoAdapter2.setVideoShow(this);
        hotDoorVidaoAdapter2.setComment(this);
        hotDoorVidaoAdapter2.setHardDown(this);
        hotDoorVidaoAdapter2.setMore(this);
        delegationAdapter.addDelegate(hotDoorVidaoAdapter2);
        HotDoorFourImageAdapter hotDoorFourImageAdapter = new HotDoorFourImageAdapter(getActivity(), true, 1);
        hotDoorFourImageAdapter.setPraisListener(this);
        hotDoorFourImageAdapter.setUserAttend(this);
        hotDoorFourImageAdapter.setComment(this);
        hotDoorFourImageAdapter.setHardDown(this);
        hotDoorFourImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorFourImageAdapter);
        HotDoorNineImageAdapter hotDoorNineImageAdapter = new HotDoorNineImageAdapter(getActivity(), true, 1);
        hotDoorNineImageAdapter.setPraisListener(this);
        hotDoorNineImageAdapter.setUserAttend(this);
        hotDoorNineImageAdapter.setComment(this);
        hotDoorNineImageAdapter.setHardDown(this);
        hotDoorNineImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorNineImageAdapter);
        discoveryHotdoorRv.setAdapter(delegationAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()));
        // The first page loads at once only when the saved login flag is set. Otherwise the list
        // stays empty until onResume or a login event.
        if (SPUtils.getInstance().getBoolean("loginflag", false)) {
            refreshLayout.autoRefresh();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_follow;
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
     * The user is read again on every resume. With a user, the list is shown and refreshed only
     * when nothing is loaded yet, so coming back keeps the current items. Without a user, the
     * "未登录" tip is shown, and onClick turns that tip into a link to LoginActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfo = MainApplication.getInstances().getUserInfo();
        if (userInfo != null) {
            textTip.setVisibility(View.GONE);
            discoveryHotdoorRv.setVisibility(View.VISIBLE);
            if (list.size() == 0) {
                refreshLayout.autoRefresh();
            }
        } else {
            textTip.setVisibility(View.VISIBLE);
            textTip.setText("未登录");
            discoveryHotdoorRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Without the login flag, the spinner is stopped at once and no request is made.
        if (SPUtils.getInstance().getBoolean("loginflag", false)) {
            REFRESH_TYPE = 1;
            page = 1;
            request(refreshLayout);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 请求正常数据
     *
     * @param refreshLayout
     */
    private void request(RefreshLayout refreshLayout) {
        if (SPUtils.getInstance().getBoolean("loginflag", false)) {
            // Clears the no-more-data state that a short page sets, so load-more works again after
            // a refresh.
            refreshLayout.setNoMoreData(false);
            // The connectivity check runs on a worker thread. Every view change is posted back
            // with runOnUiThread, because Android views may only be touched on the main thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    boolean connected = AppConstant.isNetWork();
                    final Activity activity = getActivity();
                    // A detached fragment has no activity to post to, so the thread ends here
                    // without touching any view.
                    if (activity == null) return;
                    if (connected) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                act_Error.setVisibility(View.GONE);
                                discoveryHotdoorRv.setVisibility(View.VISIBLE);
                                // userInfo comes from onResume or the login event. When it is
                                // null, no request is sent.
                                if (userInfo != null) {
                                    // Asks for one page of Config.PAGE_NUMBER items at index page
                                    // for the saved userId, which is 0 when none is stored.
                                    mPresenter.getUserDynamic(Integer.parseInt("45"), SPUtils.getInstance().getInt("userId", 0), 2, page, Config.PAGE_NUMBER, new RequestListener() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            UserDynamic userDynamic = (UserDynamic) data;
                                            // A refresh replaces the whole list. An empty first
                                            // page leaves the list blank and shows the "未关注" tip.
                                            if (REFRESH_TYPE == 1) {
                                                list.clear();
                                                list.addAll(userDynamic.getData());
                                                delegationAdapter.setDataItems(list);
                                                if (userDynamic.getData().size() == 0) {
                                                    textTip.setVisibility(View.VISIBLE);
                                                    textTip.setText("未关注");
                                                }
                                                refreshLayout.finishRefresh();
                                            } else {

                                                // Load-more appends the new items and scrolls to the
                                                // old size, which is the index of the first new
                                                // item. For example, with 10 items shown and 5
                                                // arriving, it scrolls to index 10.
                                                int size = list.size();
                                                list.addAll(userDynamic.getData());
                                                delegationAdapter.setDataItems(list);
                                                discoveryHotdoorRv.scrollToPosition(size);
                                                //最后一页不足一页 禁止加载
                                                int currentPageSize = userDynamic.getData().size();
                                                // A page shorter than Config.PAGE_NUMBER means
                                                // nothing more is left, so load-more stays off until
                                                // setNoMoreData(false) in the next request.
                                                if (currentPageSize < Config.PAGE_NUMBER) {
                                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                                } else {
                                                    refreshLayout.finishLoadMore();
                                                }
                                            }
                                            Log.i(TAG, "onSuccess: " + userDynamic.toString());
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            if (REFRESH_TYPE == 1) {
                                                refreshLayout.finishRefresh();
                                                refreshLayout.finishRefresh(false);
                                            } else {
                                                // Undoes the page++ in onLoadMore, so a retry asks
                                                // for the same page.
                                                page--;
                                                refreshLayout.finishRefresh();
                                                refreshLayout.finishLoadMore(false);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Offline: stops the spinner that matches REFRESH_TYPE and, for
                                // load-more, takes back the page increment.
                                if (REFRESH_TYPE == 1) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    page--;
                                    refreshLayout.finishLoadMore();
                                }

                                // With nothing shown, the error panel replaces the list, and its
                                // resule_btn retries through autoRefresh. With items already
                                // shown, those items stay and only a short message appears.
                                if (list.size() == 0) {
                                    act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                                    error_btn.setImageResource(R.drawable.turun_netnull);
                                    act_Error.setVisibility(View.VISIBLE);
                                    resule_btn.setVisibility(View.VISIBLE);
                                    discoveryHotdoorRv.setVisibility(View.GONE);
                                } else {
                                    T.showShort(getActivity(), "连接失败 请检查网络");
                                }

                            }
                        });

                    }
                }
            };
            thread.start();
        } else {
            // Not logged in: shows the "未登录" tip, which onClick uses to open LoginActivity.
            textTip.setVisibility(View.VISIBLE);
            textTip.setText("未登录");
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The tip opens LoginActivity only when its text is exactly "未登录", so tapping it while it
     * reads "未关注" does nothing. resule_btn reruns the refresh, and a successful check hides the
     * error panel again.
     */
    @OnClick({R.id.fragment_follow_text, R.id.resule_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_follow_text:
                if (textTip.getText().toString().equals("未登录")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.resule_btn:
                refreshLayout.autoRefresh();

                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request. The failure and offline paths in request lower it
        // again.
        page++;
        REFRESH_TYPE = 2;
        request(refreshLayout);
    }

    @Override
    public void praise(int position, UserDynamic.DataBean dataBean) {
        // A logged-out user gets NoLoginDialog instead, whose confirm opens LoginActivity, and
        // nothing is sent.
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(getActivity());
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        mPresenter.userPraise(SPUtils.getInstance().getInt("userId", 0), dataBean.getId(), new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse response = (BaseResponse) data;
                // Status "0" means success. The item at position is marked liked and its count is
                // raised by one in place, with no reload, and the changed item is then passed to
                // TotalFragment.tf.Update. position must index list, because the adapter rows come
                // from it.
                if (response.status.equals("0")) {
                    list.get(position).setIsPraised(1);
                    list.get(position).setPraiseCount(list.get(position).getPraiseCount() + 1);
                    delegationAdapter.notifyDataSetChanged();
                    TotalFragment.tf.Update(list.get(position));
                } else {
                    T.showShort(getActivity(), response.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                T.showShort(getActivity(), msg);
            }
        });
    }

    @Override
    public void userAttend(int position, UserDynamic.DataBean item) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(getActivity());
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        // Type 2 is sent when the author is already followed (isAttend 1), and type 1 otherwise;
        // for example, isAttend 0 gives type 1.
        int type = 0;
        if (item.getIsAttend() == 1) {
            type = 2;
        } else {
            type = 1;
        }
        mPresenter.userAttend(SPUtils.getInstance().getInt("userId", 0), type, item.getFromUserId(), new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse response = (BaseResponse) data;
                // On success, every item by this author gets isAttend 0, and list is rebuilt from
                // list2 keeping only items with isAttend 1. For example, [A by user 7, B by user
                // 9, C by user 7] after a call for user 7 becomes [B].
                if (response.status.equals("0")) {
                    list2.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list2.add(list.get(i));
                    }
                    list.clear();
                    for (int i = 0; i < list2.size(); i++) {
                        if (list2.get(i).getFromUserId() == item.getFromUserId()) {
                            list2.get(i).setIsAttend(0);
                        }
                        if (list2.get(i).getIsAttend() == 1) {
                            list.add(list2.get(i));

                        }
                        // The adapter is given the rebuilt list once, at the last index. When
                        // list2 is empty, the loop body never runs.
                        if (i == list2.size() - 1) {
                            delegationAdapter.setDataItems(list);
                            delegationAdapter.notifyDataSetChanged();
                        }
                    }
                    // An emptied list shows the tip, with its text chosen by the login flag.
                    if (list.size() == 0) {
                        textTip.setVisibility(View.VISIBLE);
                        if (SPUtils.getInstance().getBoolean("loginflag", false)) {
                            textTip.setText("未关注");
                        } else {
                            textTip.setText("未登录");
                        }
                    }

                } else {
                    T.showShort(getActivity(), response.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                T.showShort(getActivity(), msg);
            }
        });
    }

    @Override
    public void videoShow(int position, UserDynamic.DataBean item, String hardimg) {
        // Mode 1 opens VideoPlayActivity and any other mode opens VideoPlayActivity2. Both get the
        // same extras and request code 2, which is the code onActivityResult looks for.
        if (item.getMode() == 1) {
            Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
            intent.putExtra("item", item);
            intent.putExtra("position", position);
            intent.putExtra("img", hardimg);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(getActivity(), VideoPlayActivity2.class);
            intent.putExtra("item", item);
            intent.putExtra("position", position);
            intent.putExtra("img", hardimg);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 2);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 2 is handled, and it must carry "position" and
        // "item" extras in its Intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            int position = data.getIntExtra("position", 0);
            UserDynamic.DataBean db = (UserDynamic.DataBean) data.getSerializableExtra("item");
            TotalFragment.tf.Update2(db);
            // The returned item replaces the one at its position. Then every item by the same
            // author takes that item's isAttend value, and items not followed are dropped. For
            // example, returning isAttend 0 for user 7 removes every post by user 7.
            list.set(position, db);
            list2.clear();
            for (int i = 0; i < list.size(); i++) {
                list2.add(list.get(i));
            }
            list.clear();
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).getFromUserId() == db.getFromUserId()) {
                    list2.get(i).setIsAttend(db.getIsAttend());
                }
                if (list2.get(i).getIsAttend() == 1) {
                    list.add(list2.get(i));

                }
                if (i == list2.size() - 1) {
                    delegationAdapter.setDataItems(list);
                    delegationAdapter.notifyDataSetChanged();
                }
            }
            if (list.size() == 0) {
                textTip.setVisibility(View.VISIBLE);
                if (SPUtils.getInstance().getBoolean("loginflag", false)) {
                    textTip.setText("未关注");
                } else {
                    textTip.setText("未登录");
                }
            }
        }
    }

    @Override
    public void comment(int position, UserDynamic.DataBean item) {
        // Each call replaces MainActivity's back callback. The reply is written into `list` at the
        // position MainActivity returns, then passed to the all-feed through tf.Update by id.
        MainActivity.instance.setBackinter(new MainActivity.BackInter() {
            @Override
            public void backItem(int position, UserDynamic.DataBean item) {
                // position is the index MainActivity passes back, so it must still be valid in
                // list when backItem runs.
                list.set(position, item);
                delegationAdapter.setDataItems(list);
                delegationAdapter.notifyItemChanged(position);
                TotalFragment.tf.Update(list.get(position));

            }
        });
        MainActivity.instance.showPl(position, item);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the first page loads if the user is
        // logged in and nothing is loaded yet.
        if (!hidden) {
            //当前的fragment可见
            if (SPUtils.getInstance().getBoolean("loginflag", false)) {
                if (list.size() == 0) {
                    refreshLayout.autoRefresh();
                }
            }

        }
    }

    /**
     * Replaces every item with the same id as db and redraws only those rows. When nothing
     * matches, the list is left unchanged.
     */
    public void Update(UserDynamic.DataBean db) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == db.getId()) {
                list.set(i, db);
                delegationAdapter.setDataItems(list);
                delegationAdapter.notifyItemChanged(i);
            }
        }
    }

    public void updateAll() {
        // Goes through onRefresh, so this reloads page 1 under the same login check.
        refreshLayout.autoRefresh();
    }

    /**
     * Matches db by item id, not by author as the follow handlers do. The matching item gets
     * isAttend 0, every item with isAttend other than 1 is dropped, and the tip appears when
     * nothing is left.
     */
    public void clearDate(UserDynamic.DataBean db) {
        list2.clear();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i));
        }
        list.clear();
        for (int i = 0; i < list2.size(); i++) {
            if (list2.get(i).getId() == db.getId()) {
                list2.get(i).setIsAttend(0);
            }
            if (list2.get(i).getIsAttend() == 1) {
                list.add(list2.get(i));
            }
            if (i == list2.size() - 1) {
                delegationAdapter.setDataItems(list);
                delegationAdapter.notifyDataSetChanged();
            }
        }
        if (list.size() == 0) {
            textTip.setVisibility(View.VISIBLE);
            if (SPUtils.getInstance().getBoolean("loginflag", false)) {
                textTip.setText("未关注");
            } else {
                textTip.setText("未登录");
            }
        }
    }

    @Override
    public void harddown(int position, UserDynamic.DataBean item) {

        // Opens UserDiscoveryActivity with the post author's id as "userId".
        Intent intent = new Intent(getActivity(), UserDiscoveryActivity.class);
        intent.putExtra("userId", item.getFromUserId());
        startActivity(intent);
    }

    @Override
    public void onStickyEventBus(Event event) {
        super.onStickyEventBus(event);
        // After login, the user is read again and page 1 is loaded.
        if (event.getTabCode() == EventCode.FOLLOW_LOGIN_OK) {
            userInfo = MainApplication.getInstances().getUserInfo();
            refreshLayout.autoRefresh();
        }
        if (event.getTabCode() == EventCode.USERDISCOVERY) {
            UserDynamic.DataBean db = (UserDynamic.DataBean) event.getData();
            // Replaces items that have the same id. The adapter is given the list again when the
            // loop reaches the last index.
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId() == db.getId()) {
                    list.set(j, db);
                }
                if (j == list.size() - 1) {
                    delegationAdapter.setDataItems(list);
                }
            }
        }
        if (event.getTabCode() == EventCode.USERDISCOVERY_GZ) {
            // The data is a "userId,isAttend" string. For example, "12,0" sets isAttend 0 on every
            // post by user 12 and drops them, while "12,1" keeps them. A value that is not a
            // number makes Integer.parseInt throw.
            String s = (String) event.getData();
            String[] strarr = s.split(",");
            int userId = Integer.parseInt(strarr[0]);
            list2.clear();
            for (int j = 0; j < list.size(); j++) {
                list2.add(list.get(j));
            }
            list.clear();
            for (int j = 0; j < list2.size(); j++) {
                if (list2.get(j).getFromUserId() == userId) {
                    list2.get(j).setIsAttend(Integer.parseInt(strarr[1]));
                }
                if (list2.get(j).getIsAttend() == 1) {
                    list.add(list2.get(j));
                }
                if (j == list2.size() - 1) {
                    delegationAdapter.setDataItems(list);
                    delegationAdapter.notifyDataSetChanged();
                }
            }
            if (list.size() == 0) {
                textTip.setVisibility(View.VISIBLE);
                if (SPUtils.getInstance().getBoolean("loginflag", false)) {
                    textTip.setText("未关注");
                } else {
                    textTip.setText("未登录");
                }
            }
        }
        if (event.getTabCode() == EventCode.USERDISCOVERY_SC) {
            // Removes every item with this id. The j-- keeps the index on the element that slid
            // into the freed slot, and the last-index check still fires. For example, removing the
            // only item leaves j at -1 and size at 0, so -1 == -1 gives the adapter the list
            // again.
            int id = (int) event.getData();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId() == id) {
                    list.remove(j);
                    j--;
                }
                if (j == list.size() - 1) {
                    delegationAdapter.setDataItems(list);
                }
            }
        }
        if (event.getTabCode() == EventCode.USERDISCOVERY_LH) {
            // The same removal, matched on the author id instead of the item id.
            int id = (int) event.getData();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getFromUserId() == id) {
                    list.remove(j);
                    j--;
                }
                if (j == list.size() - 1) {
                    delegationAdapter.setDataItems(list);
                }
            }
        }

    }

    @Override
    public void more(View v, int position, UserDynamic.DataBean item) {
        // Option 1 of the more popup opens the warning popup, whose choice goes to jubao as a
        // reason index, and any other option calls pingbi. Each popup is dismissed before the next
        // step.
        DiscoveryMorePPW dm = new DiscoveryMorePPW(getActivity());
        dm.setDmpi(new DiscoveryMorePPW.DiscoveryMorePPWInter() {
            @Override
            public void more(int i) {
                dm.dismiss();
                if (i == 1) {
                    DiscoveryWarnPPW dwp = new DiscoveryWarnPPW(getActivity());
                    dwp.setDwpi(new DiscoveryWarnPPW.DiscoveryWarnPPWInter() {
                        @Override
                        public void warn(int i) {
                            dwp.dismiss();
                            jubao(item, i);
                        }
                    });
                    dwp.showPopupWindow();
                } else {
                    pingbi(item);
                }
            }
        });
        dm.showPopupWindow();

    }

    /**
     * Sends userTipOff with type 3 and an empty reason for this item and its author. On status
     * "0", every item with this id is removed from list, using the same j-- loop as the event
     * handlers.
     */
    public void pingbi(UserDynamic.DataBean item) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(getActivity());
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userTipOff(SPUtils.getInstance().getInt("userId", 0), item.getFromUserId(), 3, "", item.getId());
        // Results arrive on the main thread through observeOn, so list and the adapter are changed
        // there. Errors are shown as text from AppConstant.getErrorMessage.
        f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public void accept(BaseResponse baseResponse) throws Exception {
                                   if (baseResponse.status.equals("0")) {
                                       for (int i = 0; i < list.size(); i++) {

                                           if (list.get(i).getId() == item.getId()) {
                                               list.remove(i);
                                               i--;
                                           }
                                           if (i == list.size() - 1) {
                                               delegationAdapter.setDataItems(list);
                                           }
                                       }
                                       T.showShort(getActivity(), "屏蔽成功");

                                   } else {
                                       T.showShort(getActivity(), baseResponse.msg);

                                   }

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                                   T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));

                               }
                           }

                );
    }

    /**
     * Kept as a field, so an index outside 1 to 6 sends whatever reason the previous call set,
     * starting with the first one.
     */
    String reportReason = "色情低俗";

    /**
     * Maps the popup's index to a reason text, then sends userTipOff with type 1 and that reason.
     * Unlike pingbi, it leaves list unchanged.
     */
    public void jubao(UserDynamic.DataBean item, int i) {

        switch (i) {
            case 1:
                reportReason = "色情低俗";
                break;
            case 2:
                reportReason = "政治敏感";

                break;
            case 3:
                reportReason = "违法诈骗";

                break;
            case 4:
                reportReason = "侵权盗用";

                break;
            case 5:
                reportReason = "垃圾营销";

                break;
            case 6:
                reportReason = "人身攻击";

                break;

        }

        // reportReason has already been updated by this point, so it changes even when the login
        // check stops the request.
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(getActivity());
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userTipOff(SPUtils.getInstance().getInt("userId", 0), item.getFromUserId(), 1, reportReason, item.getId());
        f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public void accept(BaseResponse baseResponse) throws Exception {
                                   if (baseResponse.status.equals("0")) {
                                       T.showShort(getActivity(), "举报成功");
                                   } else {
                                       T.showShort(getActivity(), baseResponse.msg);

                                   }

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                                   T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));

                               }
                           }

                );

    }
}
