/*
 * Shows one user's page: a header from getUserInfo, a paged list of that user's UserDynamic
 * entries drawn by six delegate adapters, and a review panel for one chosen entry. initView wires
 * the adapters and calls autoRefresh; onRefresh loads the header and, only on success, page 1 of
 * entries through updata, while onLoadMore appends later pages. The adapters call back here for
 * praise, review, delete, video and more. The review panel shares item, position2, list2, num and
 * COMMENT_TYPE with commentRequest, which decides whether submitted text is a top-level review or
 * a reply. Successful praise, attend, top-level review, delete and userDiscoveryTop calls post
 * sticky events through EventBusUtil.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.CommentAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorFourImageAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorImageAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorNineImageAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorTextViewAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorVidaoAdapter;
import com.zalvovan.turun.adapter.hotdoor.HotDoorVidaoAdapter2;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.DiscoveryUserBean;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.ReplyListBean;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.soft.SoftKeyBoardListener;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.ui.discovery.contract.UserDiscovertContract;
import com.zalvovan.turun.ui.discovery.presenter.UserDiscoveryPresenter;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.Config;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.DiscovertUserTopPPW;
import com.zalvovan.turun.view.DiscoveryMorePPW;
import com.zalvovan.turun.view.DiscoveryWarnPPW;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.NoLoginDialog;
import com.zalvovan.turun.view.SendTextDialog;
import com.zalvovan.turun.view.ShapeImageView;
import com.zalvovan.turun.view.UserDiscoveryDeleteDialog;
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

/**
 * Implements the view contract together with every listener interface the entry adapters and
 * CommentAdapter call into. Each adapter is handed this activity as its listener, so all row
 * actions land on methods of this class.
 */
