/*
 * Shows one course's details on a pull-to-refresh screen and lets the user book, join the
 * waitlist, pay for or cancel it. initView reads the course id and a type flag from the launching
 * Intent, then autoRefresh leads to onRefresh, which passes the stored userId to setData. setData
 * checks the network on a worker thread, asks the presenter for the course, fills the views and
 * keeps the reply in cdb and its data in cptb. onClick reads cptb to choose between the booking
 * popup, Payyk, Cardyk, noCardyk and clearClass. Each successful request ends in returnOk, which
 * sets the result and reloads the page. Payment outcomes come back through the FastPay listener
 * methods.
 */
package com.zalvovan.turun.ui.course.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.StoreDetailsHotCourseAItemAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CourseDACardYKBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.CourseDetailsBean;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb1Bean;
import com.zalvovan.turun.pay.FastPay;
import com.zalvovan.turun.pay.IAliPayResultListener;
import com.zalvovan.turun.ui.course.contract.CourseDetailsContract;
import com.zalvovan.turun.ui.course.presenter.CourseDetailsPresenter;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.GlideImageLoader;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.HorizontalListView;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.NoLoginDialog;
import com.zalvovan.turun.view.TeacherDetailsActPPW;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three roles: the presenter's view contract, the refresh listener that drives every
 * load, and the payment result listener registered with FastPay in initView.
 */
public class CourseDetailsActivity extends BaseMvpActivity<CourseDetailsPresenter> implements CourseDetailsContract.View, OnRefreshListener, IAliPayResultListener {

