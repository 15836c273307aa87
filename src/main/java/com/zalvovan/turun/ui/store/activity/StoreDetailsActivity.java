/*
 * Shows one store's details: a banner, contact data, member counts, four lists and two HTML text
 * sections, reloaded through pull-to-refresh. initView reads the store id and coordinates from the
 * Intent, attaches the presenter and starts a refresh. That refresh calls onRefresh, then
 * getStoreDetails, which checks the network on a worker thread and switches to the UI thread to
 * show either the error panel or the presenter's result. Each list shows its RecyclerView when it
 * has items and a placeholder TextView when it is empty. Clicks and adapter callbacks open other
 * screens with the store id, dial the phone or open a map chooser.
 */
package com.zalvovan.turun.ui.store.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.MainStoreDetailsDeviceAdapter;
import com.zalvovan.turun.adapter.store.MainStoreDetailsHotCourseAdapter;
import com.zalvovan.turun.adapter.store.MainStoreDetailsUserCartAdapter;
import com.zalvovan.turun.adapter.store.MainStroeDetailsStarCoachAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.StoreDetailsBean;
import com.zalvovan.turun.ui.course.activity.CourseActivity;
import com.zalvovan.turun.ui.course.activity.TeacherActivity;
import com.zalvovan.turun.ui.store.contract.StoreDetailsContrant;
import com.zalvovan.turun.ui.store.presenter.StoreDetailsPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.GlideImageLoader;
import com.zalvovan.turun.utils.JumpMapUtil;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.JumpMapDialog;
import com.zalvovan.turun.view.MRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class acts as the presenter's view, as the callback for three list adapters and as the
 * refresh listener. Its adapter callbacks turn item taps into navigation.
 */
public class StoreDetailsActivity extends BaseMvpActivity<StoreDetailsPresenter> implements StoreDetailsContrant.View, MainStoreDetailsUserCartAdapter.StoreDetailsUserCard, MainStoreDetailsHotCourseAdapter.HotCourseInter, MainStroeDetailsStarCoachAdapter.StoreDetailsStarCoachInter, OnRefreshListener {

