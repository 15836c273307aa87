/*
 * Shows one coach's profile with their private classes and group classes, lets the user pick a
 * class and a time slot, and starts booking or payment. initView attaches the presenter, the
 * FastPay helper, the adapters and pull-to-refresh, then calls autoRefresh. That reaches setData
 * through onRefresh, which checks the network off the UI thread and loads the coach details into
 * the shared lists l, tk and pttlb and the fields ctdb and tib. The adapters and the time dialog
 * read those same list objects. CBcheck stores the chosen class in cilb, and the time dialog sets
 * timeid and timestr. Payyk and Cardyk send these values to the presenter. Each successful
 * booking, payment or tab-code-28 event shows a message and reloads the screen.
 */
package com.zalvovan.turun.ui.course.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.course.teacherdetails.TeacherDetailsAdapter;
import com.zalvovan.turun.adapter.course.teacherdetails.TeacherDetailsTuanAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb1Bean;
import com.zalvovan.turun.pay.FastPay;
import com.zalvovan.turun.pay.IAliPayResultListener;
import com.zalvovan.turun.ui.course.contract.TeacherDetailsContract;
import com.zalvovan.turun.ui.course.presenter.TeacherDetailsPresenter;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.ClassTimerCheckDialog;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.NoLoginDialog;
import com.zalvovan.turun.view.PicDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailsActivity extends BaseMvpActivity<TeacherDetailsPresenter> implements TeacherDetailsContract.View, TeacherDetailsAdapter.TeacherDetailsAdapterInter, TeacherDetailsTuanAdapter.TeacherTuanDetailsAdapterInter, OnRefreshListener, IAliPayResultListener {

    @Bind(R.id.teacher_details_hardimg)
    ImageView teacher_hardimg;

    @Bind(R.id.teacherdetails_classrv)
    RecyclerView classrv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.teacher_name)
    TextView name;

    @Bind(R.id.namebuttom)
    TextView namebuttom;

    @Bind(R.id.checktime)
    TextView checktime;

    @Bind(R.id.teacherdetailsprice)
    TextView price;

    @Bind(R.id.check_openclasstime)
    RelativeLayout rl;

    @Bind(R.id.classlist_null)
    TextView classlist_null;

    @Bind(R.id.teacherdetails_btn)
    Button btn;

    /**
     * Private classes shown by tdAdapter. The adapter holds this exact list, so it is only ever
     * cleared and refilled in place. Assigning a new list would leave the adapter showing stale
     * data.
     */
    private List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean> l = new ArrayList<>();

    /**
     * Group classes backing teacherDetailsTuanAdapter. It is refilled in place for the same reason
     * as l.
     */
    private List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean1> tk = new ArrayList<>();
    /**
     * Bookable days with their time slots, handed to ClassTimerCheckDialog. While it is empty, a
     * tap on the class-time row does nothing.
     */
    private List<CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean> pttlb = new ArrayList<>();

    /**
     * Null until CBcheck picks a class, and reset to null on every successful load. Payyk and
     * Cardyk parse its schedule id, so they need a selection first.
     */
    private CoachTeacherDetailsBean.DataBean.ClassInfoListBean cilb;//选中的课程bean

    /**
     * Null until the first successful load. The jump_teacher_in click checks it before reading the
     * coach id.
     */
    private CoachTeacherDetailsBean.DataBean tib;//教练bean

    /**
     * Last successful response. The booking and payment callbacks read its coach-confirmation flag
     * to choose the success message.
     */
    private CoachTeacherDetailsBean ctdb;//总数据bean

    private TeacherDetailsAdapter tdAdapter;
    private TeacherDetailsTuanAdapter teacherDetailsTuanAdapter;

    /**
     * Read from the launching intent. It is 0 when the extra is absent.
     */
    private int teacherId;

    //结果页面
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

    @Bind(R.id.teacherdetails_bottom)
    RelativeLayout btn_rl;
    @Bind(R.id.iv_bgtop)
    ImageView ivBGTop;
    @Bind(R.id.view_ta)
    View viewTa;
    @Bind(R.id.view_tuan)
    View viewTuan;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.inst)
    TextView tvInterest;
    @Bind(R.id.tv_teacherinfo)
    TextView tvTeacherInfo;
    @Bind(R.id.topview)
    View topview;


    @Override
    public int getLayoutId() {
        return R.layout.activity_teacherdetails;
    }

    /**
     * Returning true opts this screen into the base class's event-bus registration, and recEvent
     * handles what arrives.
     */
    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    public void initView() {
        // topview is given the status-bar height so the content laid out below it starts under the
        // status bar.
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height= AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter must be attached before autoRefresh below, because the refresh path calls
        // mPresenter.
        mPresenter = new TeacherDetailsPresenter();

        mPresenter.attachView(this);
        SetTranslanteBar();
        SPUtils.getInstance().setString("payact", "teacher");
        // FastPay reports results back to this activity through the IAliPayResultListener
        // callbacks, such as onPaySuccess and onPayFail.
        fp = FastPay.create(this);
        fp.setResultListener(this);
        // Both adapters must exist before the first load, because the success callback calls
        // notifyDataSetChanged on each.
        initLeagueClassRecycler();

        teacherId = getIntent().getIntExtra("teacherId", 0);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        // autoRefresh triggers onRefresh and then setData. The first load therefore takes the same
        // path as a manual pull-to-refresh.
        refreshLayout.autoRefresh();

        Thread wait=new Thread(){
            @Override
            public void run() {

                try {
                    sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        };
        wait.start();
        TeacherDetailsActivity activity = this;
        // heardUrl is read when the avatar is tapped, so the dialog shows the latest loaded URL.
        // Before any load it is the empty string.
        teacher_hardimg.setOnClickListener(v -> new PicDialog.Builder(activity).setUrl(this.heardUrl).create().show());
    }

    private String heardUrl = "";
    /**
     * Runs the connectivity check on a worker thread, then posts all view changes back to the UI
     * thread. Online, it swaps in the content views and requests the coach details. Offline, it
     * shows the no-network result page with a retry button. Every outcome ends with finishRefresh
     * so the refresh header stops.
     */
    public void setData(RefreshLayout refreshLayout) {

        Thread th = new Thread() {

            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    TeacherDetailsActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The content is shown again before the request, in case an earlier
                            // offline attempt had left the error page up.
                            act_Error.setVisibility(View.GONE);
                            act_ok.setVisibility(View.VISIBLE);
                            btn_rl.setVisibility(View.VISIBLE);

                            mPresenter.getCTDB(teacherId, Integer.parseInt("45"), new RequestListener() {
                                @Override
                                public void onSuccess(Object data) {

                                    CoachTeacherDetailsBean res = (CoachTeacherDetailsBean) data;

                                    // A status of 0 means success. Any other status only shows the
                                    // server message and keeps the previous data on screen.
                                    if (res.getStatus() == 0) {

                                        ctdb = res;
                                        tib = ctdb.getData();

                                        name.setText(ctdb.getData().getTeacherName());

                                        // Clears the previously shown class-time label, because
                                        // the slot list is rebuilt below.
                                        checktime.setText("");

                                        if (ctdb.getData().getTeacherSay() != null) {
                                            // teacherSay is rendered as HTML. A null value shows
                                            // empty text, not "null".
                                            namebuttom.setText(Html.fromHtml(ctdb.getData().getTeacherSay()));

                                        } else {
                                            namebuttom.setText("");
                                        }
                                        heardUrl = ctdb.getData().getTeacherHeadUrl();
                                        // The same URL loads twice: circle-cropped as the avatar
                                        // and uncropped as the header background. Both fall back
                                        // to the same drawable on error.
                                        Glide.with(TeacherDetailsActivity.this).load(heardUrl).error(R.drawable.store_details_hotcourse_hareimg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(teacher_hardimg);//头像

                                        Glide.with(TeacherDetailsActivity.this).load(ctdb.getData().getTeacherHeadUrl()).error(R.drawable.store_details_hotcourse_hareimg).into(ivBGTop);


                                        l.clear();

                                        // With no private classes, the booking button is disabled
                                        // and the placeholder replaces the list.
                                        if (ctdb.getData().getHisClasses().size() == 0) {
                                            btn.setEnabled(false);
                                            classlist_null.setVisibility(View.VISIBLE);
                                            classrv.setVisibility(View.GONE);
                                        } else {
                                            btn.setEnabled(true);
                                            classlist_null.setVisibility(View.GONE);
                                            classrv.setVisibility(View.VISIBLE);


                                            // Every flag is reset before copying, so no card
                                            // appears selected after a refresh. CBcheck relies on
                                            // at most one flag being true.
                                            for (int i = 0; i < ctdb.getData().getHisClasses().size(); i++) {
                                                ctdb.getData().getHisClasses().get(i).setFlag(false);
                                                l.add(ctdb.getData().getHisClasses().get(i));
                                            }


                                        }

                                        // The coach's free start times feed the class-time
                                        // picker of check_openclasstime.
                                        pttlb.clear();
                                        // A null slot list leaves pttlb empty, which turns the
                                        // time-picker tap into a no-op.
                                        if (ctdb.getData().getPrivateTeacherTimeList() != null) {
                                            pttlb.addAll(ctdb.getData().getPrivateTeacherTimeList());
                                        }
                                        tk.clear();
                                        if (ctdb.getData().getTeamClasses().size() != 0) {
                                            tk.addAll(ctdb.getData().getTeamClasses());
                                        }
                                        // The selection is dropped together with the flags. The
                                        // price label then shows the first class's price, so a
                                        // first price of 120 displays "120元".
                                        cilb = null;
                                        if (!l.isEmpty()) {
                                            price.setText(l.get(0).getPrice() + "元");
                                        }

                                        // A sex value of 1 shows male and any other value shows
                                        // female. A type of "1" shows the group-class label and
                                        // anything else shows the private-coach label.
                                        tvSex.setText(ctdb.getData().getSex() == 1 ? "男" : "女");
                                        tvInterest.setText("1".equals(ctdb.getData().getType()) ? "团课" : "私教");
                                        tvTeacherInfo.setText(ctdb.getData().getTeacherInfo());

                                        // Both adapters are notified because both lists were just
                                        // rebuilt, whichever tab is visible.
                                        tdAdapter.notifyDataSetChanged();
                                        teacherDetailsTuanAdapter.notifyDataSetChanged();
                                    } else {
                                        T.showShort(TeacherDetailsActivity.this, res.getMsg());
                                    }
                                    // finishRefresh runs for both status outcomes here and again
                                    // in onFailure, so the header never stays spinning.
                                    refreshLayout.finishRefresh();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    T.showShort(TeacherDetailsActivity.this, msg);
                                    refreshLayout.finishRefresh();
                                }
                            });
                        }
                    });
                } else {
                    // Offline branch: it shows the no-network image and text, the retry button
                    // resule_btn, and hides the content and the bottom booking bar.
                    TeacherDetailsActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                            act_error_tv.setText(TeacherDetailsActivity.this.getResources().getString(R.string.result_tv_netnull));

                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_Error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.VISIBLE);
                            act_ok.setVisibility(View.GONE);
                            btn_rl.setVisibility(View.GONE);
                        }
                    });

                }
            }
        };

        th.start();
    }

    /**
     * Builds both adapters once over the shared lists, registers this activity for their item
     * callbacks, and starts on the private-class tab with the grid layout.
     */
    @TargetApi (9)
    public void initLeagueClassRecycler() {
        tdAdapter = new TeacherDetailsAdapter(this, l);
        tdAdapter.setTdai(this);

        teacherDetailsTuanAdapter = new TeacherDetailsTuanAdapter(this, tk);
        teacherDetailsTuanAdapter.setTdai(this);

        gridLayout();
        classrv.setAdapter(tdAdapter);

    }


    /**
     * 设置表格样式
     */

    private void gridLayout() {

        // A two-column vertical grid for the private-class cards.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        classrv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Existing decorations are removed first, because this method and LinearLayout run on
        // every tab switch. Without this, each switch would add another 2-pixel gap.
        while (classrv.getItemDecorationCount() > 0) {
            classrv.removeItemDecorationAt(0);
        }
        classrv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets a 2-pixel gap below it and no other spacing.
                outRect.set(0, 0, 0, 2);
            }
        });
        classrv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Moves the tab indicator to the private tab and swaps in the grid layout manager and
     * tdAdapter. The adapter state keeps its selection flags across the switch.
     */
    @OnClick({R.id.ll_tacourse})
    void taCourse() {
        viewTa.setVisibility(View.VISIBLE);
        viewTuan.setVisibility(View.GONE);
        gridLayout();
        classrv.setAdapter(tdAdapter);

    }

    /**
     * Moves the indicator to the group tab and shows teacherDetailsTuanAdapter in a single
     * vertical column.
     */
    @OnClick({R.id.ll_tuancourse})
    void tuanCourse() {
        viewTa.setVisibility(View.GONE);
        viewTuan.setVisibility(View.VISIBLE);
        LinearLayout();
        classrv.setAdapter(teacherDetailsTuanAdapter);
    }

    /**
     * 设置线性管理器
     */
    private void LinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        classrv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        while (classrv.getItemDecorationCount() > 0) {
            classrv.removeItemDecorationAt(0);
        }
        classrv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0, 0, 0, 2);
            }
        });
        classrv.setOverScrollMode(View.OVER_SCROLL_NEVER);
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


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves five ids and branches on the clicked view's id.
     */
    @OnClick({R.id.jump_teacher_in, R.id.check_openclasstime, R.id.resule_btn, R.id.teacherdetails_btn, R.id.teacher_details_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jump_teacher_in:
                // tib is null until a load succeeds, so the coach page cannot open before that.
                if (tib == null) {
                    T.showShort(this, "教练信息获取错误");
                    return;
                }
                Intent intent = new Intent(this, TeacherActivity.class);
                intent.putExtra("teacherId", tib.getId());
                startActivity(intent);
                break;

            case R.id.check_openclasstime:

                if (pttlb.size() == 0) {
                    return;
                }
                final ClassTimerCheckDialog ctcd = new ClassTimerCheckDialog(this, pttlb);


                // The dialog reports the day offset num, the chosen day and the slot. A start time
                // of "09:30" splits into "09" and "30", so timestr becomes that day's getDay()
                // value followed by "093000".
                ctcd.setCtcDinter( (num, pttlb1, stb) -> {

                    timeid = stb.getTeacherTimeId();
                    String[] arr = stb.getStartTime().split(":");

                    timestr = pttlb1.getDay() + arr[0] + arr[1]+"00";

                    // An offset of 0 shows the today label and 1 shows the tomorrow label.
                    // Anything further shows the day's date.
                    if (num == 0) {
                        checktime.setText("今天 " + stb.getStartTime());
                    } else if (num == 1) {
                        checktime.setText("明天 " + stb.getStartTime());
                    } else {
                        checktime.setText(pttlb1.getDate() + " " + stb.getStartTime());
                    }

                    ctcd.dismiss();
                });
                ctcd.showPopupWindow();

                break;
            case R.id.teacherdetails_btn:
                // Without the stored login flag (default false), a prompt offers the login screen
                // and the booking stops here.
                boolean loginflag = SPUtils.getInstance().getBoolean("loginflag",false);
                if (!loginflag){
                    NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(() -> {
                        Intent lnt= new Intent(this,LoginActivity.class);
                        startActivity(lnt);
                    });
                    nld.show();
                    return;
                }

                // The coach id goes under the lowercase key "teacherid". classScheduleId is added
                // only when a class card has been selected.
                Intent intent1 = new Intent(this, MakeAppointmentActivity.class);
                intent1.putExtra("teacherid",teacherId);
                if (cilb != null) {
                    intent1.putExtra("classScheduleId", cilb.getClassScheduleId());
                }
                startActivity(intent1);
                break;

            //加载失败重新加载
            case R.id.resule_btn:
                // Retry after the offline page; it reruns the whole load through onRefresh.
                refreshLayout.autoRefresh();
                break;
            case R.id.teacher_details_back:
                finish();
                break;

        }

    }

    /**
     * From API 24 onward it reads the anchor's visible rectangle first. On every version the popup
     * opens below the anchor at the given offsets.
     */
    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            Rect visibleFrame = new Rect();

            anchor.getGlobalVisibleRect(visibleFrame);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }



    /**
     * timeid and timestr are set only by the time dialog's callback and are sent with every
     * booking request. They stay 0 and null until a slot is picked.
     */
    private int timeid;
    private String timestr;


    //支付对象
    private FastPay fp;

    /**
     * paytype 3 requests an order through getCoachYkzfb and passes the returned data string to
     * fp.aliPay. Every other paytype goes through getCoachYk: 1 and unrecognised values finish the
     * booking directly, and 2 starts a WeChat payment. The class schedule id is parsed from cilb
     * first, so a class must already be selected.
     */
    public void Payyk(int paytype, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db) {
        if (paytype == 3) {
            mPresenter.getCoachYkzfb(Integer.parseInt(cilb.getClassScheduleId()),
                    SPUtils.getInstance().getInt("userId", 0),
                    paytype, 0, timeid, timestr, new RequestListener() {
                        @Override
                        public void onSuccess(Object data) {
                            BaseResponse cdapyk = (BaseResponse) data;
                            // This response reports status as a string, so success is compared
                            // with "0".
                            if (cdapyk.status.equals("0")) {
                                fp.aliPay(String.valueOf(cdapyk.data));
                            } else {
                                T.showShort(TeacherDetailsActivity.this, cdapyk.msg);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            T.showShort(TeacherDetailsActivity.this, msg);
                        }
                    });

        } else {
            // Only paytype 1 sends the card id. Every other type sends 0.
            int ufpId = 0;
            if (paytype == 1) {
                ufpId = db.getId();
            }
            mPresenter.getCoachYk(Integer.parseInt(cilb.getClassScheduleId()),
                    SPUtils.getInstance().getInt("userId", 0),
                    paytype, ufpId, timeid, timestr, new RequestListener() {
                        @Override
                        public void onSuccess(Object data) {
                            CourseDAPayYK cdapyk = (CourseDAPayYK) data;
                            if (cdapyk.getStatus() == 0) {
                                if (paytype == 1) {
                                    // Broadcasts an Event with code 22 before confirming and
                                    // reloading the screen.
                                    EventBusUtil.sendEvent(new Event(22, "", -1));

                                    // The success text depends on whether the coach must still
                                    // confirm the booking.
                                    if(ctdb.getData().isCoachNeedsConfirm()){
                                        T.showShort(TeacherDetailsActivity.this, "预约成功，等待教练确认");
                                    }else{
                                        T.showShort(TeacherDetailsActivity.this, "预约成功");
                                    }

                                    refreshLayout.autoRefresh();

                                } else if (paytype == 2) {

                                    // "Sign=WXPay" is the fixed package value of WeChat Pay app
                                    // requests. The result arrives later through the FastPay
                                    // listener callbacks.
                                    fp.wechatPay(TeacherDetailsActivity.this,
                                            cdapyk.getData().getAppid(),
                                            cdapyk.getData().getPartnerid(),
                                            cdapyk.getData().getPrepayid(),
                                            "Sign=WXPay",
                                            cdapyk.getData().getTimestamp(),
                                            cdapyk.getData().getNoncestr(),
                                            cdapyk.getData().getSign());

                                } else if (paytype == 3) {

                                } else {
                                    EventBusUtil.sendEvent(new Event(22, "", -1));
                                    if(ctdb.getData().isCoachNeedsConfirm()){
                                        T.showShort(TeacherDetailsActivity.this, "预约成功，等待教练确认");
                                    }else{
                                        T.showShort(TeacherDetailsActivity.this, "预约成功");
                                    }
                                    refreshLayout.autoRefresh();
                                }
                            } else {
                                T.showShort(TeacherDetailsActivity.this, cdapyk.getMsg());

                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            T.showShort(TeacherDetailsActivity.this, msg);
                        }
                    });
        }
    }

    /**
     * Books the selected class and time with the card id of db. On status "0" it confirms,
     * broadcasts Event 22 and reloads, the same as a direct paytype-1 booking.
     */
    public void Cardyk(TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db) {
        mPresenter.getCardYK(Integer.parseInt(cilb.getClassScheduleId()),
                SPUtils.getInstance().getInt("userId", 0),
                db.getId(), timeid, timestr, new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {

                        BaseResponse br = (BaseResponse) data;

                        if (br.status.equals("0")) {

                            if(ctdb.getData().isCoachNeedsConfirm()){
                                T.showShort(TeacherDetailsActivity.this, "预约成功，等待教练确认");
                            }else{
                                T.showShort(TeacherDetailsActivity.this, "预约成功");
                            }

                            EventBusUtil.sendEvent(new Event(22, "", -1));

                            refreshLayout.autoRefresh();
                        } else {
                            T.showShort(TeacherDetailsActivity.this, br.msg);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(TeacherDetailsActivity.this, msg);
                    }
                });

    }


    /**
     * Keeps a single selection in l. The loop records the last flagged index (0 if none) and
     * clears every flag, then sets num. Selecting 4 while 2 was flagged redraws rows 2 and 4,
     * shows item 4's price and stores it in cilb.
     */
    @Override
    public void CBcheck(int num) {

        int old = 0;

        for (int i = 0; i < l.size(); i++) {
            if (l.get(i).isFlag()) {
                old = i;
            }
            l.get(i).setFlag(false);
        }
        l.get(num).setFlag(true);

        tdAdapter.notifyItemChanged(old);
        tdAdapter.notifyItemChanged(num);
        price.setText(l.get(num).getPrice() + "元");
        cilb = l.get(num);
    }

    /**
     * Opens the course page for the tapped private class. Its schedule id is parsed to an int and
     * sent with type 2.
     */
    @Override
    public void itemCheck(int ii) {

        Intent i = new Intent(this, CourseActivity.class);
        i.putExtra("csId", Integer.parseInt(l.get(ii).getClassScheduleId()));
        i.putExtra("type", 2);
        startActivity(i);
    }

    @Override
    public void CBTuanchecks( int i) {

    }

    @Override
    public void itemTuanChecks( int i) {
    }


    //-------------刷新模板
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setData(refreshLayout);
    }

    /**
     * FastPay success callback. It confirms the booking, broadcasts Event 22 and reloads the coach
     * data.
     */
    @Override
    public void onPaySuccess() {

        if(ctdb.getData().isCoachNeedsConfirm()){
            T.showShort(TeacherDetailsActivity.this, "预约成功，等待教练确认");
        }else{
            T.showShort(TeacherDetailsActivity.this, "预约成功");
        }

        EventBusUtil.sendEvent(new Event(22,"",-1));

        refreshLayout.autoRefresh();
    }

    @Override
    public void onPaying() {
    }

    /**
     * The failure, cancel and connection-error callbacks only show a toast. The selection and the
     * screen stay as they were.
     */
    @Override
    public void onPayFail() {
        T.showShort(TeacherDetailsActivity.this, "支付失败");
    }

    @Override
    public void onPayCancle() {
        T.showShort(TeacherDetailsActivity.this, "中途取消");
    }

    @Override
    public void onPayConnectError() {

        T.showShort(TeacherDetailsActivity.this, "网络错误");
    }

    /**
     * An event with tab code 28 shows the booking-success message and reloads. It reads ctdb, so
     * it relies on an earlier successful load.
     */
    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
        if(event.getTabCode()==28){
            if(ctdb.getData().isCoachNeedsConfirm()){
                T.showShort(TeacherDetailsActivity.this, "预约成功，等待教练确认");
            }else{
                T.showShort(TeacherDetailsActivity.this, "预约成功");
            }
            refreshLayout.autoRefresh();
        }
    }
}
