/*
 * Shows one course's details and reloads them through a pull-to-refresh layout. initView sizes the
 * status bar spacer, creates and attaches a CoursePresenter, reads the course id and a type flag
 * from the launching intent, then starts an automatic refresh; each refresh calls setData. setData
 * checks the network on a worker thread. Then, on the UI thread, it either shows the error panel
 * or asks the presenter for the details, picking the presenter method by the type flag. A
 * successful response fills the banner, names, tags, price and five HTML sections, hiding each
 * section whose text comes out empty; every outcome ends the refresh animation.
 */
package com.zalvovan.turun.ui.course.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.StoreDetailsHotCourseAItemAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.CourseDetailsBean;
import com.zalvovan.turun.ui.course.contract.CourseContract;
import com.zalvovan.turun.ui.course.presenter.CoursePresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.GlideImageLoader;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.HorizontalListView;
import com.zalvovan.turun.view.MRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so its own onRefresh runs whenever the refresh layout refreshes,
 * whether the user pulled it or autoRefresh started it.
 */
public class CourseActivity extends BaseMvpActivity<CoursePresenter> implements CourseContract.View, OnRefreshListener {


    @Bind(R.id.course_details_banner)
    Banner banner;
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.course_details_shopname)
    TextView shopName;
    @Bind(R.id.coursedetails_classname)
    TextView className;
    @Bind(R.id.coursedetails_tags)
    HorizontalListView tags;
    @Bind(R.id.coursedetails_courseoutline_tv)
    TextView classInfo;
    @Bind(R.id.coursedetails_trainingeffect_tv)
    TextView trainingeffect;
    @Bind(R.id.coursedetails_forpeople_tv)
    TextView forpeople;
    @Bind(R.id.coursedetails_faq_tv)
    TextView faq;
    @Bind(R.id.coursedetails_price)
    TextView price;
    @Bind(R.id.coursedetails_matters_tv)
    TextView warning;
    @Bind(R.id.kcjj_rl)
    RelativeLayout kcjj;
    @Bind(R.id.xlxg_rl)
    RelativeLayout xlxg;
    @Bind(R.id.syrq_rl)
    RelativeLayout syrq;
    @Bind(R.id.faq_rl)
    RelativeLayout faq_rl;
    @Bind(R.id.zysx_rl)
    RelativeLayout zysx;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown only when the loaded course reports a free state of 1.
     */
    @Bind(R.id.ispay_rl)
    RelativeLayout rl;
    /**
     * act_Error and act_ok are toggled as a pair: the network check shows one and hides the other.
     */
    @Bind(R.id.act_error)
    RelativeLayout act_Error;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.act_ok)
    LinearLayout act_ok;
    /**
     * Made visible in the no-network state; tapping it starts another refresh through onClick.
     */
    @Bind(R.id.resule_btn)
    TextView resule_btn;

    private int csId;
    /**
     * Course id taken from the "csId" intent extra, 0 when the extra is absent; every refresh
     * passes it to setData.
     */
    private int csId1;
    /**
     * Taken from the "type" intent extra, 1 when absent; the value 1 selects getCourseDetails and
     * any other value selects getCourseDetails2.
     */
    private int type;
    /**
     * Holds the data of the most recent response whose status was 0; a failed or non-zero response
     * leaves the previous value in place.
     */
    private CourseDetailsBean.DataBean cptb;


    @Override
    public int getLayoutId() {
        // The layout inflated for this screen, which must contain every id bound above.
        return R.layout.activity_course;
    }

    @Override
    public void initView() {

        // The cast assumes topview sits in a RelativeLayout. Its height is set to the status bar
        // height so the content below it starts beneath the status bar area.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter must be attached before autoRefresh below, because the refresh it starts
        // reaches setData, which calls mPresenter.
        mPresenter = new CoursePresenter();
        mPresenter.attachView(this);


        //沉浸式状态栏样式
        SetTranslanteBar();

        Intent intent = getIntent();
        // Both extras are read before the refresh starts so the first setData sees the right id
        // and type.
        csId1 = intent.getIntExtra("csId", 0);
        type = intent.getIntExtra("type", 1);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(CourseActivity.this));


        // Starts a refresh as if the user had pulled, which leads to onRefresh and the first load;
        // the retry button reuses this same path.
        refreshLayout.autoRefresh();
    }

    /**
     * The csId and refreshLayout parameters shadow the fields of the same names, so the id loaded
     * and the layout whose refresh is finished are the ones passed in. userId is forwarded to the
     * presenter as given, and onRefresh passes null.
     */
    public void setData(final int csId, final String userId, final RefreshLayout refreshLayout) {
        // Each call starts a new thread so the network check runs off the main thread; all view
        // changes are posted back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hides a no-network panel left from an earlier attempt before
                            // loading.
                            act_Error.setVisibility(View.GONE);
                            act_ok.setVisibility(View.VISIBLE);
                            if (type == 1) {
                                // Both branches pass the same URL constant and differ only in
                                // which presenter method they call.
                                mPresenter.getCourseDetails(AppConstant.Url.courseDertailsUrl2, csId, userId, new RequestListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        CourseDetailsBean cdb = (CourseDetailsBean) data;
                                        // Status 0 is treated as success. Any other status shows
                                        // the response message as a short toast and leaves the
                                        // views unchanged.
                                        if (cdb.getStatus() == 0) {
                                            initBanner(cdb.getData().getClassPics());
                                            //店铺名
                                            shopName.setText(cdb.getData().getName());
                                            className.setText(cdb.getData().getName());
                                            String[] arr;
                                            // Tags are split on commas, so "yoga,pilates" gives
                                            // ["yoga","pilates"]. A value without commas becomes a
                                            // one-item array, so "" yields one empty tag. split
                                            // drops trailing empty strings, so "a,b," gives two
                                            // items.
                                            if (cdb.getData().getTags().contains(",")) {
                                                arr = cdb.getData().getTags().split(",");
                                            } else {
                                                arr = new String[]{cdb.getData().getTags()};
                                            }
                                            StoreDetailsHotCourseAItemAdapter s = new StoreDetailsHotCourseAItemAdapter(arr, CourseActivity.this);
                                            tags.setAdapter(s);
                                            // Formats with two decimals in the default locale, so
                                            // 99.5 becomes "99.50".
                                            price.setText(String.format("%.2f", cdb.getData().getPrice()));
                                            if (cdb.getData().getFreeState() == 1) {
                                                rl.setVisibility(View.VISIBLE);
                                            } else {
                                                rl.setVisibility(View.GONE);
                                            }
                                            // Each section's HTML is shown as styled text. Its
                                            // container is hidden when AppConstant.getTextFromHtml
                                            // returns an empty string for that same HTML, and the
                                            // next four sections follow the same pattern.
                                            classInfo.setText(Html.fromHtml(cdb.getData().getClassInfo()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getClassInfo()).equals("")) {
                                                kcjj.setVisibility(View.GONE);
                                            } else {
                                                kcjj.setVisibility(View.VISIBLE);
                                            }
                                            trainingeffect.setText(Html.fromHtml(cdb.getData().getTrainingEffect()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getTrainingEffect()).equals("")) {
                                                xlxg.setVisibility(View.GONE);
                                            } else {
                                                xlxg.setVisibility(View.VISIBLE);
                                            }
                                            forpeople.setText(Html.fromHtml(cdb.getData().getSuitable()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getSuitable()).equals("")) {
                                                syrq.setVisibility(View.GONE);
                                            } else {
                                                syrq.setVisibility(View.VISIBLE);
                                            }
                                            faq.setText(Html.fromHtml(cdb.getData().getFaq()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getFaq()).equals("")) {
                                                faq_rl.setVisibility(View.GONE);
                                            } else {
                                                faq_rl.setVisibility(View.VISIBLE);
                                            }
                                            warning.setText(Html.fromHtml(cdb.getData().getWarning()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getWarning()).equals("")) {
                                                zysx.setVisibility(View.GONE);
                                            } else {
                                                zysx.setVisibility(View.VISIBLE);
                                            }
                                            // Stored only after all views have been filled from
                                            // the same data.
                                            cptb = cdb.getData();
                                        } else {
                                            T.showShort(CourseActivity.this, cdb.getMsg());
                                        }
                                        // Reached after both status outcomes, so the refresh
                                        // animation always stops once a response arrives.
                                        refreshLayout.finishRefresh();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        T.showShort(CourseActivity.this, msg);
                                        refreshLayout.finishRefresh();

                                    }
                                });
                            } else {
                                // Handles the response exactly as the type 1 branch above does;
                                // only the presenter method differs.
                                mPresenter.getCourseDetails2(AppConstant.Url.courseDertailsUrl2, csId, userId, new RequestListener() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        CourseDetailsBean cdb = (CourseDetailsBean) data;
                                        if (cdb.getStatus() == 0) {
                                            initBanner(cdb.getData().getClassPics());
                                            //店铺名
                                            shopName.setText(cdb.getData().getName());
                                            className.setText(cdb.getData().getName());
                                            String[] arr;
                                            if (cdb.getData().getTags().contains(",")) {
                                                arr = cdb.getData().getTags().split(",");
                                            } else {
                                                arr = new String[]{cdb.getData().getTags()};
                                            }
                                            StoreDetailsHotCourseAItemAdapter s = new StoreDetailsHotCourseAItemAdapter(arr, CourseActivity.this);
                                            tags.setAdapter(s);
                                            price.setText(String.format("%.2f", cdb.getData().getPrice()));
                                            if (cdb.getData().getFreeState() == 1) {
                                                rl.setVisibility(View.VISIBLE);
                                            } else {
                                                rl.setVisibility(View.GONE);
                                            }
                                            classInfo.setText(Html.fromHtml(cdb.getData().getClassInfo()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getClassInfo()).equals("")) {
                                                kcjj.setVisibility(View.GONE);
                                            } else {
                                                kcjj.setVisibility(View.VISIBLE);
                                            }
                                            trainingeffect.setText(Html.fromHtml(cdb.getData().getTrainingEffect()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getTrainingEffect()).equals("")) {
                                                xlxg.setVisibility(View.GONE);
                                            } else {
                                                xlxg.setVisibility(View.VISIBLE);
                                            }
                                            forpeople.setText(Html.fromHtml(cdb.getData().getSuitable()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getSuitable()).equals("")) {
                                                syrq.setVisibility(View.GONE);
                                            } else {
                                                syrq.setVisibility(View.VISIBLE);
                                            }
                                            faq.setText(Html.fromHtml(cdb.getData().getFaq()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getFaq()).equals("")) {
                                                faq_rl.setVisibility(View.GONE);
                                            } else {
                                                faq_rl.setVisibility(View.VISIBLE);
                                            }
                                            warning.setText(Html.fromHtml(cdb.getData().getWarning()));
                                            if (AppConstant.getTextFromHtml(cdb.getData().getWarning()).equals("")) {
                                                zysx.setVisibility(View.GONE);
                                            } else {
                                                zysx.setVisibility(View.VISIBLE);
                                            }
                                            cptb = cdb.getData();
                                        } else {
                                            T.showShort(CourseActivity.this, cdb.getMsg());
                                        }
                                        refreshLayout.finishRefresh();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        T.showShort(CourseActivity.this, msg);
                                        refreshLayout.finishRefresh();

                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Without network no request is made: the refresh ends, and the error panel
                    // shows the no-network text, image and retry button in place of the content.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
     * Builds the image list from a comma-separated string and starts the banner with circle
     * indicators centred and autoplay every 2000 ms; start is called only after images and
     * settings are set.
     */
    private void initBanner(String imgArr) {

        //初始化Banner
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);

        List<String> store_banner_imglist = new ArrayList<>();

        // "a.jpg,b.jpg" gives two images and "a.jpg" gives one. An empty string still gives one
        // empty entry, and only null falls back to the bundled default picture.
        if (imgArr != null) {
            if (imgArr.contains(",")) {
                String[] img = imgArr.split(",");
                for (int i = 0; i < img.length; i++) {
                    store_banner_imglist.add(img[i]);
                }
            } else {
                store_banner_imglist.add(imgArr);
            }
            banner.setImages(store_banner_imglist);
        } else {
            // In the fallback case the banner receives Integer drawable resource ids rather than
            // strings.
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.main_store_bannerdef);
            banner.setImages(list);
        }
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @OnClick({R.id.course_details_back, R.id.resule_btn})
    public void onClick(View view) {
        // The back view closes the screen. The retry button starts the same refresh as initView,
        // which loads again through onRefresh and setData.
        switch (view.getId()) {
            case R.id.course_details_back:
                finish();
                break;
            case R.id.resule_btn:
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * The contract's loading callbacks do nothing here; loading feedback comes from the refresh
     * header and the error panel instead.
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
     * Always loads csId1 with a null user id, and passes on the layout that fired so setData
     * finishes that same refresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setData(csId1, null, refreshLayout);
    }
}
