/*
 * Shows the signed-in user's profile, signature, balance, points and course cards, and sends taps
 * either to login or to feature screens. User data reaches setUserInfo from three places: a
 * pull-to-refresh in onRefresh that asks the presenter for the user by id, a login event in
 * recEvent, and the JSON saved under "loginInfo" when the fragment is shown again. setUserInfo
 * also makes that user the application's current user, and outUserInfo undoes this on logout.
 * Login state is read two ways: the "loginflag" preference for most taps, and
 * application.getUserInfo() for the name and the avatar.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.MeCardAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.glide.ImageLoader;
import com.zalvovan.turun.ui.main.contract.MainMeContract;
import com.zalvovan.turun.ui.main.presenter.MainMePresenter;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.ui.me.activity.MeBlanceActivity;
import com.zalvovan.turun.ui.me.activity.MeClassActivity;
import com.zalvovan.turun.ui.me.activity.MyInfoActivity;
import com.zalvovan.turun.ui.me.activity.MyIntegralActivity;
import com.zalvovan.turun.ui.me.activity.MyMessageActivity;
import com.zalvovan.turun.ui.me.activity.SettingActivity;
import com.zalvovan.turun.ui.me.activity.UpdateSigntrueActivity;
import com.zalvovan.turun.ui.store.activity.StoreCardDetailsActivity;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.ShapeImageView;
import com.kevin.delegationadapter.DelegationAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我
 */