    @Bind(R.id.store_details_banner)
    Banner store_details_banner;
    @Bind(R.id.store_details_device_recycler)
    RecyclerView store_details_device_recycler;
    @Bind(R.id.store_details_usercard_recycler)
    RecyclerView store_details_usercard_recycler;
    @Bind(R.id.store_details_starcoach_recycler)
    RecyclerView store_details_starcoach_recycler;
    @Bind(R.id.store_details_hotcourse_recycler)
    RecyclerView store_details_hotcourse_recycler;
    @Bind(R.id.store_details_nscrollview)
    NestedScrollView nestedScrollView;
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.store_details_address_tv)
    TextView store_details_address_tv;
    @Bind(R.id.store_details_phone)
    TextView store_details_phone;
    @Bind(R.id.store_details_person)
    TextView store_details_person;
    @Bind(R.id.store_details_woman)
    TextView store_details_woman;
    @Bind(R.id.store_details_man)
    TextView store_details_man;
    @Bind(R.id.store_details_storedetails)
    TextView store_details_storedetails;
    @Bind(R.id.store_details_kindlyreminder)
    TextView store_details_kindlyreminder;
    @Bind(R.id.wxts)
    RelativeLayout wxts;

    @Bind(R.id.mdxq)
    RelativeLayout mdxq;

    /**
     * LOCATION_CODE and TAG are not referenced anywhere in this class.
     */
    private static final int LOCATION_CODE = 1;
    private static final String TAG = "StoreDetails";

    //缺省页
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * act_Error and act_ok switch visibility opposite to each other: the error panel shows only
     * when the network check fails.
     */
    @Bind(R.id.act_error)
    RelativeLayout act_Error;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.act_ok)
    LinearLayout act_ok;
    @Bind(R.id.resule_btn)
    TextView resule_btn;

    @Bind(R.id.datanull1)
    TextView datanull1;
    @Bind(R.id.datanull2)
    TextView datanull2;
    @Bind(R.id.datanull3)
    TextView datanull3;
    @Bind(R.id.datanull4)
    TextView datanull4;

    /**
     * A new adapter is built and stored in each of these fields on every successful load that has
     * items for its list.
     */
    private MainStoreDetailsDeviceAdapter msddAdapter;
    private MainStoreDetailsUserCartAdapter msducAdapter;
    private MainStroeDetailsStarCoachAdapter msdscAdapter;
    private MainStoreDetailsHotCourseAdapter msdhcAdapter;
    //经纬度
    private double latitude;
    private double longitude;
    //门店id
    private int clubId;

    private String clubName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_details;
    }

    @Override
    public void initView() {
        // Sizes the top spacer to the status bar height. The cast assumes topview's parent is a
        // RelativeLayout and throws otherwise.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter must exist before autoRefresh, because the refresh leads to
        // getStoreDetails, which calls mPresenter.
        mPresenter = new StoreDetailsPresenter();
        mPresenter.attachView(this);

        Intent intent = getIntent();
        clubId = intent.getIntExtra("clubId", 0);
        // clubName may be null when the extra is absent. It is used only as the map destination.
        clubName = intent.getStringExtra("clubName");
        latitude = intent.getDoubleExtra("latitude", 0.0);
        longitude = intent.getDoubleExtra("longitude", 0.0);
        SetTranslanteBar();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        // Starts the first load: autoRefresh shows the header and triggers onRefresh instead of
        // the load being called directly.
        refreshLayout.autoRefresh();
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
     * The network check runs on a new thread, and all view changes and the presenter call are
     * posted back with runOnUiThread. Each of the three outcomes (success, non-zero status or
     * failure, no network) calls finishRefresh on the given layout so the header stops spinning.
     */
    private void getStoreDetails(final int clubId, final RefreshLayout refreshLayout) {
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            act_Error.setVisibility(View.GONE);
                            // The content panel is shown again here, so a retry after a network
                            // failure clears the error panel before the request.
                            act_ok.setVisibility(View.VISIBLE);
                            mPresenter.getStoreDetails(AppConstant.Url.storeDetails, clubId, new RequestListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    StoreDetailsBean sdb = (StoreDetailsBean) data;
                                    // A status of 0 is the success case. Any other value only
                                    // stops the refresh and toasts the server's message, which
                                    // leaves the earlier content on screen.
                                    if (sdb.getStatus() == 0) {
                                        refreshLayout.finishRefresh();
                                        initBanner(sdb.getData().getPicUrl());
                                        store_details_address_tv.setText(sdb.getData().getAddress());
                                        store_details_phone.setText(sdb.getData().getClubTel());
                                        store_details_person.setText(String.valueOf(sdb.getData().getClubPersonTotalCount()));
                                        store_details_woman.setText(String.valueOf(sdb.getData().getClubWomanTotalCount()));
                                        store_details_man.setText(String.valueOf(sdb.getData().getClubManTotalCount()));

                                        // Each of the four list blocks shows its datanull
                                        // placeholder and hides the RecyclerView for an empty
                                        // list, and does the reverse otherwise, rebuilding the
                                        // adapter each time.
                                        if (sdb.getData().getFacilityList().size() == 0){
                                            datanull1.setVisibility(View.VISIBLE);
                                            store_details_device_recycler.setVisibility(View.GONE);
                                        }else {
                                            datanull1.setVisibility(View.GONE);
                                            store_details_device_recycler.setVisibility(View.VISIBLE);
                                            initDeviceRecycler(sdb.getData().getFacilityList());
                                        }
                                        if (sdb.getData().getCardList().size() == 0){
                                            datanull2.setVisibility(View.VISIBLE);
                                            store_details_usercard_recycler.setVisibility(View.GONE);
                                        }else {
                                            datanull2.setVisibility(View.GONE);
                                            store_details_usercard_recycler.setVisibility(View.VISIBLE);
                                            initUserCardRecycler(sdb.getData().getCardList());
                                        }
                                        if (sdb.getData().getTeacherList().size() == 0){
                                            datanull3.setVisibility(View.VISIBLE);
                                            store_details_starcoach_recycler.setVisibility(View.GONE);
                                        }else {
                                            datanull3.setVisibility(View.GONE);
                                            store_details_starcoach_recycler.setVisibility(View.VISIBLE);
                                            initStarCoachRecycler(sdb.getData().getTeacherList());
                                        }
                                        // A class list that is null is treated the same as an
                                        // empty one.
                                        if (sdb.getData().getClassList() == null || sdb.getData().getClassList().size() == 0){
                                            datanull4.setVisibility(View.VISIBLE);
                                            store_details_hotcourse_recycler.setVisibility(View.GONE);
                                        }else {
                                            datanull4.setVisibility(View.GONE);
                                            store_details_hotcourse_recycler.setVisibility(View.VISIBLE);
                                            initHotCourseRecycler(sdb.getData().getClassList());
                                        }
                                        // The stripped text from getTextFromHtml only decides
                                        // whether the mdxq section is shown, while the TextView
                                        // receives the raw HTML rendered by Html.fromHtml.
                                        String clubInfoText = AppConstant.getTextFromHtml(sdb.getData().getClubInfo());
                                        store_details_storedetails.setText(Html.fromHtml(sdb.getData().getClubInfo()));
                                        if (clubInfoText == null || clubInfoText.equals("")) {
                                            mdxq.setVisibility(View.GONE);
                                        } else {
                                            mdxq.setVisibility(View.VISIBLE);
                                        }

                                        // Same pattern as the store info: the wxts section is
                                        // hidden when the prompt's stripped text is null or empty.
                                        String varmPromptText = AppConstant.getTextFromHtml(sdb.getData().getVarmPrompt());
                                        store_details_kindlyreminder.setText(Html.fromHtml(sdb.getData().getVarmPrompt()));
                                        if (varmPromptText == null || varmPromptText.equals("")) {
                                            wxts.setVisibility(View.GONE);
                                        } else {
                                            wxts.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        refreshLayout.finishRefresh();
                                        T.showShort(StoreDetailsActivity.this, sdb.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // Also stops the refresh. The error panel is not shown here,
                                    // so the previous content stays visible.
                                    T.showShort(StoreDetailsActivity.this, msg);
                                    refreshLayout.finishRefresh();
                                }
                            });
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No network: the content panel is hidden and the error panel shows
                            // the no-network text and image plus the retry button resule_btn.
                            refreshLayout.finishRefresh();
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
     * imgArr is a comma-separated URL string. For example, "a.jpg,b.jpg" gives two pages and
     * "a.jpg" gives one. A null or empty value gives one page with the bundled default drawable.
     */
    private void initBanner(String imgArr) {
        store_details_banner.setImageLoader(new GlideImageLoader());
        store_details_banner.setBannerStyle(1);
        store_details_banner.setIndicatorGravity(6);
        store_details_banner.isAutoPlay(true);
        // Auto-play moves to the next page every 2000 ms.
        store_details_banner.setDelayTime(2000);
        if (imgArr != null && !imgArr.equals("")) {
            List<String> store_banner_imglist = new ArrayList<>();
            if (
                    imgArr.contains(",")
                    ) {
                // String.split drops trailing empty pieces, so "a.jpg," gives one URL, but a
                // leading or doubled comma leaves an empty entry in the list.
                String[] img = imgArr.split(",");
                for (int i = 0; i < img.length; i++) {
                    store_banner_imglist.add(img[i]);
                }
            }else {
                store_banner_imglist.add(imgArr);
            }
            store_details_banner.setImages(store_banner_imglist);
        } else {
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.main_store_bannerdef);
            store_details_banner.setImages(list);
        }
        // Must come after setImages, since start builds the pages from the images set above.
        store_details_banner.start();

    }

    private void initDeviceRecycler(List<StoreDetailsBean.DataBean.FacilityListBean> listBeanList) {
        msddAdapter = new MainStoreDetailsDeviceAdapter(this, listBeanList);
        // Vertical scrolling is disabled on the manager, and the orientation is then set to
        // horizontal, so the list scrolls sideways only.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }


        };


        store_details_device_recycler.setLayoutManager(layoutManager);
        store_details_device_recycler.setFocusable(false);
        // LinearLayout.HORIZONTAL has the same value as the RecyclerView orientation constant, so
        // it is valid here.
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        store_details_device_recycler.setAdapter(msddAdapter);
    }

    private void initUserCardRecycler(List<StoreDetailsBean.DataBean.CardListBean> listBeans) {
        // The card adapter receives clubId so it can pass it back through UserCardItemCheck.
        msducAdapter = new MainStoreDetailsUserCartAdapter(listBeans, this, clubId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Registers this activity as the item-tap callback before the adapter is attached.
        msducAdapter.setSduc(this);
        store_details_usercard_recycler.setLayoutManager(layoutManager);
        store_details_usercard_recycler.setFocusable(false);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        store_details_usercard_recycler.setAdapter(msducAdapter);
    }

    private void initStarCoachRecycler(List<StoreDetailsBean.DataBean.TeacherListBean> listBeans) {
        msdscAdapter = new MainStroeDetailsStarCoachAdapter(this, listBeans);
        // Taps on coach items come back through SDSCIcheck.
        msdscAdapter.setSdsci(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        store_details_starcoach_recycler.setLayoutManager(layoutManager);
        store_details_starcoach_recycler.setFocusable(false);
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        store_details_starcoach_recycler.setAdapter(msdscAdapter);
    }

    private void initHotCourseRecycler(List<StoreDetailsBean.DataBean.ClassListBean> listBeans) {
        msdhcAdapter = new MainStoreDetailsHotCourseAdapter(listBeans, this);
        msdhcAdapter.setHci(this);
        // Two-column grid whose rows stack vertically. Vertical scrolling is disabled, so the grid
        // does not scroll by itself inside the page.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayout.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        store_details_hotcourse_recycler.setLayoutManager(layoutManager);
        store_details_hotcourse_recycler.setFocusable(false);
        // The RecyclerView is reused across refreshes while the adapter is replaced, so the
        // decoration is added only when none exists. Otherwise each refresh would add another
        // 2-pixel bottom gap per item.
        if (store_details_hotcourse_recycler.getItemDecorationCount() == 0)
        store_details_hotcourse_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, 2);
            }
        });
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        store_details_hotcourse_recycler.setAdapter(msdhcAdapter);
    }

    /**
     * One handler serves seven ids and picks the action by view id. The binder attaches it to the
     * same seven views.
     */
    @OnClick({R.id.store_details_cardall, R.id.teacher_all, R.id.store_details_back, R.id.store_details_callphone, R.id.store_details_address, R.id.jump_hotcourse_all, R.id.resule_btn})
    public void onClice(View view) {
        switch (view.getId()) {
            case R.id.store_details_back:

                finish();
                break;
            case R.id.store_details_cardall:
                Intent cardListIntent = new Intent(this, StoreCardListActivity.class);
                cardListIntent.putExtra("clubId", clubId);
                startActivity(cardListIntent);
                break;
            case R.id.teacher_all:
                // This screen is opened without a clubId extra, unlike the card and hot-course
                // lists.
                Intent intent = new Intent(this, StoreTeacherListActivity.class);
                startActivity(intent);
                break;
            case R.id.store_details_callphone:
                // The check uses the phone text shown on screen, which stays empty until a load
                // has succeeded.
                if (store_details_phone.getText().toString().equals("")) {
                    T.showShort(this, getString(R.string.phone_null));
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. For example, a shown number of 12345 becomes the URI "tel:12345".
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + store_details_phone.getText().toString()));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.store_details_address:
                // The address text is only checked for emptiness. The map dialog gets the Intent's
                // coordinates and clubName as the destination, with key names taken from the
                // JumpMapUtil instance.
                if (store_details_address_tv.getText().toString().equals("")) {
                    T.showShort(this, getString(R.string.address_null));
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put(JumpMapUtil.getJumpMapUtil().gd_lat, latitude);
                map.put(JumpMapUtil.getJumpMapUtil().gd_lng, longitude);
                map.put(JumpMapUtil.getJumpMapUtil().destination, clubName);
                JumpMapDialog jmd = new JumpMapDialog(this);
                jmd.setMap(map);
                jmd.show();
                break;
            case R.id.jump_hotcourse_all:
                Intent hotCourseIntent = new Intent(this, HotCourseAllAcitvity.class);
                hotCourseIntent.putExtra("clubId", clubId);
                startActivity(hotCourseIntent);
                break;
            case R.id.resule_btn:
                // Retry goes through autoRefresh, so it follows the same path as a pull-down:
                // onRefresh, then getStoreDetails.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }


    @Override
    public void UserCardItemCheck(int clubId, int cardId) {
        Intent intent = new Intent(this, StoreCardDetailsActivity.class);
        intent.putExtra("cardId", cardId);
        intent.putExtra("clubId", clubId);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void hotcourseItemCheck(StoreDetailsBean.DataBean.ClassListBean clb) {
        Intent intent = new Intent(this, CourseActivity.class);
        intent.putExtra("csId", clb.getId());
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public void SDSCIcheck(StoreDetailsBean.DataBean.TeacherListBean tlb) {
        Intent intent = new Intent(this, TeacherActivity.class);
        intent.putExtra("teacherId", tlb.getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getStoreDetails(clubId, refreshLayout);
    }
}
