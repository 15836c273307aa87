/*
 * Shows a paged feed of user posts in a RecyclerView. Its DelegationAdapter chooses among six item
 * delegates, and each delegate reports likes, follows, comments, author taps and the more menu
 * back to this fragment. Pull-to-refresh and load-more set page and REFRESH_TYPE and then call
 * request. request checks the network on a background thread and then, on the UI thread, asks the
 * presenter for one page and either replaces or extends list. list is the only data the adapter is
 * fed. Every callback, activity result and sticky event edits list in place and hands it back
 * through setDataItems, and several of them also call FollowFragment.ff.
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
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.soft.SoftKeyBoardListener;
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

/**
 * The fragment implements all of the adapters' listener interfaces itself, so a single instance
 * handles callbacks from every item type.
 */
public class TotalFragment extends BaseMvpFragment<DiscoveryPresenter> implements DiscoveryContract.View,
        OnRefreshListener, OnLoadMoreListener, Listener.PraiseListener, Listener.UserAttendListener,
        Listener.VideoDetails, Listener.Comment, Listener.HardDown, Listener.More {
    @Bind(R.id.discovery_hotdoor_rv)
    RecyclerView hotdoor_rv;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.act_error)
    RelativeLayout act_Error;
    @Bind(value = R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(value = R.id.resule_btn)
    TextView resule_btn;


    /**
     * Set to this in initView, so the most recently initialised instance can be reached
     * statically.
     */
    public static  TotalFragment tf;

    private DelegationAdapter delegationAdapter;
    /**
     * Backing store for the adapter. Each change in this class edits this list and then passes the
     * same list object to setDataItems, rather than building a new one.
     */
    private List<UserDynamic.DataBean> list = new ArrayList<>();
    /**
     * 1 marks a refresh, which replaces list and ends with finishRefresh. 2 marks a load-more,
     * which appends to list and ends with finishLoadMore. The value is set just before each
     * request and is read later, when that request's callback runs.
     */
    private int REFRESH_TYPE;
    /**
     * A 1-based page index sent to the presenter. It is reset to 1 on refresh and raised before
     * each load-more. request lowers it again when a load-more fails or the device is offline, so
     * the next load-more asks for the same page.
     */
    private int page = 1;
    private String TAG = "TotalFragment";
    private LoginBean.DataBean userInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery_hotdoor;
    }
    @Override
    protected void initView(View view) {
        tf=this;
        mPresenter=new DiscoveryPresenter();
        mPresenter.attachView(this);
        EventBusUtil.register(this);
        userInfo=MainApplication.getInstances().getUserInfo();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        hotdoor_rv.setLayoutManager(layoutManager);

        // Each delegate gets the flags (true, 1) and this fragment as every listener it exposes.
        // Only the two video delegates receive setVideoShow, so videoShow is reached only from
        // video items.
        delegationAdapter=new DelegationAdapter();
        HotDoorImageAdapter hotDoorImageAdapter =new HotDoorImageAdapter(getContext(),true,1);
        hotDoorImageAdapter.setPraisListener(this);
        hotDoorImageAdapter.setUserAttend(this);
        hotDoorImageAdapter.setComment(this);
        hotDoorImageAdapter.setHardDown(this);
        hotDoorImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorImageAdapter);
        HotDoorTextViewAdapter hotDoorTextViewAdapter=new HotDoorTextViewAdapter(getContext(),true,1);
        hotDoorTextViewAdapter.setPraisListener(this);
        hotDoorTextViewAdapter.setUserAttend(this);
        hotDoorTextViewAdapter.setComment(this);
        hotDoorTextViewAdapter.setHardDown(this);
        hotDoorTextViewAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorTextViewAdapter);
        HotDoorVidaoAdapter hotDoorVidaoAdapter=new HotDoorVidaoAdapter(getContext(),true,1);
        hotDoorVidaoAdapter.setPraisListener(this);
        hotDoorVidaoAdapter.setUserAttend(this);
        hotDoorVidaoAdapter.setVideoShow(this);
        hotDoorVidaoAdapter.setComment(this);
        hotDoorVidaoAdapter.setHardDown(this);
        hotDoorVidaoAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorVidaoAdapter);
        HotDoorVidaoAdapter2 hotDoorVidaoAdapter2=new HotDoorVidaoAdapter2(getContext(),true,1);
        hotDoorVidaoAdapter2.setPraisListener(this);
        hotDoorVidaoAdapter2.setUserAttend(this);
        hotDoorVidaoAdapter2.setVideoShow(this);
        hotDoorVidaoAdapter2.setComment(this);
        hotDoorVidaoAdapter2.setHardDown(this);
        hotDoorVidaoAdapter2.setMore(this);
        delegationAdapter.addDelegate(hotDoorVidaoAdapter2);
        HotDoorFourImageAdapter hotDoorFourImageAdapter=new HotDoorFourImageAdapter(getActivity(),true,1);
        hotDoorFourImageAdapter.setPraisListener(this);
        hotDoorFourImageAdapter.setUserAttend(this);
        hotDoorFourImageAdapter.setComment(this);
        hotDoorFourImageAdapter.setHardDown(this);
        hotDoorFourImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorFourImageAdapter);
        HotDoorNineImageAdapter hotDoorNineImageAdapter=new HotDoorNineImageAdapter(getActivity(),true,1);
        hotDoorNineImageAdapter.setPraisListener(this);
        hotDoorNineImageAdapter.setUserAttend(this);
        hotDoorNineImageAdapter.setComment(this);
        hotDoorNineImageAdapter.setHardDown(this);
        hotDoorNineImageAdapter.setMore(this);
        delegationAdapter.addDelegate(hotDoorNineImageAdapter);

        // The adapter is attached before the first refresh, so the first response has an adapter
        // to fill.
        hotdoor_rv.setAdapter(delegationAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()));
        // Starts the first load: autoRefresh shows the header and calls onRefresh, which sets page
        // 1 and REFRESH_TYPE 1.
        refreshLayout.autoRefresh();

        // The keyboard listener only writes log lines on show and hide; it does not change the
        // feed or the layout.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("aaaaa", "show");
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("aaaaa", "hide");
            }
        });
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
     * The network check runs off the main thread. Everything that touches views or the presenter
     * is posted back with runOnUiThread. If the fragment has no activity by the time the check
     * finishes, the method returns without posting anything.
     */
    private void request(final RefreshLayout refreshLayout){
        // Clears any earlier no-more-data state before each request, so load-more works again
        // after a refresh or a retry.
        refreshLayout.setNoMoreData(false);
        new Thread(){
            @Override
            public void run() {
                boolean connected = AppConstant.isNetWork();
                final Activity activity = getActivity();
                if (activity == null) return;
                if (connected){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            act_Error.setVisibility(View.GONE);
                            hotdoor_rv.setVisibility(View.VISIBLE);
                            // The arguments are a fixed 45, the saved userId (0 when none is
                            // stored), a fixed 1, the current page and the page size
                            // Config.PAGE_NUMBER.
                            mPresenter.getUserDynamic(Integer.parseInt("45"), SPUtils.getInstance().getInt("userId",0), 1, page, Config.PAGE_NUMBER, new RequestListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    UserDynamic userDynamic  = (UserDynamic) data;
                                    // A refresh clears the list first, so posts missing from page
                                    // 1 disappear. A load-more keeps the existing items and adds
                                    // the new page below them.
                                    if (REFRESH_TYPE == 1){
                                        list.clear();
                                        list.addAll(userDynamic.getData());
                                        delegationAdapter.setDataItems(list);
                                        refreshLayout.finishRefresh();
                                    }else {
                                        // size is the old length, which becomes the index of the
                                        // first new item. For example, 20 old items plus a page of
                                        // 20 gives 40 items, and the view scrolls to index 20.
                                        int size=list.size();
                                        list.addAll(userDynamic.getData());
                                        delegationAdapter.setDataItems(list);
                                        hotdoor_rv.scrollToPosition(size);
                                        int currentPageSize = userDynamic.getData().size();
                                        // A short page marks the end of the feed. For example,
                                        // with a page size of 10, a page of 7 calls
                                        // finishLoadMoreWithNoMoreData, which blocks further
                                        // load-more until the next request resets it.
                                        if (currentPageSize < Config.PAGE_NUMBER) {
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        } else {
                                            refreshLayout.finishLoadMore();
                                        }
                                    }
                                    Log.i(TAG, "onSuccess: "+userDynamic.toString());
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // On failure the existing items stay as they are. Only the
                                    // running indicator is closed, with success false, and a
                                    // failed load-more steps page back by one.
                                    T.showShort(getActivity(), msg);
                                    if (REFRESH_TYPE == 1){
                                        refreshLayout.finishRefresh(false);
                                        refreshLayout.finishRefresh();
                                    }else {
                                        refreshLayout.finishLoadMore(false);
                                        page--;
                                        refreshLayout.finishRefresh();
                                    }
                                }
                            });
                        }
                    });
                }else {
                    // Offline path: close whichever indicator is running. When nothing is loaded
                    // yet, the error panel and retry button replace the list. Otherwise a short
                    // message appears over the existing items.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (REFRESH_TYPE == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                                page--;
                            }
                            if (list.size()==0){
                                act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                                error_btn.setImageResource(R.drawable.turun_netnull);
                                act_Error.setVisibility(View.VISIBLE);
                                resule_btn.setVisibility(View.VISIBLE);
                                hotdoor_rv.setVisibility(View.GONE);
                            }else {
                                T.showShort(getActivity(), "连接失败 请检查网络");
                            }
                        }
                    });
                }
            }
        }.start();
    }
    @OnClick(value = R.id.resule_btn)
    public void onClick(View view){
        switch (view.getId()) {

            case R.id.resule_btn:
                refreshLayout.autoRefresh();
                break;
        }

    }
    /**
     * Reloads the feed from page 1, e.g. after a post was published.
     */
    public void updata() {
        refreshLayout.autoRefresh();
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        REFRESH_TYPE = 1;
        request(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        REFRESH_TYPE = 2;
        request(refreshLayout);
    }
    @Override
    public void praise(final int position, final UserDynamic.DataBean dataBean) {
        if(!SPUtils.getInstance().getBoolean("loginflag",false)){
            NoLoginDialog nld=new NoLoginDialog(getActivity());
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }

        mPresenter.userPraise(SPUtils.getInstance().getInt("userId",0), dataBean.getId(), new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse response=(BaseResponse) data;
                if (response.status.equals("0")){
                    list.get(position).setIsPraised(1);
                    list.get(position).setPraiseCount(list.get(position).getPraiseCount()+1);
                    delegationAdapter.notifyDataSetChanged();
                    // Only items whose isAttend is 1 are also passed to FollowFragment.ff.Update.
                    if(list.get(position).getIsAttend()==1){
                        FollowFragment.ff.Update(list.get(position));
                    }
                }else {
                    T.showShort(getActivity(),response.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                T.showShort(getActivity(),msg);
            }
        });
    }

    @Override
    public void userAttend(final int position, final UserDynamic.DataBean item) {
        if(!SPUtils.getInstance().getBoolean("loginflag",false)){
            NoLoginDialog nld=new NoLoginDialog(getActivity());
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        int type;
        if(item.getIsAttend()==1){
            type=2;
        }else {
            type=1;

        }
        final int finalType = type;
        mPresenter.userAttend(SPUtils.getInstance().getInt("userId",0), type, item.getFromUserId(), new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse response=(BaseResponse) data;
                if (response.status.equals("0")){
                    // Every post by the same author gets the new follow state, not just the tapped
                    // one. For example, three posts by author 7 all switch to isAttend 1. The
                    // adapter is refreshed once, when the loop reaches the last index; an empty
                    // list never enters the loop, so it gets no refresh.
                    for (int i=0;i<list.size();i++){
                        if(list.get(i).getFromUserId()==item.getFromUserId()){
                            if(finalType ==1){
                                list.get(i).setIsAttend(1);
                                FollowFragment.ff.updateAll();
                            }else {
                                list.get(i).setIsAttend(0);
                                FollowFragment.ff.clearDate(list.get(i));
                            }
                        }
                        if(i==list.size()-1){
                            delegationAdapter.setDataItems(list);
                            delegationAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    T.showShort(getActivity(),response.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                T.showShort(getActivity(),msg);
            }
        });
    }

    @Override
    public void videoShow(int position, UserDynamic.DataBean item,String hardimg) {
        if(item.getMode()==1){
            Intent intent=new Intent(getActivity(), VideoPlayActivity.class);
            intent.putExtra("item",item);
            intent.putExtra("position",position);
            intent.putExtra("img",hardimg);
            intent.putExtra("type",1);
            startActivityForResult(intent,1);
        }else {
            Intent intent=new Intent(getActivity(), VideoPlayActivity2.class);
            intent.putExtra("item",item);
            intent.putExtra("position",position);
            intent.putExtra("img",hardimg);
            intent.putExtra("type",1);
            startActivityForResult(intent,1);

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==-1&&requestCode==1){
            int position=data.getIntExtra("position",0);

            FollowFragment.ff.updateAll();
            final UserDynamic.DataBean db=(UserDynamic.DataBean) data.getSerializableExtra("item");
            list.set(position,db);
            for (int i=0;i<list.size();i++){
                if(list.get(i).getFromUserId()==db.getFromUserId()){
                    if(db.getIsAttend()==1){
                        list.get(i).setIsAttend(1);
                    }else {
                        list.get(i).setIsAttend(0);
                    }
                }
                if(i==list.size()-1){
                    delegationAdapter.setDataItems(list);
                    delegationAdapter.notifyDataSetChanged();
                }
            }

        }

    }

    @Override
    public void comment(final int position, final UserDynamic.DataBean item) {
        MainActivity.instance.setBackinter(new MainActivity.BackInter() {
            @Override
            public void backItem(int position, UserDynamic.DataBean item) {
                list.set(position,item);
                delegationAdapter.setDataItems(list);
                delegationAdapter.notifyItemChanged(position);
                FollowFragment.ff.Update(list.get(position));
            }
        });
        MainActivity.instance.showPl(position,item);
    }

    /**
     * Replaces each entry whose post id equals db's id and redraws only those rows. When no id
     * matches, the list and the adapter are left untouched.
     */
    public void Update(UserDynamic.DataBean db){
        for (int i=0;i<list.size();i++){
            if(list.get(i).getId()==db.getId()){
                list.set(i,db);
                delegationAdapter.setDataItems(list);
                delegationAdapter.notifyItemChanged(i);
            }
        }
    }
    /**
     * Matches by author, not post id, and copies db's follow state onto every post from db's author.
     */
    public void Update2(UserDynamic.DataBean db){
        for (int i=0;i<list.size();i++){
            if(list.get(i).getFromUserId()==db.getFromUserId()){
                list.get(i).setIsAttend(db.getIsAttend());
                delegationAdapter.setDataItems(list);
                delegationAdapter.notifyItemChanged(i);
            }
        }
    }
    @Override
    public void harddown(int position, UserDynamic.DataBean item) {
        Intent intent=new Intent(getActivity(), UserDiscoveryActivity.class);
        intent.putExtra("userId",item.getFromUserId());
        startActivity(intent);
    }

    @Override
    public void onStickyEventBus(Event event) {
        super.onStickyEventBus(event);
        if (event.getTabCode() == EventCode.USERDISCOVERY){
            final UserDynamic.DataBean db=(UserDynamic.DataBean) event.getData();
            for (int i=0;i<list.size();i++){
                if(list.get(i).getId()==db.getId()){
                    list.set(i,db);
                }
                if(i==list.size()-1){
                    delegationAdapter.setDataItems(list);
                }
            }
        }
        if (event.getTabCode() == EventCode.USERDISCOVERY_GZ){
            // The data is a string of the form userId,isAttend. For example, "7,1" marks every
            // post by user 7 as followed. Text without a comma, or parts that are not numbers,
            // make parseInt or the array access throw.
            String[] strarr=((String)event.getData()).split(",");
            int userId=Integer.parseInt(strarr[0]);
            for (int i=0;i<list.size();i++){
                if(list.get(i).getFromUserId()==userId){
                    list.get(i).setIsAttend(Integer.parseInt(strarr[1]));
                }
                if(i==list.size()-1){
                    delegationAdapter.setDataItems(list);
                }
            }
        }
        if (event.getTabCode() == EventCode.USERDISCOVERY_SC){
            // The data is a post id. Stepping i back after remove makes the loop re-check the
            // element that shifted into the freed slot.
            int num=(int)event.getData();
           for (int i=0;i<list.size();i++){
               if(list.get(i).getId()==num){
                   list.remove(i);
                   i--;
               }
               // This check still fires after removals. For example, in a one-item list that
               // matches, i drops to -1 and the size to 0, so -1 == 0 - 1 holds and the adapter
               // gets the empty list.
               if(i==list.size()-1){
                   delegationAdapter.setDataItems(list);
               }
           }
        }
        if (event.getTabCode() == EventCode.USERDISCOVERY_LH){
            int userId=(int)event.getData();
            for (int i=0;i<list.size();i++){
                if(list.get(i).getFromUserId()==userId){
                    list.remove(i);
                    // stay on this index so the item that moved into it is checked too
                    i--;
                }
                if(i==list.size()-1){
                    delegationAdapter.setDataItems(list);
                }
            }
        }
    }

    @Override
    public void more(View v, final int position, final UserDynamic.DataBean item) {
        DiscoveryMorePPW dm=new DiscoveryMorePPW(getActivity());
        dm.setDmpi(new DiscoveryMorePPW.DiscoveryMorePPWInter() {
            @Override
            public void more(int choice) {
                dm.dismiss();
                if(choice==1){
                    final DiscoveryWarnPPW dwp=new DiscoveryWarnPPW(getActivity());
                    dwp.setDwpi(new DiscoveryWarnPPW.DiscoveryWarnPPWInter() {
                        @Override
                        public void warn(int reason) {
                            dwp.dismiss();
                            jubao(item,reason);
                        }
                    });
                    dwp.showPopupWindow();
                }else {
                    pingbi(item);
                }
            }
        });
        dm.showPopupWindow();
    }
    /**
     * After the login check, this calls userTipOff with the user id, the author id, a fixed 3, an
     * empty reason and the post id. On status "0", every entry with that post id is removed
     * through the same remove-and-step-back loop as the sticky events, and then a confirmation is
     * shown.
     */
    public void pingbi(final UserDynamic.DataBean item){
        if(!SPUtils.getInstance().getBoolean("loginflag",false)){
            NoLoginDialog nld=new NoLoginDialog(getActivity());
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        Flowable<BaseResponse> f= RetrofitClient.getInstance().getApi().userTipOff(SPUtils.getInstance().getInt("userId",0),item.getFromUserId(),3,"",item.getId());
        f.compose(RxScheduler.<BaseResponse>Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.status.equals("0")){
                            for (int i=0;i<list.size();i++){
                                if(list.get(i).getId()==item.getId()){
                                    list.remove(i);
                                    i--;
                                }
                                if(i==list.size()-1){
                                    delegationAdapter.setDataItems(list);
                                }
                            }
                            T.showShort(getActivity(),"屏蔽成功");
                        }else {
                            T.showShort(getActivity(),baseResponse.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are turned into text by AppConstant.getErrorMessage, and the list
                        // is not touched.
                        T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * This is a field, not a local, so it keeps the last chosen label. A reason code outside 1-6
     * reuses whatever label was set before, starting with the case 1 label.
     */
    String reportReason="色情低俗";
    /**
     * Maps the popup's reason code to a label before checking login. It then calls userTipOff with
     * a fixed 1, that label and the post id. Success only shows a message and leaves list
     * unchanged, unlike pingbi.
     */
    public void jubao(final UserDynamic.DataBean item, int type){
        switch (type){
            case 1:
                reportReason="色情低俗";
                break;
            case 2:
                reportReason="政治敏感";
                break;
            case 3:
                reportReason="违法诈骗";
                break;
            case 4:
                reportReason="侵权盗用";
                break;
            case 5:
                reportReason="垃圾营销";
                break;
            case 6:
                reportReason="人身攻击";
                break;
        }
        if(!SPUtils.getInstance().getBoolean("loginflag",false)){
            NoLoginDialog nld=new NoLoginDialog(getActivity());
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        Flowable<BaseResponse> f= RetrofitClient.getInstance().getApi().userTipOff(SPUtils.getInstance().getInt("userId",0),item.getFromUserId(),1,reportReason,item.getId());
        f.compose(RxScheduler.<BaseResponse>Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.status.equals("0")){
                            T.showShort(getActivity(),"举报成功");
                        }else {
                            T.showShort(getActivity(),baseResponse.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
