/*
 * Shows fitness clubs for one city, with a banner, a name search, a city picker and
 * pull-to-refresh. A refresh reloads the banner and picker options through getSBACB and the club
 * list through getStoreList, and both calls go through the presenter. The full response goes into
 * list. list2 is then rebuilt from list: it is filtered by the search text, given distances when
 * BaidudituUtil reports a location, and sorted by distance or else by id. list2 is what the
 * adapter was built with, so each path refills it in place and then calls notifyDataSetChanged.
 * resultStart polls for a location fix, and recEvent takes a city pushed by event; both end in
 * autoRefresh.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.MainStoreRecyclerAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.StoreBannerAndCityBean;
import com.zalvovan.turun.bean.StoreListBean;
import com.zalvovan.turun.ui.course.fragment.CoachFragment;
import com.zalvovan.turun.ui.course.fragment.LeagueClassFragment;
import com.zalvovan.turun.ui.course.fragment.PrivateEducationFragment;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.main.contract.MainStoreContract;
import com.zalvovan.turun.ui.main.presenter.MainStorePresenter;
import com.zalvovan.turun.ui.store.activity.StoreDetailsActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.BaidudituUtil;
import com.zalvovan.turun.utils.GlideImageLoader;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainStoreFragment extends BaseMvpFragment<MainStorePresenter> implements MainStoreContract.View, MainStoreRecyclerAdapter.MainStoreAdapterInterface, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "MainStoreFragment";

    //扫码
    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    /**
     * The ViewBinder fills these fields and sets them back to null on unbind, so they stay
     * package-visible rather than private.
     */
    @Bind(R.id.store_title)
    RelativeLayout store_title;

    @Bind(R.id.store_banner)
    Banner store_banner;

    @Bind(R.id.store_recycler)
    RecyclerView store_recycler;

    /**
     * store_topdef is the normal title bar and store_topet is the search bar; each code path shows
     * one of them and hides the other.
     */
    @Bind(R.id.store_topdef)
    RelativeLayout store_topdef;
    @Bind(R.id.store_topet)
    RelativeLayout store_topet;

    @Bind(R.id.store_search_et)
    EditText store_search_et;

    @Bind(R.id.store_city)
    TextView store_city;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * act_Error is the message panel and act_ok the content panel; each path that changes them
     * shows one and sets the other to GONE.
     */
    @Bind(R.id.act_error)
    RelativeLayout act_Error;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.act_ok)
    RelativeLayout act_ok;
    /**
     * The retry button is made visible only in the no-network panel and hidden for empty results;
     * clicking it triggers autoRefresh.
     */
    @Bind(R.id.resule_btn)
    TextView resule_btn;

    private MainStoreRecyclerAdapter msrAdapter;
    /**
     * Holds the full club list from the last successful fetch; onSuccess replaces this reference
     * with the list from the response.
     */
    List<StoreListBean.DataBean.ClubListBean> list = new ArrayList<>();
    /**
     * The filtered, sorted rows passed to the adapter. This class only clears and refills it and
     * never reassigns it, so updates reach the adapter through notifyDataSetChanged.
     */
    List<StoreListBean.DataBean.ClubListBean> list2 = new ArrayList<>();

    /**
     * Parallel lists filled in getSBACB: entry i of options1Items is a province and entry i of
     * options2Items is its city list, so options2Items.get(p).get(c) picks a city.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<List<String>> options2Items = new ArrayList<>();

    /**
     * Counts resultStart passes that do not apply a location; once it passes 3 the poll refreshes
     * and stops. initView resets it to 0.
     */
    private int baiduFlagNum = 0;
    /**
     * Set to true once a located city has been applied, so later passes count toward the limit
     * instead of applying it again; this class never sets it back to false.
     */
    private boolean storelistflag = false;

    /**
     * Fallback banner images, holding one drawable added in initView, used when initBanner
     * receives null.
     */
    private List<Integer> defBanner = new ArrayList<>();

    /**
     * The contract's loading callbacks are empty; loading and error state are shown through
     * refreshLayout and the act_Error/act_ok panels instead.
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
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    /**
     * The order matters: mPresenter must be attached before autoRefresh, because onRefresh calls
     * getSBACB and getStoreList, which use it, and the default city must be set before
     * autoRefresh, because onRefresh reads it from store_city.
     */
    @Override
    protected void initView(View view) {
        mPresenter = new MainStorePresenter();
        mPresenter.attachView(this);

        defBanner.add(R.drawable.main_store_bannerdef);

        // Restarts the resultStart attempt count each time the view is built.
        baiduFlagNum = 0;

        init(view);

        // On first creation list is still empty, so the adapter starts with no rows and later
        // fetches fill list2 in place.
        initRecycler(list);


        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));

        store_city.setText("上海市");

        // autoRefresh starts the header animation and calls onRefresh through the listener set
        // above, which loads the first club list.
        refreshLayout.autoRefresh();

        // Banners and city options are also requested again from onRefresh when the automatic
        // refresh fires.
        getSBACB();

    }

    /**
     * Installs the live search filter; each text change rebuilds list2 from list and notifies the
     * adapter.
     */
    private void init(View view) {

        //搜索过滤
        store_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // Matching uses String.contains, which is case-sensitive: "Fit" matches "FitOne"
                // but not "fitone".
                if (!charSequence.toString().equals("")) {
                    list2.clear();
                    for (int i3 = 0; i3 < list.size(); i3++) {
                        if (list.get(i3).getClubName().contains(charSequence.toString())) {
                            // Distances are stored on the club objects themselves, which list and
                            // list2 share, so a later sort sees the values set here.
                            if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                                list.get(i3).setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(
                                        BaidudituUtil.getBaidudituUtil().getLatitude(),
                                        BaidudituUtil.getBaidudituUtil().getLongitude(),
                                        list.get(i3).getLatitude(),
                                        list.get(i3).getLongitude()));
                            }
                            list2.add(list.get(i3));
                        }
                        // Sorting, the panel switch and the notify run only on the last loop pass,
                        // so when list is empty none of them run and the panels keep their state.
                        if (i3 == list.size() - 1) {
                            if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                                Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                                    @Override
                                    public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                                        // Distances are cut down to int before comparing, so 1.2
                                        // and 1.9 both become 1 and compare equal.
                                        // Collections.sort is stable, so such clubs keep their
                                        // previous relative order.
                                        return new Integer(new Double(arg0.getDistances()).intValue()).compareTo(new Integer(new Double(arg1.getDistances()).intValue()));
                                    }
                                });
                            } else {
                                Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                                    @Override
                                    public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                                        // With no location fix, clubs are ordered by id, converted
                                        // through Double to int so that ids compare numerically (3
                                        // comes before 12).
                                        return new Integer(new Double(arg0.getId()).intValue()).compareTo(new Integer(new Double(arg1.getId()).intValue()));
                                    }
                                });
                            }
                            // A search miss uses the no-class message and hides retry, unlike the
                            // no-network panel.
                            if (list2.size() == 0) {
                                act_error_tv.setText(getResources().getString(R.string.result_tv_textnullclass));
                                error_btn.setImageResource(R.drawable.turun_textnull);
                                resule_btn.setVisibility(View.GONE);
                                act_Error.setVisibility(View.VISIBLE);
                                act_ok.setVisibility(View.GONE);
                            } else {
                                act_Error.setVisibility(View.GONE);
                                act_ok.setVisibility(View.VISIBLE);
                            }
                            msrAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Empty text restores every club, and unlike the branch above it sorts and
                    // notifies even when list is empty.
                    act_Error.setVisibility(View.GONE);
                    act_ok.setVisibility(View.VISIBLE);
                    list2.clear();
                    for (int i3 = 0; i3 < list.size(); i3++) {
                        if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                            list.get(i3).setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(
                                    BaidudituUtil.getBaidudituUtil().getLatitude(),
                                    BaidudituUtil.getBaidudituUtil().getLongitude(),
                                    list.get(i3).getLatitude(),
                                    list.get(i3).getLongitude()));
                        }
                        list2.add(list.get(i3));
                    }
                    if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                        Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                            @Override
                            public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                                return new Integer(new Double(arg0.getDistances()).intValue()).compareTo(new Integer(new Double(arg1.getDistances()).intValue()));
                            }
                        });
                    } else {
                        Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                            @Override
                            public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                                return new Integer(new Double(arg0.getId()).intValue()).compareTo(new Integer(new Double(arg1.getId()).intValue()));
                            }
                        });
                    }
                    msrAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Copies list1 into list2, adding distances when located, and sorts by distance only in that
     * case. Without a location, list1's order is kept, which differs from the id sort used on the
     * other paths. Then creates the adapter and attaches it.
     */
    private void initRecycler(List<StoreListBean.DataBean.ClubListBean> list1) {

        for (int i = 0; i < list1.size(); i++) {
            if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                list1.get(i).setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(
                        BaidudituUtil.getBaidudituUtil().getLatitude(),
                        BaidudituUtil.getBaidudituUtil().getLongitude(),
                        list1.get(i).getLatitude(),
                        list1.get(i).getLongitude()));
            }
            list2.add(list1.get(i));
        }

        if (BaidudituUtil.getBaidudituUtil().getDWF()) {
            Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                @Override
                public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                    return new Integer(new Double(arg0.getDistances()).intValue()).compareTo(new Integer(new Double(arg1.getDistances()).intValue()));
                }
            });
        }

        // All later updates refill list2 and then notify this adapter.
        msrAdapter = new MainStoreRecyclerAdapter(getActivity(), list2);
        // Receives the city text at creation; onRefresh passes the current text again before each
        // fetch.
        msrAdapter.setCity(store_city.getText().toString());
        msrAdapter.setInterface(this);

        // Vertical scrolling is switched off in the layout manager, so the RecyclerView does not
        // scroll by itself.
        LinearLayoutManager store_recycler_layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                //RecyclerView不可以上下滑动
                return false;
            }
        };

        store_recycler.setLayoutManager(store_recycler_layoutManager);
        store_recycler.setFocusable(false);
        store_recycler_layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        store_recycler.setAdapter(msrAdapter);
    }

    /**
     * Returns early when store_banner is null; unbind clears that field, and this method is called
     * from network callbacks that can arrive afterwards.
     */
    private void initBanner(List<String> images) {

        if (store_banner == null) {
            return;
        }

        //设置图片加载器
        store_banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        store_banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        store_banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置是否为自动轮播
        store_banner.isAutoPlay(true);
        //设置轮播时间
        store_banner.setDelayTime(2000);
        // Null selects defBanner; a non-null list is used as given, even when it is empty.
        if (images == null) {
            //设置图片集合
            store_banner.setImages(defBanner);
        } else {
            //设置图片集合
            store_banner.setImages(images);
        }
        //banner设置方法全部调用完毕时最后调用
        store_banner.start();
    }

    /**
     * Handles the five views wired in the ViewBinder, branching on view id.
     */
    @OnClick({R.id.resule_btn, R.id.store_citychoose, R.id.store_search_cancel, R.id.store_search_imgbtn, R.id.store_scan_imgbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.store_scan_imgbtn:
                MainActivity.instance.startScanCamera();
                break;
            case R.id.store_search_imgbtn:
                // Switches to search mode only from the normal bar. Clearing the text fires the
                // watcher's empty branch, which lists every club.
                if (store_topdef.getVisibility() == View.VISIBLE) {
                    store_topdef.setVisibility(View.GONE);
                    store_topet.setVisibility(View.VISIBLE);
                    store_search_et.setText("");
                }
                break;
            case R.id.store_search_cancel:
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Rebuilds list2 from every club the same way the watcher's empty branch does,
                // then restores the normal title bar.
                act_Error.setVisibility(View.GONE);
                act_ok.setVisibility(View.VISIBLE);
                list2.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                        list.get(i).setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(
                                BaidudituUtil.getBaidudituUtil().getLatitude(),
                                BaidudituUtil.getBaidudituUtil().getLongitude(),
                                list.get(i).getLatitude(),
                                list.get(i).getLongitude()));
                    }
                    list2.add(list.get(i));
                }
                if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                    Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                        @Override
                        public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                            return new Integer(new Double(arg0.getDistances()).intValue()).compareTo(new Integer(new Double(arg1.getDistances()).intValue()));
                        }
                    });
                } else {
                    Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                        @Override
                        public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                            return new Integer(new Double(arg0.getId()).intValue()).compareTo(new Integer(new Double(arg1.getId()).intValue()));
                        }
                    });
                }
                msrAdapter.notifyDataSetChanged();

                if (store_topdef.getVisibility() == View.GONE) {
                    store_topdef.setVisibility(View.VISIBLE);
                    store_topet.setVisibility(View.GONE);
                    store_search_et.setText("");
                }
                break;
            case R.id.store_citychoose:
                // Both option lists are empty until getSBACB succeeds once; until then the picker
                // is not opened and a toast is shown.
                if (options1Items.size() == 0 || options2Items.size() == 0) {
                    T.showShort(getActivity(), getActivity().getString(R.string.city_null));
                    return;
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The chosen city is options2Items[options1][option2]. It is saved under
                        // "updatacity", reloaded through autoRefresh, and pushed to the course
                        // fragments whose static instances are non-null.
                        store_city.setText(options2Items.get(options1).get(option2));
                        SPUtils.getInstance().setString("updatacity", options2Items.get(options1).get(option2));
                        refreshLayout.autoRefresh();

                        if (LeagueClassFragment.lcf != null) {
                            LeagueClassFragment.lcf.setCity_tv(options2Items.get(options1).get(option2));
                        }
                        if (CoachFragment.cf != null) {
                            CoachFragment.cf.setCity(options2Items.get(options1).get(option2));
                        }
                        if (PrivateEducationFragment.cf != null) {
                            PrivateEducationFragment.cf.setCity(options2Items.get(options1).get(option2));
                        }
                    }
                })
                        .build();
                pvOptions.setPicker(options1Items, options2Items);
                pvOptions.show();
                break;

            case R.id.resule_btn: {
                refreshLayout.autoRefresh();
            }
            break;
        }
    }

    /**
     * When the fragment becomes visible again with an empty search, it returns to the normal bar;
     * a non-empty search keeps the search bar and its filter.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (store_search_et.getText().toString().equals("")) {
                store_topdef.setVisibility(View.VISIBLE);
                store_topet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * status 1 ends with finishRefresh and any other value with finishLoadMore. The finish calls
     * go to the RefreshLayout passed in, which shadows the field of the same name. The network
     * check runs on a new thread.
     */
    public void getStoreList(RefreshLayout refreshLayout, String cityname, int status) {
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {

                    mPresenter.getStoreList("45", cityname, "", "", new RequestListener() {
                        @Override
                        public void onSuccess(Object data) {
                            // The label is set to the requested city before the response status is
                            // checked.
                            store_city.setText(cityname);

                            StoreListBean slb = (StoreListBean) data;
                            // Status 0 counts as success; any other status shows the server's
                            // message as a toast and leaves both lists unchanged.
                            if (slb.getStatus() == 0) {
                                // Both lists are cleared before the size check, so the old rows
                                // are dropped even when the new response is empty.
                                list.clear();
                                list2.clear();

                                // An empty city result uses result_tv_textnull1, a different
                                // message from the search-miss text.
                                if (slb.getData().getClubList().size() == 0) {
                                    act_error_tv.setText(getResources().getString(R.string.result_tv_textnull1));
                                    error_btn.setImageResource(R.drawable.turun_textnull);
                                    resule_btn.setVisibility(View.GONE);
                                    act_Error.setVisibility(View.VISIBLE);
                                    act_ok.setVisibility(View.GONE);
                                } else {
                                    act_Error.setVisibility(View.GONE);
                                    act_ok.setVisibility(View.VISIBLE);
                                    list = slb.getData().getClubList();
                                    //搜索功能
                                    if (!store_search_et.getText().toString().equals("")) {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getClubName().contains(store_search_et.getText().toString())) {
                                                if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                                                    list.get(i).setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(
                                                            BaidudituUtil.getBaidudituUtil().getLatitude(),
                                                            BaidudituUtil.getBaidudituUtil().getLongitude(),
                                                            list.get(i).getLatitude(),
                                                            list.get(i).getLongitude()));
                                                }
                                                list2.add(list.get(i));
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                                                list.get(i).setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(
                                                        BaidudituUtil.getBaidudituUtil().getLatitude(),
                                                        BaidudituUtil.getBaidudituUtil().getLongitude(),
                                                        list.get(i).getLatitude(),
                                                        list.get(i).getLongitude()));
                                            }
                                            list2.add(list.get(i));
                                        }
                                    }
                                    if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                                        Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                                            @Override
                                            public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                                                return new Integer(new Double(arg0.getDistances()).intValue()).compareTo(new Integer(new Double(arg1.getDistances()).intValue()));
                                            }
                                        });
                                    } else {
                                        Collections.sort(list2, new Comparator<StoreListBean.DataBean.ClubListBean>() {
                                            @Override
                                            public int compare(StoreListBean.DataBean.ClubListBean arg0, StoreListBean.DataBean.ClubListBean arg1) {
                                                return new Integer(new Double(arg0.getId()).intValue()).compareTo(new Integer(new Double(arg1.getId()).intValue()));
                                            }
                                        });
                                    }
                                    if (list2.size() == 0) {
                                        act_error_tv.setText(getResources().getString(R.string.result_tv_textnullclass));
                                        error_btn.setImageResource(R.drawable.turun_textnull);
                                        resule_btn.setVisibility(View.GONE);
                                        act_Error.setVisibility(View.VISIBLE);
                                        act_ok.setVisibility(View.GONE);
                                    } else {
                                        act_Error.setVisibility(View.GONE);
                                        act_ok.setVisibility(View.VISIBLE);
                                    }
                                    msrAdapter.notifyDataSetChanged();
                                }

                                // Every outcome (success, error status, failure, offline) ends the
                                // matching refresh or load state, so the header animation stops.
                                if (status == 1) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                } else {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else {
                                if (status == 1) {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                } else {
                                    if (refreshLayout != null) {
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                                T.showShort(getActivity(), slb.getMsg());
                            }

                        }

                        @Override
                        public void onFailure(String msg) {
                            if (status == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                            T.showShort(getActivity(), msg);
                            Log.e(TAG, "storelist" + msg);
                        }
                    });
                } else {
                    //没网
                    final Activity activity = getActivity();
                    // A detached fragment has no activity to post UI work to, so the thread exits
                    // here.
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                }
                            }

                            // Only this no-network panel makes the retry button visible.
                            act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_Error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.VISIBLE);
                            act_ok.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Loads the banner images and the picker's province and city lists in one request. The images
     * come from the first banner's comma-separated club_banner: "x,y" gives two images, and ""
     * falls back to defBanner. That first entry is read with get(0), so an empty banner list
     * throws IndexOutOfBoundsException.
     */
    public void getSBACB() {
        mPresenter.getStoreBAC("45", new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                StoreBannerAndCityBean sbacb = (StoreBannerAndCityBean) data;
                if (sbacb.getStatus() == 0) {
                    List<StoreBannerAndCityBean.DataBean.BannersBean> temp = sbacb.getData().getBanners();
                    if(temp.get(0).getClub_banner().equals("")){
                        initBanner(null);
                    }else{
                        List<String> banns = new ArrayList<>();
                        String[] temps = sbacb.getData().getBanners().get(0).getClub_banner().split(",");
                        for (int i = 0; i < temps.length; i++) {
                            banns.add(temps[i]);
                        }
                        initBanner(banns);
                    }

                    // Both lists are cleared and refilled in the same loop so they stay parallel.
                    // On a non-zero status or a failure they keep their previous contents.
                    options1Items.clear();
                    options2Items.clear();
                    for (int i = 0; i < sbacb.getData().getCityList().size(); i++) {
                        options1Items.add(sbacb.getData().getCityList().get(i).getProvince());
                        options2Items.add(sbacb.getData().getCityList().get(i).getCitys());
                    }
                } else {
                    initBanner(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                initBanner(null);
                Log.e(TAG, "SBACB" + msg);
            }
        });
    }

    /**
     * Opens the detail screen for a tapped club, passing its id, coordinates and name as extras.
     */
    @Override
    public void itenCheck(StoreListBean.DataBean.ClubListBean shopName) {
        Intent it = new Intent(getActivity(), StoreDetailsActivity.class);
        it.putExtra("clubId", shopName.getId());
        it.putExtra("latitude", shopName.getLatitude());
        it.putExtra("longitude", shopName.getLongitude());
        it.putExtra("clubName", shopName.getClubName());
        startActivity(it);
    }

    /**
     * Loads banners and cities again, gives the adapter the current city, and clears any
     * no-more-data flag so loading more works again; then fetches with status 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getSBACB();
        msrAdapter.setCity(store_city.getText().toString());
        refreshLayout.setNoMoreData(false);
        getStoreList(refreshLayout, store_city.getText().toString(), 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // getStoreList clears both lists before filling them, so loading more reloads the whole
        // city list rather than adding a page.
        getStoreList(refreshLayout, store_city.getText().toString(), 2);
    }


    private void autoRefreshOnUiThread() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Sets the city from the device location. On the first pass with a fix (getDWF true), it
     * applies BaidudituUtil's city and refreshes; later passes count in baiduFlagNum. With no fix,
     * passes at about 1, 2, 3 and 4 seconds raise the count to 4, which is above 3, so it
     * refreshes and exits. Because storelistflag stays true, a second call does not apply the
     * located city again.
     */
    public void resultStart() {


        // Polls the location state on a background thread, one pass a second. Without location
        // permission on API 23 and above it refreshes once and stops.
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // The sleep comes before the first check, so the first pass runs about a
                        // second after start; an interrupt ends the thread.
                        sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // Stops polling once the fragment is detached, since the calls below need the
                    // activity.
                    if (getActivity() == null) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Both fine and coarse location must be granted; if either is missing, the
                        // thread refreshes once and exits.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                                if (!storelistflag) {
                                    storelistflag = true;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            store_city.setText(BaidudituUtil.getBaidudituUtil().getCity());
                                            refreshLayout.autoRefresh();
                                        }
                                    });
                                } else {
                                    baiduFlagNum++;
                                    if (baiduFlagNum > 3) {
                                        autoRefreshOnUiThread();
                                        return;
                                    }
                                }
                            } else {
                                baiduFlagNum++;
                                if (baiduFlagNum > 3) {
                                    autoRefreshOnUiThread();
                                    return;
                                }
                            }
                        } else {
                            autoRefreshOnUiThread();
                            return;
                        }

                    } else {
                        // Below API 23, permissions are granted at install time, so the same
                        // counting runs without a permission check.
                        if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                            if (!storelistflag) {
                                storelistflag = true;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        store_city.setText(BaidudituUtil.getBaidudituUtil().getCity());
                                        refreshLayout.autoRefresh();
                                    }
                                });
                            } else {
                                baiduFlagNum++;
                                if (baiduFlagNum > 3) {
                                    autoRefreshOnUiThread();
                                    return;
                                }
                            }
                        } else {
                            baiduFlagNum++;
                            if (baiduFlagNum > 3) {
                                autoRefreshOnUiThread();
                                return;
                            }
                        }
                    }
                }
            }
        }.start();
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    /**
     * Only tab code 20 is handled, and its data is cast to String, so it must be a non-null
     * String. An empty city falls back to the default city, which is saved under "updatacity" like
     * a picker choice before the refresh.
     */
    @Override
    protected void recEvent(Event event) {
        super.recStickyEvent(event);
        if (event.getTabCode() == 20) {
                String city = (String) event.getData();
                if (!city.equals("")) {
                    store_city.setText(city);
                    SPUtils.getInstance().setString("updatacity", city);
                } else {
                    store_city.setText("上海市");
                    SPUtils.getInstance().setString("updatacity", "上海市");
                }
                refreshLayout.autoRefresh();
        }
    }
}