public class MainMeFragment extends BaseMvpFragment<MainMePresenter> implements MainMeContract.View,
        OnRefreshListener, MeCardAdapter.MeCardInter {
    /**
     * Each view field is filled by MainMeFragment$$ViewBinder and set back to null by its unbind,
     * so these fields are usable only while the view is bound.
     */
    @Bind(R.id.me_card_message)
    TextView meMessageCard;
    @Bind(R.id.me_username)
    TextView meUsername;
    @Bind(R.id.me_sdf)
    TextView meSdf;
    @Bind(R.id.me_all)
    TextView meAll;
    @Bind(R.id.me_all_icon)
    ImageView meAllIcon;
    @Bind(R.id.me_recycle)
    RecyclerView meRecycle;
    @Bind(R.id.me_stayclass)
    LinearLayout meStayclass;
    @Bind(R.id.me_stayoffirm)
    LinearLayout meStayoffirm;
    @Bind(R.id.me_goclass)
    LinearLayout meGoclass;
    @Bind(R.id.me_setting_icon)
    ImageView meSettingIcon;
    @Bind(R.id.me_setting_content)
    RelativeLayout meSettingContent;
    @Bind(R.id.me_help_icon)
    ImageView meHelpIcon;
    @Bind(R.id.me_help_content)
    RelativeLayout meHelpContent;
    @Bind(R.id.me_blance_content)
    LinearLayout meBlanceContent;
    @Bind(R.id.me_integral_content)
    LinearLayout meIntegralContent;
    @Bind(R.id.me_blance)
    TextView meBlance;
    @Bind(R.id.me_integral)
    TextView meIntegral;
    @Bind(R.id.me_head_img)
    ShapeImageView meHeadImg;
    @Bind(R.id.me_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.me_scrollview)
    ScrollView meScrollView;
    /**
     * Cards shown in the horizontal list. setUserInfo clears this list, refills it and hands it to
     * a new DelegationAdapter; outUserInfo clears it again before notifying that adapter.
     */
    private List<LoginBean.DataBean.UserCardVos> userCardVo = new ArrayList<>();
    private MeCardAdapter mcAdapter;
    /**
     * Stays null until setUserInfo first finds at least one card, and is replaced rather than
     * updated on each later call that finds cards.
     */
    private DelegationAdapter delegationAdapter;
    private MainApplication application;
    private static final String TAG = "MainMeFragment";
    /**
     * Latest user data, from a login event, a refresh or the saved JSON; getUserData hands it to
     * MyInfoActivity through a sticky event when the avatar is tapped.
     */
    private LoginBean.DataBean loginBean;
    /**
     * Writes the refreshed user to the "loginInfo" preference, and onHiddenChanged reads it back;
     * both sides use LoginBean.DataBean.
     */
    Gson gson = new Gson();

    @Override
    protected void initView(View view) {
        mPresenter = new MainMePresenter();
        mPresenter.attachView(this);
        application = MainApplication.getInstances();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new MRefreshHeader(getContext()));
        // Pull-to-refresh is allowed only while the scroll view sits at scrollY 0; once the
        // content is scrolled down, a downward drag scrolls it back instead of starting a refresh.
        meScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                refreshLayout.setEnableRefresh(meScrollView.getScrollY() == 0);
            }
        });
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * The contract's loading callbacks do nothing here; progress shows only through the refresh
     * header, which onRefresh stops with finishRefresh.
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

    @OnClick({R.id.me_card_message, R.id.me_stayclass, R.id.me_goclass,
            R.id.me_head_img, R.id.me_stayoffirm, R.id.me_blance_content,
            R.id.me_integral_content, R.id.me_setting_content, R.id.me_help_content,
            R.id.me_sdf,R.id.me_username})
    public void onViewClicked(View view) {
        Intent intent;
        Intent intent2;
        Intent intent7;
        switch (view.getId()) {
            case R.id.me_username:
                // Opens login only when there is no current user and the name still shows the
                // logged-out text that outUserInfo writes; otherwise the tap does nothing.
                if(application.getUserInfo()==null) {
                    if (meUsername.getText().toString().equals("\u8bf7\u5148\u767b\u5f55"))
                        openActivity(LoginActivity.class);
                }
                break;
            // For a logged-in user this card only shows a message, so the tap falls through and
            // does nothing.
            case R.id.me_card_message:
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    openActivity(LoginActivity.class);
                    return;
                }
                break;
            case R.id.me_sdf:
                // Only a logged-in user whose signature still shows the default prompt can open
                // the editor. Request code 6 is the one onActivityResult answers with a refresh.
                if (SPUtils.getInstance().getBoolean("loginflag", false)) {
                    if (meSdf.getText().toString().equals("\u70b9\u6b64\u8bbe\u7f6e\u4e2a\u6027\u7b7e\u540d")) {
                        intent7 = new Intent(getActivity(), UpdateSigntrueActivity.class);
                        startActivityForResult(intent7, 6);
                    }
                }

                break;
            case R.id.me_stayclass:
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // The three class entries open the same MeClassActivity and differ only by the
                // "type" extra: 1 here, 2 and 3 below.
                intent = new Intent(getActivity(), MeClassActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.me_stayoffirm:
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    openActivity(LoginActivity.class);
                    return;
                }
                intent2 = new Intent(getActivity(), MeClassActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.me_goclass:
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    openActivity(LoginActivity.class);
                    return;
                }
                intent2 = new Intent(getActivity(), MeClassActivity.class);
                intent2.putExtra("type", 3);
                startActivity(intent2);
                break;
            // The avatar is disabled and re-enabled within this one call, around posting the user
            // data as a sticky event and opening MyInfoActivity.
            case R.id.me_head_img:
                if (application.getUserInfo() != null) {
                    meHeadImg.setEnabled(false);
                    EventBusUtil.sendStickyEvent(new Event<>(5, getUserData(), -1));
                    openActivity(MyInfoActivity.class);
                    meHeadImg.setEnabled(true);
                } else
                    openActivity(LoginActivity.class);
                break;
            case R.id.me_setting_content:
                // Request code 1 gets no handling in onActivityResult, which reacts only to code
                // 6.
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.me_help_content://消息
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    openActivity(LoginActivity.class);
                    return;
                }
                openActivity(MyMessageActivity.class);
                break;
            case R.id.me_blance_content://余额
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    openActivity(LoginActivity.class);
                    return;
                }
                openActivity(MeBlanceActivity.class);
                break;
            case R.id.me_integral_content://积分
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    openActivity(LoginActivity.class);
                    return;
                }
                openActivity(MyIntegralActivity.class);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the signature editor reloads the user, so the new
        // signature appears. Code 1 from settings, or code 6 with RESULT_CANCELED, changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void recEvent(Event event) {
        super.recStickyEvent(event);
        if (event.getTabCode() == EventCode.Login_Data) {
            // For this code the event's data must be a LoginBean.DataBean, because it is cast
            // without a check.
            loginBean = (LoginBean.DataBean) event.getData();
            setUserInfo(loginBean);
            setLoginBean(loginBean);
        }
        if (event.getTabCode() == EventCode.Login_out) {
            outUserInfo();
        }
        if (event.getTabCode() == 22) {
            Log.e("updatauser", "aaaaaaa");
            refreshLayout.autoRefresh();
        }

    }
    private LoginBean.DataBean getUserData() {
        return loginBean;
    }
    public void setLoginBean(  LoginBean.DataBean lb){
        this.loginBean=lb;
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LoginBean.DataBean userInfo = application.getUserInfo();
        if (userInfo != null) {
            mPresenter.getUserInfo(userInfo.getUserId(), new RequestListener() {
                @Override
                public void onSuccess(Object data) {
                    LoginBean loginBean = (LoginBean) data;
                    // Status 0 means success, and the first element of the returned list is taken
                    // as the user. It is then stored in loginBean, on the application, in the
                    // views and as JSON under "loginInfo". Any other status shows the server's
                    // message and leaves the current display unchanged.
                    if (loginBean.getStatus() == 0) {
                        setLoginBean(loginBean.getData().get(0));
                        Log.i(TAG, "onSuccess: " + loginBean.toString());
                        // the clubs for Settings' "switch club", kept at login only otherwise
                        application.setClubData(loginBean);
                        setUserInfo(loginBean.getData().get(0));
                        SPUtils.getInstance().setString("loginInfo", gson.toJson(loginBean.getData().get(0)));
                    } else T.showShort(getActivity(), loginBean.getMsg());
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onFailure(String msg) {
                    T.showShort(getActivity(), msg);
                    refreshLayout.finishRefresh();
                }
            });
        } else {
            // Covers a saved login with no current user in memory; the request and its handling
            // repeat the branch above, using the stored id.
            if (SPUtils.getInstance().getBoolean("loginflag", false)) {
                int userId = SPUtils.getInstance().getInt("userId", 0);
                mPresenter.getUserInfo(userId, new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        LoginBean loginBean = (LoginBean) data;
                        if (loginBean.getStatus() == 0) {
                            setLoginBean(loginBean.getData().get(0));
                            Log.i(TAG, "onSuccess: " + loginBean.toString());
                            application.setClubData(loginBean);
                            setUserInfo(loginBean.getData().get(0));
                            SPUtils.getInstance().setString("loginInfo", gson.toJson(loginBean.getData().get(0)));
                        } else T.showShort(getActivity(), loginBean.getMsg());
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(getActivity(), msg);
                        refreshLayout.finishRefresh();
                    }
                });
            } else refreshLayout.finishRefresh();
        }
    }

    /**
     * Resets every user field to its logged-out value. meUsername gets the literal that
     * onViewClicked and onHiddenChanged compare against to detect a logged-out display.
     */
    public void outUserInfo() {
        application.setCurrentUserInfo(null);
        meMessageCard.setText("\u8bf7\u5148\u767b\u5f55");
        meMessageCard.setVisibility(View.VISIBLE);
        meRecycle.setVisibility(View.GONE);
        meUsername.setText("\u8bf7\u5148\u767b\u5f55");
        meSdf.setVisibility(View.GONE);
        meSdf.setText("\u70b9\u6b64\u8bbe\u7f6e\u4e2a\u6027\u7b7e\u540d");
        meBlance.setText("0");
        meIntegral.setText("0");
        ImageLoader.loadUrlToImage(getContext(), "", meHeadImg, R.drawable.store_details_hotcourse_hareimg, null);
        userCardVo.clear();
        // the adapter only exists once a card list has been shown
        if (delegationAdapter != null)
            delegationAdapter.notifyDataSetChanged();
    }

    /**
     * Needs a user whose getUserInfoVo() and getUserCardVo() are set, since both are dereferenced
     * directly. It sets the application's current user, fills every profile view and rebuilds the
     * card list.
     */
    private void setUserInfo(LoginBean.DataBean loginBean) {
        application.setCurrentUserInfo(loginBean);
            meSdf.setVisibility(View.VISIBLE);
            Log.i(TAG, "onStickyEventBus: " + loginBean.toString());
            meUsername.setText(loginBean.getUserInfoVo().getNickName());
            // An empty signature shows the same default prompt that onViewClicked checks before it
            // opens the signature editor.
            meSdf.setText(loginBean.getUserInfoVo().getUserSignature().equals("") ? "\u70b9\u6b64\u8bbe\u7f6e\u4e2a\u6027\u7b7e\u540d" : loginBean.getUserInfoVo().getUserSignature());
            meBlance.setText(loginBean.getUserInfoVo().getBalance());
            meIntegral.setText(loginBean.getUserInfoVo().getIntegrate());
            ImageLoader.loadUrlToImage(getContext(), loginBean.getUserInfoVo().getUserImage(), meHeadImg, R.drawable.store_details_hotcourse_hareimg, null);
            userCardVo.clear();
            //按种类，可用情况排序
            for (int i = 0; i < loginBean.getUserCardVo().size(); i++)
                if (loginBean.getUserCardVo().get(i).getState() != 2)
                    userCardVo.add(loginBean.getUserCardVo().get(i));
            // The second pass appends the state-2 cards after all the others, and each pass keeps
            // the server's order; for example, states 2, 1, 2, 0 come out as 1, 0, 2, 2.
            for (int i = 0; i < loginBean.getUserCardVo().size(); i++)
                if (loginBean.getUserCardVo().get(i).getState() == 2)
                    userCardVo.add(loginBean.getUserCardVo().get(i));
            //有课程卡信息
            if (userCardVo.size() > 0) {
                // A fresh MeCardAdapter and DelegationAdapter are built on every call, with this
                // fragment as the card-tap callback and a horizontal layout manager.
                mcAdapter = new MeCardAdapter(getContext());
                mcAdapter.setMci(MainMeFragment.this);
                meMessageCard.setVisibility(View.GONE);
                meRecycle.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                meRecycle.setLayoutManager(layoutManager);
                delegationAdapter = new DelegationAdapter();
                delegationAdapter.setDataItems(userCardVo);
                delegationAdapter.addDelegate(mcAdapter);
                meRecycle.setAdapter(delegationAdapter);
            } else {
                // With no cards, the message card takes the list's place and shows the
                // no_buy_cardmessage string.
                meMessageCard.setText(getActivity().getString(R.string.no_buy_cardmessage));
                meMessageCard.setVisibility(View.VISIBLE);
                meRecycle.setVisibility(View.GONE);
            }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
      if (!hidden)
          if (meUsername.getText().toString().equals("\u8bf7\u5148\u767b\u5f55"))
           if (SPUtils.getInstance().getBoolean("loginflag", false)) {
              String info = SPUtils.getInstance().getString("loginInfo", "");
              Log.e("info", info);
              LoginBean.DataBean db = gson.fromJson(info, LoginBean.DataBean.class);
              setLoginBean(db);
              setUserInfo(db);
          }
    }

    @Override
    public void meCardInterItemCheck(int clubId, int cardId) {
        Intent intent;
        intent = new Intent(getActivity(), StoreCardDetailsActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("clubId", clubId);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