public class UserDiscoveryActivity extends BaseMvpActivity<UserDiscoveryPresenter> implements UserDiscovertContract.View,
        OnRefreshListener, OnLoadMoreListener, Listener.PraiseListener, Listener.UserAttendListener, Listener.Comment,
        Listener.HardDown, Listener.VideoDetails, CommentAdapter.ReplyListener, Listener.DeleteDt, Listener.More {

    /**
     * Id of the user whose page is shown, read from the "userId" intent extra. It is 0 when the
     * extra is absent.
     */
    private int userId;
    private static final String TAG = "UserDiscoveryActivity";
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.user_discovery_rv)
    RecyclerView rv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.top)
    RelativeLayout top;
    @Bind(R.id.back_img)
    ImageView backimg;
    @Bind(R.id.user_name)
    TextView name;
    @Bind(R.id.user_name_tv)
    TextView name2;
    @Bind(R.id.user_sign)
    TextView sign;
    @Bind(R.id.user_discovery_gzbtn)
    Button gzBtn;
    @Bind(R.id.user_discovery_gzbtn2)
    Button gzBtn2;
    @Bind(R.id.user_img)
    ShapeImageView userimg;
    @Bind(R.id.gztv)
    TextView gztv;
    @Bind(R.id.fstv)
    TextView fstv;
    @Bind(R.id.dttv)
    TextView dttv;
    @Bind(R.id.usersex_img)
    ShapeImageView userseximg;
    @Bind(R.id.background)
    RelativeLayout background;
    @Bind(R.id.user_discovery_more2)
    RelativeLayout m2;
    @Bind(R.id.user_discovery_more)
    RelativeLayout m1;
    /**
     * Backing list for delegationAdapter. It is changed in place and then handed to the adapter
     * again with setDataItems after each change.
     */
    private List<UserDynamic.DataBean> list = new ArrayList<>();
    private DelegationAdapter delegationAdapter;
    private DelegationAdapter delegationAdapter2;
    /**
     * 1-based page index for updata. It is incremented before a load-more and decremented again if
     * that request fails.
     */
    private int page = 1;
    /**
     * 1 means the next updata answer replaces list; 2 means it appends. The value is read when the
     * answer arrives, not when the request is sent.
     */
    private int REFRESH_TYPE;
    private DiscoveryUserBean dub;
    /**
     * 2 when the viewer's stored id equals userId, 3 otherwise. It is passed to every entry
     * adapter's constructor in initView, so changing it afterwards does not reach them.
     */
    private int state = 0;

    @Bind(R.id.fx_pl)
    RelativeLayout fx_pl;
    @Bind(R.id.comment_refreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.comment_recycleview)
    RecyclerView comment_recycleview;

    private CommentAdapter commentAdapter;
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Top-level reviews of the entry open in the panel. This list backs delegationAdapter2 and is
     * cleared by showPl and by each panel refresh.
     */
    private List<ReviewListBean.DataBean> list2 = new ArrayList<>();
    /**
     * Review page index. Each panel refresh sets it to 1, each load-more advances it, and a failed
     * load-more steps it back.
     */
    private int page2;
    /**
     * Chooses the branch of commentRequest. 1 posts a review on item, 2 replies to reviewData, and
     * 3 replies within reviewData's thread to the author of reviewData2.
     */
    private int COMMENT_TYPE;

    /**
     * Text from the most recent SendTextDialog send. commentRequest reads it right after it is
     * stored.
     */
    private String sentStr;
    /**
     * Most recently created input dialog. Each open replaces it, every send callback dismisses it,
     * and the keyboard-hide listener in initpl dismisses it too.
     */
    SendTextDialog std;
    /**
     * Top-level review being replied to. Its id and msgId are sent for both reply types, and its
     * id is used again by updataUserComment.
     */
    private ReviewListBean.DataBean reviewData;
    /**
     * Nested reply whose author is addressed in a type-3 reply.
     */
    private ReviewListBean.DataBean.ReplyListBean reviewData2;
    /**
     * Row in list2 of the review whose thread updataUserComment refreshes after a reply.
     */
    private int num;
    /**
     * Row in list of the entry open in the panel. backinter receives it after a top-level review
     * succeeds.
     */
    public int position2;
    /**
     * Entry whose reviews the panel shows, set by showPl. Both panel loaders and the type-1 branch
     * of commentRequest read its id.
     */
    private UserDynamic.DataBean item;
    /**
     * Callback installed by comment(). It writes an entry back into list and redraws that row.
     */
    public BackInter backinter;
    /**
     * Reason string sent by jubao and jubao2. It starts as the case-1 value and keeps the previous
     * value when a code outside 1 to 6 arrives.
     */
    String reportReason = "色情低俗";

    @Override
    public int getLayoutId() {
        return R.layout.activity_userdiscovery;
    }

    @Override
    public void initView() {
        // The presenter is created here, so this must run before any presenter call, including the
        // one reached through the autoRefresh at the end of this method.
        mPresenter = new UserDiscoveryPresenter();
        mPresenter.attachView(this);

        // topview gets the status bar height. The cast to RelativeLayout.LayoutParams assumes that
        // topview sits in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();
        // bringToFront keeps top drawn above its siblings once the scroll listener makes it
        // visible.
        top.bringToFront();

        // initpl must run before any row can call showPl, because showPl uses delegationAdapter2
        // and smartRefreshLayout as set up there.
        initpl();

        userId = getIntent().getIntExtra("userId", 0);
        // The second argument is the vertical scroll offset. For example, 300 shows top and 250 or
        // less hides it. Visibility changes only on an actual transition, not on every scroll
        // event.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                Log.e("nsvvvvv", i + "   " + i1 + "   " + i2 + "   " + i3);
                if (i1 > 250) {
                    if (top.getVisibility() == View.GONE) {
                        top.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (top.getVisibility() == View.VISIBLE) {
                        top.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The stored login id is compared with the page's id. If neither is present, both are 0
        // and the page is treated as the viewer's own, which hides both attend buttons and both
        // more views.
        if (SPUtils.getInstance().getInt("userId", 0) == userId) {
            state = 2;
            gzBtn.setVisibility(View.GONE);
            gzBtn2.setVisibility(View.GONE);
            m1.setVisibility(View.GONE);
            m2.setVisibility(View.GONE);
        } else {
            state = 3;
            gzBtn.setVisibility(View.VISIBLE);
            gzBtn2.setVisibility(View.VISIBLE);
            m1.setVisibility(View.VISIBLE);
            m2.setVisibility(View.VISIBLE);
        }
        // Each of the six delegates gets the same praise, attend, review, hard-down, delete and
        // more listeners. Only the two video delegates also get setVideoShow.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        delegationAdapter = new DelegationAdapter();
        HotDoorImageAdapter hotDoorImageAdapter = new HotDoorImageAdapter(this, false, state);
        hotDoorImageAdapter.setPraisListener(this);
        hotDoorImageAdapter.setUserAttend(this);
        hotDoorImageAdapter.setComment(this);
        hotDoorImageAdapter.setHardDown(this);
        hotDoorImageAdapter.setDeleteDt(this);
        hotDoorImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorImageAdapter);

        HotDoorTextViewAdapter hotDoorTextViewAdapter = new HotDoorTextViewAdapter(this, false, state);
        hotDoorTextViewAdapter.setPraisListener(this);
        hotDoorTextViewAdapter.setUserAttend(this);
        hotDoorTextViewAdapter.setComment(this);
        hotDoorTextViewAdapter.setHardDown(this);
        hotDoorTextViewAdapter.setDeleteDt(this);
        hotDoorTextViewAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorTextViewAdapter);

        HotDoorVidaoAdapter hotDoorVidaoAdapter = new HotDoorVidaoAdapter(this, false, state);
        hotDoorVidaoAdapter.setPraisListener(this);
        hotDoorVidaoAdapter.setUserAttend(this);
        hotDoorVidaoAdapter.setVideoShow(this);
        hotDoorVidaoAdapter.setComment(this);
        hotDoorVidaoAdapter.setHardDown(this);
        hotDoorVidaoAdapter.setDeleteDt(this);
        hotDoorVidaoAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorVidaoAdapter);

        HotDoorVidaoAdapter2 hotDoorVidaoAdapter2 = new HotDoorVidaoAdapter2(this, false, state);
        hotDoorVidaoAdapter2.setPraisListener(this);
        hotDoorVidaoAdapter2.setUserAttend(this);
        hotDoorVidaoAdapter2.setVideoShow(this);
        hotDoorVidaoAdapter2.setComment(this);
        hotDoorVidaoAdapter2.setHardDown(this);
        hotDoorVidaoAdapter2.setDeleteDt(this);
        hotDoorVidaoAdapter2.setMore(this);
        delegationAdapter.addDelegate(hotDoorVidaoAdapter2);

        HotDoorFourImageAdapter hotDoorFourImageAdapter = new HotDoorFourImageAdapter(this, false, state);
        hotDoorFourImageAdapter.setPraisListener(this);
        hotDoorFourImageAdapter.setUserAttend(this);
        hotDoorFourImageAdapter.setComment(this);
        hotDoorFourImageAdapter.setHardDown(this);
        hotDoorFourImageAdapter.setDeleteDt(this);
        hotDoorFourImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorFourImageAdapter);

        HotDoorNineImageAdapter hotDoorNineImageAdapter = new HotDoorNineImageAdapter(this, false, state);
        hotDoorNineImageAdapter.setPraisListener(this);
        hotDoorNineImageAdapter.setUserAttend(this);
        hotDoorNineImageAdapter.setComment(this);
        hotDoorNineImageAdapter.setHardDown(this);
        hotDoorNineImageAdapter.setDeleteDt(this);
        hotDoorNineImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorNineImageAdapter);
        // All six delegates share one DelegationAdapter, and that adapter later receives list
        // through setDataItems.
        rv.setAdapter(delegationAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        // page and REFRESH_TYPE are set before autoRefresh. autoRefresh triggers onRefresh, which
        // sets the same values again and calls initdata.
        page = 1;
        REFRESH_TYPE = 1;
        refreshLayout.autoRefresh();
    }

    /**
     * 初始化用户信息
     */
    public void initdata(RefreshLayout refreshLayout) {
        // Loads the header data for userId, also sending the viewer's id. On success it chains
        // into updata with the same refreshLayout, so updata ends the refresh indicator. On a
        // non-zero status or a failure, the refresh is finished here with the message shown, and
        // entries are not reloaded.
        mPresenter.getUserInfo(userId, SPUtils.getInstance().getInt("userId", 0), new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                // dub is kept only from a status-0 answer. videoShow and setUserGz read
                // dub.getData() later, so they depend on a successful load.
                DiscoveryUserBean res = (DiscoveryUserBean) data;
                if (res.getStatus() == 0) {
                    dub = res;
                    name.setText(dub.getData().getUserName());
                    name2.setText(dub.getData().getUserName());
                    // Counts are shown after a fixed label and a space. For example, a care count
                    // of 12 appears as the label followed by " 12".
                    gztv.setText("关注 " + dub.getData().getCareCount());
                    fstv.setText("粉丝 " + dub.getData().getFansCount());
                    dttv.setText("动态 " + dub.getData().getDynamicCount());
                    // label is applied only when non-null. A missing label leaves the sign text
                    // unchanged rather than clearing it.
                    if (dub.getData().getLabel() != null) {
                        sign.setText(dub.getData().getLabel());
                    }
                    // Both attend buttons always show the same state. isAttend 1 selects one text,
                    // and any other value selects the other.
                    if (dub.getData().getIsAttend() == 1) {
                        gzBtn.setText("已关注");
                    } else {
                        gzBtn.setText("关注");
                    }
                    if (dub.getData().getIsAttend() == 1) {
                        gzBtn2.setText("已关注");
                    } else {
                        gzBtn2.setText("关注");
                    }
                    // sex 1 and 2 pick the two icons. Any other value clears the image, so an
                    // earlier icon does not linger after a refresh.
                    if (dub.getData().getSex() == 1) {
                        userseximg.setImageResource(R.drawable.user_sex_nan);
                    } else if (dub.getData().getSex() == 2) {
                        userseximg.setImageResource(R.drawable.user_sex_nv);
                    } else {
                        userseximg.setImageDrawable(null);
                    }
                    // Glide loads the head image circle-cropped into userimg, with a placeholder
                    // while loading and a fallback drawable on error.
                    Glide.with(UserDiscoveryActivity.this)
                            .load(dub.getData().getHeadImgUrl())
                            .error(R.drawable.store_details_hotcourse_hareimg).placeholder(R.drawable.placeholder_icon)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(userimg);
                    //刷新栏目列表信息
                    updata(refreshLayout);
                } else {
                    refreshLayout.finishRefresh();
                    T.showShort(UserDiscoveryActivity.this, res.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                refreshLayout.finishRefresh();
                T.showShort(UserDiscoveryActivity.this, msg);
            }
        });
    }

    /**
     * The contract's four loading hooks do nothing here. Progress is shown only by the refresh
     * layouts.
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
     * Pull-to-refresh restarts at page 1 in replace mode, then reloads the header and entries in
     * that order through initdata.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        REFRESH_TYPE = 1;
        //加载用户信息
        initdata(refreshLayout);
    }

    /**
     * Load-more skips the header and appends the next page. For example, after page 2 it asks for
     * page 3; if that fails, updata steps page back to 2.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        REFRESH_TYPE = 2;
        //加载栏目列表信息
        updata(refreshLayout);
    }

    @Override
    public void praise(int position, UserDynamic.DataBean dataBean) {

        // Without the login flag, a NoLoginDialog offers LoginActivity and the method returns
        // before any request. The same guard precedes each write action in this class.
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }

        /**
         * 处理好赞
         */
        mPresenter.userPraise(SPUtils.getInstance().getInt("userId", 0), dataBean.getId(), new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                // The status field is compared as a string. Only "0" counts as success.
                BaseResponse response = (BaseResponse) data;
                if (response.status.equals("0")) {
                    // On success the entry at position is changed locally instead of being
                    // reloaded: isPraised becomes 1 and the count grows by one, for example 7 to
                    // 8. That same object is then sent in two sticky events.
                    list.get(position).setIsPraised(1);
                    list.get(position).setPraiseCount(list.get(position).getPraiseCount() + 1);
                    delegationAdapter.notifyDataSetChanged();
                    /**
                     * 利用eventbus 通知首页和详情更新数据
                     */
                    EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY, list.get(position), -1));
                    EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY_DETAILS, list.get(position), -1));
                } else {
                    T.showShort(UserDiscoveryActivity.this, response.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                T.showShort(UserDiscoveryActivity.this, msg);
            }
        });
    }


    /**
     * Does nothing; on this page attend changes go through setUserGz from the header buttons.
     */
    @Override
    public void userAttend(int position, UserDynamic.DataBean item) {
    }

    @Override
    public void comment(int position, UserDynamic.DataBean item) {

        // The installed callback copies the updated entry into list at its row and redraws only
        // that row. commentRequest calls it after a successful top-level review, so it must be set
        // before the panel opens.
        setBackinter(new BackInter() {
            @Override
            public void backItem(int position, UserDynamic.DataBean item2) {
                list.set(position, item2);
                delegationAdapter.setDataItems(list);
                delegationAdapter.notifyItemChanged(position);
            }
        });
        showPl(position, item);
    }

    /**
     * Head-image taps on entry rows have no effect on this page.
     */
    @Override
    public void harddown(int position, UserDynamic.DataBean item) {

    }

    @Override
    public void videoShow(int position, UserDynamic.DataBean item, String hardImg) {
        // mode 1 opens VideoPlayActivity, and any other mode opens VideoPlayActivity2. Both
        // receive the entry, its row and hardImg, and both are started for result with request
        // code 1.
        if (item.getMode() == 1) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("item", item);
            intent.putExtra("position", position);
            intent.putExtra("img", hardImg);
            // type is 2 when the entry's author is the user in dub, otherwise 1. This reads dub,
            // so it relies on a header that initdata has already loaded.
            if (item.getFromUserId() == dub.getData().getUserId()) {
                intent.putExtra("type", 2);
            } else {
                intent.putExtra("type", 1);
            }
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, VideoPlayActivity2.class);
            intent.putExtra("item", item);
            intent.putExtra("position", position);
            intent.putExtra("img", hardImg);
            if (item.getFromUserId() == dub.getData().getUserId()) {
                intent.putExtra("type", 2);
            } else {
                intent.putExtra("type", 1);
            }
            startActivityForResult(intent, 1);
        }

    }


    public void updata(RefreshLayout refreshLayout) {
        // Requests page page of userId's entries, Config.PAGE_NUMBER per page, together with the
        // viewer's stored id.
        mPresenter.getUserDynamic(
                Integer.parseInt("45"),
                userId, 3, page, Config.PAGE_NUMBER,
                SPUtils.getInstance().getInt("userId", 0),
                new RequestListener() {

                    @Override
                    public void onSuccess(Object data) {
                        UserDynamic userDynamic = (UserDynamic) data;
                        // REFRESH_TYPE 1 replaces list, and any other value appends to it. Both
                        // paths hand list to the adapter again and finish the matching indicator.
                        if (REFRESH_TYPE == 1) {
                            list.clear();
                            list.addAll(userDynamic.getData());
                            // More than one entry sets a white background. Zero or one entry sets
                            // the page background colour instead.
                            if (list.size() > 1) {
                                background.setBackgroundResource(R.color.white);
                            } else {
                                background.setBackgroundResource(R.color.page_background);
                            }
                            delegationAdapter.setDataItems(list);
                            refreshLayout.finishRefresh();
                        } else {
                            // oldSize is the index of the first appended entry. With 10 old and 10
                            // new entries, it scrolls to row 10, the first new one.
                            int oldSize = list.size();
                            list.addAll(userDynamic.getData());
                            if (list.size() > 1) {
                                background.setBackgroundResource(R.color.white);
                            } else {
                                background.setBackgroundResource(R.color.page_background);
                            }
                            delegationAdapter.setDataItems(list);
                            rv.scrollToPosition(oldSize);
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(UserDiscoveryActivity.this, msg);
                        // A failed refresh only ends the indicator and keeps the old list.
                        if (REFRESH_TYPE == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            // A failed load-more rolls page back so that the next attempt requests
                            // the same page again.
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * 关注
     */
    public void setUserGz() {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        // Nothing is sent until initdata has stored a header, because the target id and the
        // current state both come from dub.
        if (dub == null || dub.getData() == null) {
            return;
        }
        // type 2 is sent when isAttend is already 1, and type 1 otherwise. The request therefore
        // always flips the current state.
        int type;
        if (dub.getData().getIsAttend() == 1) {
            type = 2;
        } else {
            type = 1;
        }
        // finalType copies type so the callback can read it, since Java lambdas and anonymous
        // classes need an effectively final local.
        int finalType = type;
        mPresenter.userAttend(SPUtils.getInstance().getInt("userId", 0), type,
                dub.getData().getUserId(), new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        BaseResponse response = (BaseResponse) data;
                        if (response.status.equals("0")) {
                            // Local state changes only after status "0". Both buttons switch
                            // together and the fans count moves by one, for example 40 to 41 for
                            // type 1 or 40 to 39 for type 2.
                            if (finalType == 1) {
                                dub.getData().setIsAttend(1);
                                gzBtn.setText("已关注");
                                gzBtn2.setText("已关注");
                                dub.getData().setFansCount(dub.getData().getFansCount() + 1);
                                fstv.setText("粉丝 " + dub.getData().getFansCount());
                                /**
                                 * 利用eventbus 通知首页和详情更新数据
                                 */
                                EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY_GZ, dub.getData().getUserId() + "," + 1, -1));
                                // The USERDISCOVERY_GZ event just above carries the user id and
                                // the new flag joined with a comma, so user 88 with flag 1 gives
                                // "88,1". This event carries only the flag.
                                EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY_DETAILS_GZ, 1, -1));
                            } else {
                                dub.getData().setIsAttend(0);
                                gzBtn.setText("关注");
                                gzBtn2.setText("关注");
                                dub.getData().setFansCount(dub.getData().getFansCount() - 1);
                                fstv.setText("粉丝 " + dub.getData().getFansCount());
                                /**
                                 * 利用eventbus 通知首页和详情更新数据
                                 */
                                EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY_GZ, dub.getData().getUserId() + "," + 0, -1));
                                EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY_DETAILS_GZ, 0, -1));
                            }
                        } else {
                            T.showShort(UserDiscoveryActivity.this, response.msg);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(UserDiscoveryActivity.this, msg);
                    }
                });

    }

    /**
     * 点击关注、更多、评论和返回
     */
    @OnClick({R.id.back_btn, R.id.back_btn2, R.id.user_discovery_gzbtn, R.id.user_discovery_gzbtn2,
            R.id.user_discovery_more, R.id.user_discovery_more2, R.id.btn2, R.id.btn3})
    public void onClick(View view) {
        // The two back ids, the two attend ids and the two more ids each act the same way, so a
        // change to one of a pair likely belongs in the other as well.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.back_btn2:
                finish();
                break;
            case R.id.user_discovery_gzbtn:
                setUserGz();
                break;
            case R.id.user_discovery_gzbtn2:
                setUserGz();
                break;
            case R.id.user_discovery_more:
                // DiscovertUserTopPPW dismisses itself and passes its choice to topUser. In
                // topUser, 1 opens the reason popup and any other value calls userDiscoveryTop.
                DiscovertUserTopPPW dutp = new DiscovertUserTopPPW(this);
                dutp.setDutpi(new DiscovertUserTopPPW.DiscovertUserTopPPWInter() {
                    @Override
                    public void userTop(int i) {
                        dutp.dismiss();
                        topUser(i);
                    }
                });
                dutp.showPopupWindow();
                break;
            case R.id.user_discovery_more2:
                DiscovertUserTopPPW dutp2 = new DiscovertUserTopPPW(this);
                dutp2.setDutpi(new DiscovertUserTopPPW.DiscovertUserTopPPWInter() {
                    @Override
                    public void userTop(int i) {
                        dutp2.dismiss();
                        topUser(i);
                    }
                });
                dutp2.showPopupWindow();
                break;
            case R.id.btn2:
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                    return;
                }
                // btn2 always sends a top-level comment.
                COMMENT_TYPE = 1;
                // A fresh SendTextDialog is built on each open. Its send callback dismisses it,
                // toggles the keyboard, stores the text in sentStr and calls commentRequest.
                std = new SendTextDialog(this);
                std.setStDinter(new SendTextDialog.STDinter() {
                    @Override
                    public void send(String str) {
                        std.dismiss();
                        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        m.toggleSoftInput(0, 0);

                        sentStr = str;
                        commentRequest();
                    }
                });
                std.showPopupWindow();
                // The keyboard is toggled after the dialog is shown so its input can be typed into
                // straight away.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.btn3:
                // Hiding the panel leaves list2 and item in place. The next showPl clears and
                // reloads them.
                fx_pl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 举报或者拉黑用户
     */
    public void topUser(int i) {

        // The login check comes before the popup or request, so a guest never reaches either.
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }

        // i equal to 1 opens the reason popup, whose choice goes to jubao2. Any other value sends
        // userDiscoveryTop for userId at once, with no confirmation.
        if (i == 1) {
            DiscoveryWarnPPW dwp = new DiscoveryWarnPPW(this);
            dwp.setDwpi(new DiscoveryWarnPPW.DiscoveryWarnPPWInter() {
                @Override
                public void warn(int i) {
                    dwp.dismiss();
                    jubao2(i);
                }
            });
            dwp.showPopupWindow();
        } else {
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi()
                    .userDiscoveryTop(SPUtils.getInstance().getInt("userId", 0), userId, 1);
            // Flo_io_main is followed by explicit subscribeOn and observeOn. The last observeOn
            // puts both consumers on the main thread, so they may touch views.
            f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {

                            if (baseResponse.status.equals("0")) {
                                /**
                                 *利用eventbus通知首页和详情页
                                 */
                                EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY_LH, userId, -1));
                                T.showShort(UserDiscoveryActivity.this, "拉黑成功");
                            } else {
                                T.showShort(UserDiscoveryActivity.this, baseResponse.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                        }
                    });

        }
    }

    /**
     * 用户的举报
     */
    public void jubao2(int i) {
        // Codes 1 to 6 each select a reason string. Any other code leaves reportReason as it was
        // after the previous report.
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

        // The reason is chosen before the login check, so a guest's choice stays in reportReason
        // after the redirect to login.
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }

        // Sends userTipOff for the user himself with type 2 and 0 in the last argument. jubao
        // instead sends type 1 with the entry's author and id.
        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi()
                .userTipOff(SPUtils.getInstance().getInt("userId", 0), userId, 2, reportReason, 0);
        f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {

                        if (baseResponse.status.equals("0")) {
                            T.showShort(UserDiscoveryActivity.this, "举报成功");
                        } else {
                            T.showShort(UserDiscoveryActivity.this, baseResponse.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                    }
                });

    }

    /**
     * Replaces any earlier callback, so only the one installed by the latest comment() call is
     * used.
     */
    public void setBackinter(BackInter backinter) {
        this.backinter = backinter;
    }

    /**
     * Receives an entry whose review count changed, along with its row in list.
     */
    public interface BackInter {
        void backItem(int position, UserDynamic.DataBean item);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void deleteDt(int position, UserDynamic.DataBean item) {

        // Asks for confirmation first. Only DPok sends deleteDynamic; DPno does nothing.
        UserDiscoveryDeleteDialog uddd = new UserDiscoveryDeleteDialog(this);
        uddd.setTv("是否删除该动态？");
        uddd.setDpi(new UserDiscoveryDeleteDialog.DialogPermissionInter() {
            @Override
            public void DPok() {
                mPresenter.deleteDynamic(item.getId(), new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        BaseResponse br = (BaseResponse) data;
                        if (br.status.equals("0")) {
                            T.showShort(UserDiscoveryActivity.this, "删除成功");
                            // Rows with the deleted id are taken out of list, and the header count
                            // drops by one, for example 15 to 14. The count update reads dub and
                            // so relies on a loaded header.
                            for (int i = 0; i < list.size(); i++) {
                                if (item.getId() == list.get(i).getId()) {
                                    list.remove(i);
                                }
                            }
                            delegationAdapter.setDataItems(list);
                            dub.getData().setDynamicCount(dub.getData().getDynamicCount() - 1);
                            dttv.setText("动态 " + dub.getData().getDynamicCount());
                            /**
                             * 利用eventbus通知首页和详情页
                             */
                            EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY_SC, item.getId(), -1));
                        } else {
                            T.showShort(UserDiscoveryActivity.this, br.msg);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(UserDiscoveryActivity.this, msg);
                    }
                });

            }

            @Override
            public void DPno() {

            }
        });
        uddd.show();

    }

    /**
     * 初始化评论框
     */
    public void initpl() {
        // The panel list uses CommentAdapter inside its own DelegationAdapter. CommentAdapter
        // reports reply, nested-reply and head-image taps back through ReplyListener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        comment_recycleview.setLayoutManager(layoutManager);
        delegationAdapter2 = new DelegationAdapter();
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setReplyListener(this);
        delegationAdapter2.addDelegate(commentAdapter);
        comment_recycleview.setAdapter(delegationAdapter2);

        // Each panel refresh loads page 1 of item's reviews and replaces list2. It reads item, so
        // showPl must have set item before its autoRefresh reaches here.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page2 = 1;
                // setNoMoreData(false) turns load-more back on in case an earlier page had marked
                // the end.
                refreshLayout.setNoMoreData(false);
                Flowable<ReviewListBean> rlb = RetrofitClient.getInstance().getApi()
                        .getReviewList(item.getId(), page2, Config.PAGE_NUMBER);
                // Flo_io_main is composed twice and then followed by subscribeOn and observeOn.
                // The final observeOn is what places these consumers on the main thread.
                rlb.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ReviewListBean>() {
                            @Override
                            public void accept(ReviewListBean baseResponse) throws Exception {

                                ReviewListBean reviewListBean = baseResponse;
                                list2.clear();
                                list2.addAll(reviewListBean.getData());
                                delegationAdapter2.setDataItems(list2);
                                refreshLayout.finishRefresh();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                                // finishRefresh(false) ends the indicator in its failed state and
                                // leaves list2 unchanged.
                                refreshLayout.finishRefresh(false);
                            }
                        });
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page2 advances before the request and steps back in the error consumer. For
                // example, a failed page 3 leaves page2 at 2 for the retry.
                page2++;
                Flowable<ReviewListBean> rlb = RetrofitClient.getInstance().getApi()
                        .getReviewList(item.getId(), page2, Config.PAGE_NUMBER);
                rlb.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ReviewListBean>() {
                            @Override
                            public void accept(ReviewListBean baseResponse) throws Exception {

                                ReviewListBean reviewListBean = baseResponse;
                                int oldSize = list2.size();
                                list2.addAll(reviewListBean.getData());
                                delegationAdapter2.setDataItems(list2);
                                // Scrolls to the first appended review, whose index equals the old
                                // size.
                                comment_recycleview.scrollToPosition(oldSize);
                                refreshLayout.finishLoadMore();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                                page2--;
                                refreshLayout.finishLoadMore(false);
                            }
                        });
            }
        });
        /**
         * 设置刷新样式
         */
        smartRefreshLayout.setRefreshHeader(new MRefreshHeader(this));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));
        // Closing the soft keyboard also dismisses the dialog held in std, which is the one
        // created most recently by btn2, replyContent or secondCommentContent.
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                std.dismiss();
            }
        });
    }


    public void showPl(int position, UserDynamic.DataBean item) {
        // Opens the panel for one entry and records its row and the entry itself. It resets to
        // top-level reviews and empties list2 at once, so the reviews of the previous entry are
        // not shown while autoRefresh loads page 1.
        fx_pl.setVisibility(View.VISIBLE);
        position2 = position;
        this.item = item;
        COMMENT_TYPE = 1;
        list2.clear();
        delegationAdapter2.setDataItems(list2);
        smartRefreshLayout.autoRefresh();
    }


    @Override
    public void replyContent(int postion, ReviewListBean.DataBean dataBean2, int p) {
        // Guests are sent toward login, and the reply state below is left untouched.
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        // Type 2 is a reply to a top-level review. reviewData is that review and num is its row in
        // list2; updataUserComment refreshes that row after success.
        COMMENT_TYPE = 2;
        reviewData = dataBean2;
        num = p;

        std = new SendTextDialog(this);
        std.setStDinter(new SendTextDialog.STDinter() {
            @Override
            public void send(String str) {
                std.dismiss();
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, 0);
                sentStr = str;

                commentRequest();
            }
        });
        // The hint starts with a fixed prefix followed by the name of the review's author, so the
        // dialog shows who is being answered.
        std.setEt("回复" + dataBean2.getFromUserName());
        std.showPopupWindow();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);



    }

    @Override
    public void secondCommentContent(ReviewListBean.DataBean.ReplyListBean dataBean2, ReviewListBean.DataBean db, int p) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        // Type 3 is a reply inside a thread. reviewData stays the top-level review whose msgId and
        // id are sent, and reviewData2 supplies only the addressee's id.
        COMMENT_TYPE = 3;
        reviewData2 = dataBean2;
        reviewData = db;
        num = p;

        std = new SendTextDialog(this);
        std.setStDinter(new SendTextDialog.STDinter() {
            @Override
            public void send(String str) {
                std.dismiss();
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.toggleSoftInput(0, 0);
                sentStr = str;

                commentRequest();
            }
        });
        std.setEt("回复" + dataBean2.getFromUserName());
        std.showPopupWindow();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void commentHardDown(ReviewListBean.DataBean db) {
        // Opens a new instance of this screen for the review's author, unless that author is the
        // user already shown here.
        if (userId != db.getFromUserId()) {
            Intent intent = new Intent(this, UserDiscoveryActivity.class);
            intent.putExtra("userId", db.getFromUserId());
            startActivity(intent);
        }
    }


    private void commentRequest() {
        // The sender id comes from MainApplication's user info here, not from SPUtils as elsewhere
        // in this class. The two branches that follow differ only in whose id is addressed.
        if (COMMENT_TYPE == 1) {

            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi()
                    .getuserReview(MainApplication.getInstances().getUserInfo().getUserId(),
                            item.getId(), sentStr);
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            if (baseResponse.status.equals("0")) {
                                // The hint is reset on std so the dialog reads the same when it is
                                // reused.
                                std.setEt("你有什么想对Ta说的呢");
                                Log.i(TAG, "onSuccess: " + baseResponse.toString());
                                // On success the entry's review count rises by one, for example 4
                                // to 5. The panel reloads its reviews, backinter writes the entry
                                // into list at position2, and two sticky events carry the updated
                                // entry.
                                item.setReviewCount(item.getReviewCount() + 1);
                                //更新列表数据
                                smartRefreshLayout.autoRefresh();
                                backinter.backItem(position2, item);
                                /**
                                 * 利用eventbus 通知首页和详情更新数据
                                 */
                                EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY, item, -1));
                                EventBusUtil.sendStickyEvent(new Event(EventCode.USERDISCOVERY_DETAILS, item, -1));
                            } else {
                                T.showShort(UserDiscoveryActivity.this, baseResponse.msg);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                        }
                    });

        } else if (COMMENT_TYPE == 2) {
            // Reply to a top-level review: sends its msgId, the text, its id and, as addressee,
            // that review's author.
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi()
                    .userReRly(MainApplication.getInstances().getUserInfo().getUserId(),
                            reviewData.getMsgId(), sentStr,
                            reviewData.getId(), reviewData.getFromUserId());
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            if (baseResponse.status.equals("0")) {
                                std.setEt("你有什么想对Ta说的呢");
                                // Back to 1 after a reply. btn2 also sets 1 itself before each
                                // top-level comment, so a failed or abandoned reply cannot redirect it.
                                COMMENT_TYPE = 1;
                                Log.i(TAG, "onSuccess: " + baseResponse.toString());
                                // Only the thread at row num is fetched again; the rest of list2
                                // is left as it is.
                                updataUserComment();
                            } else {
                                T.showShort(UserDiscoveryActivity.this, baseResponse.msg);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                        }
                    });
        } else {
            // Nested reply: sends the same msgId and review id as type 2, but addresses the author
            // of reviewData2.
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi()
                    .userReRly(MainApplication.getInstances().getUserInfo().getUserId(),
                            reviewData.getMsgId(), sentStr,
                            reviewData.getId(), reviewData2.getFromUserId());
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            if (baseResponse.status.equals("0")) {
                                std.setEt("你有什么想对Ta说的呢");
                                COMMENT_TYPE = 1;
                                Log.i(TAG, "onSuccess: " + baseResponse.toString());
                                updataUserComment();
                            } else {
                                T.showShort(UserDiscoveryActivity.this, baseResponse.msg);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                        }
                    });
        }

    }

    public void updataUserComment() {
        // Fetches the replies under reviewData and puts them on list2's row num, redrawing that
        // single row. A non-zero status or an error leaves the row as it was, with no message.
        Flowable<ReplyListBean> f = RetrofitClient.getInstance().getApi().getReplyList(reviewData.getId());
        f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReplyListBean>() {
                    @Override
                    public void accept(ReplyListBean baseResponse) throws Exception {
                        if (baseResponse.getStatus() == 0) {
                            list2.get(num).setReplyList(baseResponse.getData());
                            delegationAdapter2.notifyItemChanged(num);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open review panel and consumes the key. Otherwise it finishes the
        // activity and still passes the key on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fx_pl.getVisibility() == View.VISIBLE) {
                fx_pl.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void more(View v, int position, UserDynamic.DataBean db) {

        // DiscoveryMorePPW dismisses itself and passes its choice. 1 opens the reason popup and
        // calls jubao with this entry; any other value calls pingbi with it at once.
        DiscoveryMorePPW dm = new DiscoveryMorePPW(this);
        dm.setDmpi(new DiscoveryMorePPW.DiscoveryMorePPWInter() {
            @Override
            public void more(int i) {
                dm.dismiss();
                if (i == 1) {
                    DiscoveryWarnPPW dwp = new DiscoveryWarnPPW(UserDiscoveryActivity.this);
                    dwp.setDwpi(new DiscoveryWarnPPW.DiscoveryWarnPPWInter() {
                        @Override
                        public void warn(int i) {
                            dwp.dismiss();
                            jubao(db, i);
                        }
                    });
                    dwp.showPopupWindow();

                } else {
                    pingbi(db);
                }
            }
        });
        dm.showPopupWindow();
    }

    public void jubao(UserDynamic.DataBean db, int i) {
        // Same reason mapping as jubao2. A code outside 1 to 6 keeps the previous reportReason.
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
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        // userTipOff here uses type 1, the entry's author and the entry's id.
        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi()
                .userTipOff(SPUtils.getInstance().getInt("userId", 0), db.getFromUserId(), 1, reportReason, db.getId());
        f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {

                        if (baseResponse.status.equals("0")) {
                            T.showShort(UserDiscoveryActivity.this, "举报成功");
                        } else {
                            T.showShort(UserDiscoveryActivity.this, baseResponse.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                    }
                });


    }

    public void pingbi(UserDynamic.DataBean db) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(UserDiscoveryActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        // userTipOff with type 3 and an empty reason for this entry. On success, rows with its id
        // are removed from list without reloading, and no event is sent.
        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi()
                .userTipOff(SPUtils.getInstance().getInt("userId", 0), db.getFromUserId(), 3, "", db.getId());
        f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {

                        if (baseResponse.status.equals("0")) {

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId() == db.getId()) {
                                    list.remove(i);
                                }
                            }
                            delegationAdapter.setDataItems(list);
                            T.showShort(UserDiscoveryActivity.this, "屏蔽成功");

                        } else {
                            T.showShort(UserDiscoveryActivity.this, baseResponse.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(UserDiscoveryActivity.this, AppConstant.getErrorMessage(throwable));
                    }
                });


    }

}