    @Bind(R.id.course_details_banner)
    Banner banner;
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.teacher_hardimg)
    ImageView teacher_hardimg;
    @Bind(R.id.course_details_shopname)
    TextView shopName;
    @Bind(R.id.coursedetails_classname)
    TextView className;
    @Bind(R.id.coursedetails_tags)
    HorizontalListView tags;
    @Bind(R.id.coursedetails_people)
    TextView people;
    @Bind(R.id.coursedetails_upclassTime)
    TextView upTime;
    @Bind(R.id.coursedetails_teachername)
    TextView teachername;
    @Bind(R.id.coursedetails_courseoutline_tv)
    TextView classInfo;
    @Bind(R.id.coursedetails_trainingeffect_tv)
    TextView trainingeffect;
    @Bind(R.id.coursedetails_forpeople_tv)
    TextView forpeople;
    @Bind(R.id.coursedetails_faq_tv)
    TextView faq;
    @Bind(R.id.coursedetails_matters_tv)
    TextView warning;

    /**
     * Each of these five RelativeLayouts wraps one text section. setData hides a wrapper when that
     * section's HTML contains no text.
     */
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
    @Bind(R.id.coursedetails_price)
    TextView price;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * act_Error and act_ok take turns. setData shows act_ok when the network check passes, and
     * shows act_Error plus resule_btn when it fails.
     */
    @Bind(R.id.act_error)//无数据界面
            RelativeLayout act_Error;
    @Bind(R.id.act_error_btn)//无数据界面
            ImageView error_btn;
    @Bind(R.id.act_error_tv)//无数据界面
            TextView act_error_tv;
    @Bind(R.id.act_ok)//成功状态界面
            LinearLayout act_ok;
    /**
     * Its click calls autoRefresh, which repeats the whole load.
     */
    @Bind(R.id.resule_btn)
    TextView resule_btn;
    @Bind(R.id.coursedetails_bottom)
    RelativeLayout coursedetails_bottom;
    @Bind(R.id.buttom_price)
    TextView buttom_price;
    /**
     * bottom_btn shows a status label, while bottom_btn2 holds the pay button. For every
     * orderState, setData makes exactly one of the two visible.
     */
    @Bind(R.id.bottom_btn)
    TextView bottom_btn;
    @Bind(R.id.bottom_btn2)
    RelativeLayout bottom_btn2;
    @Bind(R.id.ispay_rl)
    RelativeLayout rl;
    @Bind(R.id.coursedetails_classAddress)
    TextView address;
    @Bind(R.id.teacherdetails_immediateappointment_btn)
    Button pay_btn;
    @Bind(R.id.pay_tv)
    TextView pay_tv;
    @Bind(R.id.btm_ll)
    LinearLayout btm_ll;

    /**
     * Holds the last reply whose status was 0. It stays null until the first such reply and is
     * replaced by each later one.
     */
    private CourseDetailsBean cdb;
    /**
     * csId1 holds the Intent extra csId, or 0 when the extra is absent. It is the course id that
     * every refresh requests.
     */
    private int csId,csId1;//传递过来的id
    /**
     * Set from cdb.getData() right after cdb, so whenever cptb is non-null cdb is too. onClick
     * returns early while cptb is still null.
     */
    private CourseDetailsBean.DataBean cptb;
    /**
     * Created once in initView, with this activity as its result listener, before any click can
     * start a payment.
     */
    private FastPay fp;
    /**
     * Holds the Intent extra type, or 0 when absent. When it is 1, every bookable click opens the
     * popup in mode 0; any other value branches on freeState.
     */
    private int type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_coursedetails;
    }

    /**
     * The presenter and FastPay are set up before autoRefresh. This order is needed because
     * autoRefresh leads to onRefresh and setData, which call mPresenter.
     */
    @Override
    public void initView() {
        EventBusUtil.register(this);
        // Sizes topview to the status-bar height so that it fills the strip under the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        mPresenter = new CourseDetailsPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        // Stores the value course under the key payact in SPUtils before any payment can start.
        SPUtils.getInstance().setString("payact","course");
        fp = FastPay.create(this);
        fp.setResultListener(this);
        Intent it = getIntent();
        csId1 = it.getIntExtra("csId", 0);
        type = it.getIntExtra("type", 0);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        // Starts the first load. Through the listener set two lines above, this calls onRefresh
        // and then setData.
        refreshLayout.autoRefresh();
    }

    /**
     * Loads course csId for userId, which is null when logged out, and updates every section. The
     * network check runs on a new Thread, and both branches post their work with runOnUiThread
     * because views may only be changed on the UI thread. Every path calls finishRefresh so the
     * refresh header closes: status 0, non-zero status, request failure and no network.
     */
    public void setData(final RefreshLayout refreshLayout,final int csId,final String userId) {
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the content and bottom bar before the reply arrives, undoing
                            // an earlier no-network screen.
                            act_Error.setVisibility(View.GONE);
                            act_ok.setVisibility(View.VISIBLE);
                            coursedetails_bottom.setVisibility(View.VISIBLE);
                            mPresenter.getCourseDetails(AppConstant.Url.courseDetailsUrl, csId,userId
                                    , new RequestListener() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            CourseDetailsBean res = (CourseDetailsBean) o;
                                            // Only status 0 updates cdb and the views.
                                            if (res.getStatus() == 0) {
                                                cdb = res;
                                                initBanner(cdb.getData().getClassPics());
                                                shopName.setText(cdb.getData().getName());
                                                className.setText(cdb.getData().getName());
                                                // Splits the tags on commas. For example, a,b gives
                                                // two tag entries and yoga gives one. An empty
                                                // string gives a single empty entry.
                                                String[] arr;
                                                if (cdb.getData().getTags().contains(",")){
                                                    arr = cdb.getData().getTags().split(",");
                                                }else {
                                                    arr = new String[]{cdb.getData().getTags()};
                                                }
                                                StoreDetailsHotCourseAItemAdapter s = new StoreDetailsHotCourseAItemAdapter(arr,CourseDetailsActivity.this);
                                                tags.setAdapter(s);
                                                // States 8 and 9 show the waitlist count once
                                                // alternateCount is above 0. For example, state 8
                                                // with userAlternateCount 2 and alternateCount 5
                                                // shows 2/5. Every other case shows userOrderCount
                                                // over maxPersion.
                                                if (cdb.getData().getOrderState() == 8||cdb.getData().getOrderState() == 9){
                                                    if (cdb.getData().getAlternateCount() > 0){
                                                        people.setText("已候补" + cdb.getData().getUserAlternateCount() + "/" + cdb.getData().getAlternateCount() + "人");
                                                    }else {
                                                        people.setText("已约" + cdb.getData().getUserOrderCount() + "/" + cdb.getData().getMaxPersion() + "人");
                                                    }
                                                }else {
                                                    people.setText("已约" + cdb.getData().getUserOrderCount() + "/" + cdb.getData().getMaxPersion() + "人");
                                                }

                                                // Formats with two decimals, so a price of 12.5
                                                // shows as 12.50. The bottom copy adds the unit
                                                // suffix.
                                                price.setText(String.format("%.2f",cdb.getData().getPrice()));
                                                buttom_price.setText(String.format("%.2f",cdb.getData().getPrice())+"元");
                                                // The result reads as orderDate, then a space, then
                                                // startTime-endTime.
                                                upTime.setText(cdb.getData().getOrderDate()+" "+cdb.getData().getStartTime() + "-" + cdb.getData().getEndTime());
                                                teachername.setText(cdb.getData().getTeacherName());
                                                // Shows clubName and place joined by a hyphen.
                                                address.setText(cdb.getData().getClubName()+"-"+cdb.getData().getPlace());
                                                // freeState 1 shows both the ispay_rl block and
                                                // btm_ll; any other value hides both.
                                                if (cdb.getData().getFreeState()==1) {
                                                    rl.setVisibility(View.VISIBLE);
                                                    btm_ll.setVisibility(View.VISIBLE);
                                                }else {
                                                    btm_ll.setVisibility(View.GONE);
                                                    rl.setVisibility(View.GONE);
                                                }

                                                // Each text section follows the same pattern. The
                                                // HTML is rendered with Html.fromHtml, and the
                                                // section's wrapper is hidden when
                                                // AppConstant.getTextFromHtml of that HTML equals
                                                // the empty string, so markup without text leaves no
                                                // empty block.
                                                classInfo.setText(Html.fromHtml(cdb.getData().getClassInfo()));//使用Html.fromHtml 正确显示服务器传过来的Html标签
                                                if (AppConstant.getTextFromHtml(cdb.getData().getClassInfo()).equals("")){
                                                    kcjj.setVisibility(View.GONE);
                                                }else {
                                                    kcjj.setVisibility(View.VISIBLE);
                                                }
                                                trainingeffect.setText(Html.fromHtml(cdb.getData().getTrainingEffect()));
                                                if (AppConstant.getTextFromHtml(cdb.getData().getTrainingEffect()).equals("")){
                                                    xlxg.setVisibility(View.GONE);
                                                }else {
                                                    xlxg.setVisibility(View.VISIBLE);
                                                }
                                                forpeople.setText(Html.fromHtml(cdb.getData().getSuitable()));
                                                if (AppConstant.getTextFromHtml(cdb.getData().getSuitable()).equals("")){
                                                    syrq.setVisibility(View.GONE);
                                                }else {
                                                    syrq.setVisibility(View.VISIBLE);
                                                }
                                                faq.setText(Html.fromHtml(cdb.getData().getFaq()));
                                                if (AppConstant.getTextFromHtml(cdb.getData().getFaq()).equals("")){
                                                    faq_rl.setVisibility(View.GONE);
                                                }else {
                                                    faq_rl.setVisibility(View.VISIBLE);
                                                }
                                                warning.setText(Html.fromHtml(cdb.getData().getWarning()));
                                                if (AppConstant.getTextFromHtml(cdb.getData().getWarning()).equals("")){
                                                    zysx.setVisibility(View.GONE);
                                                }else {
                                                    zysx.setVisibility(View.VISIBLE);
                                                }
                                                // cptb is assigned only after the views above are
                                                // filled. Until then, booking clicks return early in
                                                // onClick.
                                                cptb = cdb.getData();
                                                // Glide loads the teacher photo with a CircleCrop
                                                // transform, so it shows as a circle.
                                                Glide.with(CourseDetailsActivity.this).load(cdb.getData().getTeacherHeadImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())) .into(teacher_hardimg);
                                                // State 1 and state 8 show the pay panel with
                                                // booking or waitlist texts. States 4, 5, 7, 10, 11
                                                // and 12 show a disabled bottom_btn label. States 6
                                                // and 9 show an enabled bottom_btn, whose click
                                                // leads to clearClass.
                                                if (cdb.getData().getOrderState() == 1){
                                                    pay_btn.setText("立即预约");
                                                    pay_tv.setText("预约结算:");
                                                    bottom_btn2.setVisibility(View.VISIBLE);
                                                    bottom_btn.setVisibility(View.GONE);
                                                }else if (cdb.getData().getOrderState() == 4){
                                                    bottom_btn.setText("已结束");
                                                    bottom_btn.setEnabled(false);
                                                    bottom_btn2.setVisibility(View.GONE);
                                                    bottom_btn.setVisibility(View.VISIBLE);
                                                }else if (cdb.getData().getOrderState() == 5){
                                                    bottom_btn.setText("进行中");
                                                    bottom_btn.setEnabled(false);
                                                    bottom_btn2.setVisibility(View.GONE);
                                                    bottom_btn.setVisibility(View.VISIBLE);
                                                }else if (cdb.getData().getOrderState() == 6){
                                                    bottom_btn.setText("取消预约");
                                                    bottom_btn.setEnabled(true);
                                                    bottom_btn2.setVisibility(View.GONE);
                                                    bottom_btn.setVisibility(View.VISIBLE);
                                                }else if (cdb.getData().getOrderState() == 7){
                                                    bottom_btn.setText("已满员");
                                                    bottom_btn.setEnabled(false);
                                                    bottom_btn2.setVisibility(View.GONE);
                                                    bottom_btn.setVisibility(View.VISIBLE);
                                                }else if (cdb.getData().getOrderState() == 8){
                                                    pay_btn.setText("立即候补");
                                                    pay_tv.setText("候补结算:");
                                                    bottom_btn2.setVisibility(View.VISIBLE);
                                                    bottom_btn.setVisibility(View.GONE);
                                                }else if (cdb.getData().getOrderState() == 9){
                                                    bottom_btn.setText("取消候补");
                                                    bottom_btn.setEnabled(true);
                                                    bottom_btn2.setVisibility(View.GONE);
                                                    bottom_btn.setVisibility(View.VISIBLE);
                                                }else if (cdb.getData().getOrderState() == 10){
                                                    bottom_btn.setText("已取消");
                                                    bottom_btn.setEnabled(false);
                                                    bottom_btn2.setVisibility(View.GONE);
                                                    bottom_btn.setVisibility(View.VISIBLE);
                                                }else if (cdb.getData().getOrderState() == 11){
                                                    bottom_btn.setText("候补结束");
                                                    bottom_btn.setEnabled(false);
                                                    bottom_btn2.setVisibility(View.GONE);
                                                    bottom_btn.setVisibility(View.VISIBLE);
                                                }else if (cdb.getData().getOrderState() == 12){
                                                    bottom_btn.setText("预约结束");
                                                    bottom_btn.setEnabled(false);
                                                    bottom_btn2.setVisibility(View.GONE);
                                                    bottom_btn.setVisibility(View.VISIBLE);
                                                }else{
                                                    pay_tv.setText("预约结算:");
                                                    pay_btn.setText("立即预约");
                                                    bottom_btn2.setVisibility(View.VISIBLE);
                                                    bottom_btn.setVisibility(View.GONE);
                                                }
                                                refreshLayout.finishRefresh();
                                            }else {
                                                // On a non-zero status the message is shown, but
                                                // cdb, cptb and the views keep their previous
                                                // contents.
                                                T.showShort(CourseDetailsActivity.this,res.getMsg());
                                                refreshLayout.finishRefresh();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error) {
                                            refreshLayout.finishRefresh();
                                            T.showShort(CourseDetailsActivity.this,error);
                                        }
                                    });
                        }
                    });
                } else {
                    // With no network, the screen switches to act_Error with the no-network text
                    // and image. The bottom bar is hidden, so no booking button can be pressed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                            act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_Error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.VISIBLE);
                            coursedetails_bottom.setVisibility(View.GONE);
                            act_ok.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The loading callbacks of the view contract are empty; this screen shows loading only through
     * the refresh header.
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
     * Shared handler for the five ids wired in the binder, each click already debounced there.
     */
    @OnClick({R.id.course_details_back,R.id.teacherdetails_immediateappointment_btn,R.id.bottom_btn,R.id.coursedetails_jumpteacher,R.id.resule_btn})
    public  void onClick(View view){
        switch (view.getId()){
            case R.id.course_details_back:
                finish();
                break;
            case R.id.coursedetails_jumpteacher://跳转老师详情
                // Until the first status-0 response cdb is null, and the teacher link does nothing.
                if (cdb != null){
                    Intent intent = new Intent(this, TeacherActivity.class);
                    intent.putExtra("teacherId", cdb.getData().getTeacherId());
                    startActivity(intent);
                }
                break;
            // bottom_btn is enabled by setData only for orderState 6 and 9. Neither is 1 or 8, so
            // its clicks end in clearClass.
            case R.id.bottom_btn:
            case R.id.teacherdetails_immediateappointment_btn:
                if (cptb == null){
                    return;
                }
                // The login state is read from SPUtils under loginflag, with false as the default.
                // A logged-out user only gets the dialog, and confirming it opens LoginActivity.
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(CourseDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                }else {
                    // With type 1, states 1 and 8 always open the popup in mode 0. Every other
                    // state cancels through clearClass.
                    if (type == 1) {
                        if (cptb.getOrderState() == 1 || cptb.getOrderState() == 8) {
                            TeacherDetailsActPPW tdaPPW = new TeacherDetailsActPPW(this, cptb, 0);
                            tdaPPW.setTdappWinter(new TeacherDetailsActPPW.TDAPPWinter() {
                                @Override
                                public void okBtn(int type, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db, int pay) {
                                    tdaPPW.dismiss();
                                    if (type == 1) {
                                        Cardyk(db);
                                    } else if (type == 2) {
                                        Payyk(pay, null);
                                    } else {
                                        Payyk(pay, db);
                                    }
                                }
                            });
                            tdaPPW.showPopupWindow();
                        } else {
                            clearClass();
                        }
                    } else {
                        // For other type values, freeState 1 opens the popup in mode 1 for states
                        // 1 and 8, and any other state calls clearClass.
                        if (cptb.getFreeState() == 1) {
                            if (cptb.getOrderState() == 1 || cptb.getOrderState() == 8) {
                                TeacherDetailsActPPW tdaPPW = new TeacherDetailsActPPW(this, cptb, 1);
                                tdaPPW.setTdappWinter(new TeacherDetailsActPPW.TDAPPWinter() {
                                    @Override
                                    public void okBtn(int type, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db, int pay) {
                                        tdaPPW.dismiss();
                                        if (type == 1) {
                                            Cardyk(db);
                                        } else if (type == 2) {
                                            Payyk(pay, null);
                                        } else {
                                            Payyk(pay, db);
                                        }
                                    }
                                });
                                tdaPPW.showPopupWindow();
                            } else {
                                clearClass();
                            }
                        } else {
                            // When freeState is not 1, states 1 and 8 book directly through
                            // noCardyk without showing a popup.
                            if (cptb.getOrderState() == 1 || cptb.getOrderState() == 8) {
                                noCardyk();
                            } else {
                                clearClass();
                            }
                        }
                    }
                }
                break;
            // Retry button of the error screen; it repeats the load.
            case R.id.resule_btn:
                refreshLayout.autoRefresh();
                break;
        }
    }

    //取消预约
    public void clearClass(){
        // Called only after onClick found cptb non-null, so cdb is set and getUcsId is available.
        // Status is compared as the string 0. On success the page reloads so the bottom bar shows
        // the new orderState.
        mPresenter.clearClass(cdb.getData().getUcsId(), 1, new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse br = (BaseResponse) o;
                if (br.status.equals("0")){
                    refreshLayout.autoRefresh();
                    T.showShort(CourseDetailsActivity.this,"取消成功");
                }else {
                    T.showShort(CourseDetailsActivity.this,br.msg);
                }
            }

            @Override
            public void onFailure(String error) {
                T.showShort(CourseDetailsActivity.this,error);
            }
        });
    }

    //支付
    public void Payyk(final int paytype, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db) {
        // paytype 3 asks a separate presenter call for a payment string in data and hands it to
        // FastPay's aliPay. The outcome is reported later to the listener methods near the end of
        // this class.
        if (paytype == 3) {  //支付宝支付
            mPresenter.getCourseDAPayYKzfb(cptb.getCsId(), SPUtils.getInstance().getInt("userId", 0), paytype, 0,new RequestListener(){
                @Override
                public void onSuccess(Object o) {
                    BaseResponse cdapyk = (BaseResponse) o;
                    if (cdapyk.status.equals("0")) {
                            fp.aliPay(String.valueOf(cdapyk.data));
                    } else {
                        T.showShort(CourseDetailsActivity.this, cdapyk.msg);
                    }
                }

                @Override
                public void onFailure(String error) {
                    T.showShort(CourseDetailsActivity.this, error);
                }
            });
        } else {
            // ufpId carries the card id only for paytype 1 with a stored-value card. A money
            // payment passes db null, so paytype 1 with ufpId 0 pays from the balance.
            int ufpId =0;
            if (paytype ==1 && db != null){
                ufpId = db.getId();
            }
            // The userId comes from SPUtils and is 0 when none is stored. Only a reply with status
            // 0 counts as success.
            mPresenter.getCourseDAPayYK(cptb.getCsId(), SPUtils.getInstance().getInt("userId", 0), paytype, ufpId, new RequestListener() {
                @Override
                public void onSuccess(Object o) {
                    CourseDAPayYK cdapyk = (CourseDAPayYK) o;
                    // paytype 1 and any unlisted value finish at once through returnOk. paytype 2
                    // starts WeChat Pay with the fields from the reply. Event 22 is posted for
                    // every status-0 reply, including paytype 2.
                    if (cdapyk.getStatus() == 0) {
                        if (paytype ==1) {
                            returnOk();
                            T.showShort(CourseDetailsActivity.this,"预约成功");
                        } else if (paytype ==2) {
                            fp.wechatPay(CourseDetailsActivity.this, cdapyk.getData().getAppid(), cdapyk.getData().getPartnerid(), cdapyk.getData().getPrepayid(), "Sign=WXPay", cdapyk.getData().getTimestamp(), cdapyk.getData().getNoncestr(), cdapyk.getData().getSign());
                        } else if (paytype ==3) {
                            returnOk();
                        }else {
                            returnOk();
                            T.showShort(CourseDetailsActivity.this,"预约成功");
                        }
                        EventBusUtil.sendEvent(new Event<>(22, "", -1));
                    } else {
                        T.showShort(CourseDetailsActivity.this,cdapyk.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    T.showShort(CourseDetailsActivity.this,error);
                }
            });
        }
    }

    /**
     * -1 equals Activity.RESULT_OK, so the caller sees a successful result with an empty Intent.
     * autoRefresh then reloads the page so the bottom bar matches the new order state.
     */
    public void returnOk(){
        Intent i = new Intent();
        setResult(-1,i);
        refreshLayout.autoRefresh();
    }
    public void noCardyk(){
        // Books without a card or payment. isCoachNeedsConfirm only changes which message is
        // shown; both branches call returnOk and post event 22.
        mPresenter.gkkYK(cptb.getCsId(), SPUtils.getInstance().getInt("userId", 0), new RequestListener() {
            @Override
            public void onSuccess(Object o) {
                CourseDACardYKBean cdacykb = (CourseDACardYKBean) o;
                if (cdacykb.getStatus() == 0) {
                    if (cdacykb.getData().isCoachNeedsConfirm()) {
                        returnOk();
                        T.showShort(CourseDetailsActivity.this,"请等待教练确认");
                    } else {
                        returnOk();
                        T.showShort(CourseDetailsActivity.this,"预约成功");
                    }
                    EventBusUtil.sendEvent(new Event<>(22, "", -1));
                } else {
                    T.showShort(CourseDetailsActivity.this,cdacykb.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                T.showShort(CourseDetailsActivity.this,error);
            }
        });
    }
    //购卡预约
    public void Cardyk(TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db){
        // db must be non-null because its id is read. orderState 1 sends 1 as the third argument
        // and orderState 8 sends 7. For any other state no request is made.
        if (cptb.getOrderState() == 1){
            mPresenter.getCourseDACardYK(cptb.getCsId(), SPUtils.getInstance().getInt("userId",0), 1, db.getId(), 1, new RequestListener() {
                @Override
                public void onSuccess(Object o) {
                    CourseDACardYKBean cdacykb = (CourseDACardYKBean) o;
                    if (cdacykb.getStatus() == 0) {
                        if (cdacykb.getData().isCoachNeedsConfirm()) {
                            returnOk();
                            T.showShort(CourseDetailsActivity.this,"请等待教练确认");
                        } else {
                            returnOk();
                            T.showShort(CourseDetailsActivity.this,"预约成功");
                        }
                        EventBusUtil.sendEvent(new Event<>(22, "", -1));
                    } else {
                        T.showShort(CourseDetailsActivity.this,cdacykb.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    T.showShort(CourseDetailsActivity.this,error);
                }
            });
        }else if (cptb.getOrderState() == 8){
            mPresenter.getCourseDACardYK(cptb.getCsId(), SPUtils.getInstance().getInt("userId",0), 7, db.getId(), 1, new RequestListener() {
                @Override
                public void onSuccess(Object o) {
                    // Same handling as the state 1 branch above, but with the waitlist success
                    // message.
                    CourseDACardYKBean cdacykb = (CourseDACardYKBean) o;
                    if (cdacykb.getStatus() == 0) {
                        if (cdacykb.getData().isCoachNeedsConfirm()) {
                            returnOk();
                            T.showShort(CourseDetailsActivity.this,"请等待教练确认");
                        } else {
                            returnOk();
                            T.showShort(CourseDetailsActivity.this,"候补成功");
                        }
                        EventBusUtil.sendEvent(new Event<>(22, "", -1));
                    } else {
                        T.showShort(CourseDetailsActivity.this,cdacykb.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    T.showShort(CourseDetailsActivity.this,error);
                }
            });
        }
    }

    /**
     * Fills the banner from a comma-separated list of image addresses and starts it. A null or
     * empty list shows the bundled default image instead.
     */
    private void initBanner(String imgArr) {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        // Shows each image for 2000 milliseconds before moving on.
        banner.setDelayTime(2000);
        if (imgArr==null ||imgArr.equals("")){
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.main_store_bannerdef);
            banner.setImages(list);
        }else {
            List<String> store_banner_imglist = new ArrayList<>();
            // For example, a.jpg,b.jpg gives two images. a.jpg, with a trailing comma gives one,
            // because String.split drops trailing empty strings.
            if (imgArr.contains(",")){
                String[] img = imgArr.split(",");
                for (int i = 0; i < img.length; i++) {
                    store_banner_imglist.add(img[i]);
                }
            }else {
                store_banner_imglist.add(imgArr);
            }
            banner.setImages(store_banner_imglist);
        }
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Turns a stored userId into the string setData expects. For example, 57 becomes "57", while 0
     * or no stored id becomes null.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        int id = SPUtils.getInstance().getInt("userId", 0);
        String id2 = null;
        if (id ==0){
            id2 = null;
        }else {
            id2 = id+"";
        }
        setData(refreshLayout,csId1,id2);
    }

    /**
     * Refreshes, then calls returnOk, which also refreshes. It then shows the success message and
     * posts event 22, the same event the booking paths send.
     */
    @Override
    public void onPaySuccess() {
        refreshLayout.autoRefresh();
        returnOk();
        T.showShort(this,"支付成功");
        EventBusUtil.sendEvent(new Event<>(22, "", -1));
    }

    @Override
    public void onPaying() {

    }

    /**
     * The failure, cancel and connection-error callbacks only show a message. The page is not
     * reloaded, so it keeps its current state.
     */
    @Override
    public void onPayFail() {
        T.showShort(CourseDetailsActivity.this, "支付失败");
    }

    @Override
    public void onPayCancle() {
        T.showShort(CourseDetailsActivity.this, "中途取消");
    }

    @Override
    public void onPayConnectError() {
        T.showShort(CourseDetailsActivity.this, "网络错误");
    }

    /**
     * super runs first so the base class handling still applies. A tab code of 23 reposts event 22
     * and calls returnOk, the same steps as a completed booking.
     */
    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
        if (event.getTabCode() == 23) {
            EventBusUtil.sendEvent(new Event<>(22, "", -1));
            returnOk();
        }
    }

}
