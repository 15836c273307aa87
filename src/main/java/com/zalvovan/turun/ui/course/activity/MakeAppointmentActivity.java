/*
 * Lets a user book a session with one coach by picking one of the coach's courses, a date and a
 * start time, then paying by card or by another payment type. initView gives the three grids
 * adapters over shared lists (classInfoLists, dmbChoose, tiemList) and reads the coach id and
 * preselected class from the intent. It then calls getXD, whose response fills those lists and
 * preselects a course, the first date and its first time. Grid taps and itemCheck keep cilb, day,
 * timeid and timestr current. pay passes them to a popup, whose choice goes to Cardyk or Payyk,
 * and FastPay reports outcomes to the IAliPayResultListener methods.
 */
package com.zalvovan.turun.ui.course.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.course.leagueclass.GVAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LeagueClassChooseBean;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb1Bean;
import com.zalvovan.turun.bean.YPersonBean;
import com.zalvovan.turun.pay.FastPay;
import com.zalvovan.turun.pay.IAliPayResultListener;
import com.zalvovan.turun.ui.course.contract.LeagueClassContract;
import com.zalvovan.turun.ui.course.presenter.LeagueClassPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.CircleImageView;
import com.zalvovan.turun.view.MyGridView;
import com.zalvovan.turun.view.TeacherDetailsActPPW2;

import java.util.ArrayList;
import java.util.List;

public class MakeAppointmentActivity extends BaseMvpActivity<LeagueClassPresenter> implements LeagueClassContract.View, GVAdapter.GVAdapterInter, IAliPayResultListener {

    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.mgv_course)
    MyGridView mgvCourse;
    @Bind(R.id.leagueclass_gv)
    GridView leagueclass_gv;
    @Bind(R.id.mgv_timestatus)
    GridView mgvTimeStatus;
    @Bind(R.id.cv_templogo)
    CircleImageView cvHeard;
    @Bind(R.id.tv_teachername)
    TextView tvTName;
    @Bind(R.id.tv_story)
    TextView tvStory;
    @Bind(R.id.tv_flag)
    TextView tvPrice;
    /**
     * Adapter for the date grid over dmbChoose; taps on it come back through itemCheck.
     */
    private GVAdapter gvAdapter;
    /**
     * Adapter for the time grid over tiemList; its index marks the chosen start time.
     */
    private CourseTimeChoose courseTimeChoose;
    /**
     * Dates shown in the date grid, filled by getXD; an entry whose flag is true is drawn as the
     * chosen date.
     */
    private List<LeagueClassChooseBean.DataBean.DateModeBean> dmbChoose = new ArrayList<>();
    public String cityStr = "";
    /**
     * Coach id from the intent, 0 when the extra is absent; getXD sends it to the presenter.
     */
    private int teacherId = 0;
    private MyCourseAdapter myCourseAdapter;
    /**
     * Course being booked; null until getXD or a course tap sets it. Cardyk and Payyk parse its
     * classScheduleId with Integer.parseInt, so that id must be numeric.
     */
    private CoachTeacherDetailsBean.DataBean.ClassInfoListBean cilb;
    /**
     * Slot time sent with a booking: day followed by the start's hour, minute and "00"; null after
     * itemCheck picks a date with no times.
     */
    private String timestr;
    /**
     * getDay of the chosen date, used as the prefix of timestr.
     */
    private String day;
    /**
     * The classScheduleId of the class ticked on the coach screen, or null when none was.
     */
    private String checkedClassId;
    private FastPay fastPay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetTranslanteBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_makeappointment;
    }

    @Override
    public void initView() {
        // The top spacer is sized to the status bar height so content starts below it; the cast
        // requires topview's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter must be attached before getXD runs at the end of this method.
        mPresenter = new LeagueClassPresenter();
        mPresenter.attachView(this);
        myCourseAdapter = new MyCourseAdapter();
        mgvCourse.setAdapter(myCourseAdapter);
        cityStr = SPUtils.getInstance().getString("updatacity","上海市");
        teacherId = getIntent().getIntExtra("teacherid", 0);
        checkedClassId = getIntent().getStringExtra("classScheduleId");
        // A WeChat payment from here is reported back like one from the coach screen.
        SPUtils.getInstance().setString("payact", "teacher");
        gvAdapter = new GVAdapter(this, dmbChoose);
        gvAdapter.setGvai(this);
        leagueclass_gv.setAdapter(gvAdapter);
        courseTimeChoose = new CourseTimeChoose();
        mgvTimeStatus.setAdapter(courseTimeChoose);
        mgvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myCourseAdapter.setIndex(position);
                // The course grid's count is classInfoLists.size(), so position always indexes
                // this list. The price is shown as the value followed by 元.
                cilb = classInfoLists.get(position);
                tvPrice.setText(String.format("%s元",cilb.getPrice()));
            }
        });
        // MyCourseAdapter starts with index -1, where no course row is enabled. Setting 0 marks
        // the first course before any data arrives; getXD moves it to the cilb it preselects.
        myCourseAdapter.setIndex(0);
        mgvTimeStatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseTime(position);
            }
        });
        // All results from fastPay reach this activity through the listener methods below.
        fastPay = FastPay.create(this);
        fastPay.setResultListener(this);
        // Called last so that every adapter, list and listener exists before the response is
        // handled.
        getXD();

    }

    /**
     * Marks the row, stores its teacherTimeId as an int and rebuilds timestr. For a start of
     * "09:30" the split gives "09" and "30", so "093000" is appended to day. The start time must
     * contain a colon, or strings[1] does not exist.
     */
    private void chooseTime(int position) {
        courseTimeChoose.setChoose(position);
        timeid = Integer.parseInt(tiemList.get(position).getTeacherTimeId());
        String timeStr = tiemList.get(position).getStartTime();
        String[] strings = timeStr.split(":");
        timestr = day+ strings[0]+strings[1]+"00";
    }

    /**
     * Single selection: every date flag is cleared, then only position i is set. The time list is
     * rebuilt from that date's start times and its first time is chosen. Nothing is added, and no
     * time is chosen, when the date has none.
     */
    @Override
    public void itemCheck(int i, LeagueClassChooseBean.DataBean.DateModeBean dmb) {
        for (int j = 0; j < dmbChoose.size(); j++) {
            dmbChoose.get(j).setFlag(false);
        }
        day = dmbChoose.get(i).getDay();
        dmbChoose.get(i).setFlag(true);
        gvAdapter.notifyDataSetChanged();
        // tiemList backs courseTimeChoose. setChoose calls notifyDataSetChanged, so the time grid
        // redraws from the new list.
        tiemList.clear();
        // Clearing these keeps a slot from the previously chosen date from being sent with a
        // booking.
        timeid = 0;
        timestr = null;
        courseTimeChoose.setChoose(0);
        if (dmbChoose.get(i).getStartTimes()!=null && !dmbChoose.get(i).getStartTimes().isEmpty()){
            tiemList.addAll(dmbChoose.get(i).getStartTimes());
            chooseTime(0);
        }

    }

    @OnClick({R.id.tv_pay})
    void pay() {
        // The popup receives the current cilb and timestr, which may be null if nothing was
        // preselected.
        TeacherDetailsActPPW2 tdaPPW = new TeacherDetailsActPPW2(this, cilb,timestr);
        tdaPPW.setTdappWinter(new TeacherDetailsActPPW2.TDAPPWinter() {
            @Override
            public void okBtn(int type, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db, int pay) {
                tdaPPW.dismiss();
                // Type 1 books with the chosen card; every other type goes to Payyk with the
                // popup's pay code.
                if (type == 1) {
                    Cardyk(db);
                } else if(type== 2){
                    Payyk(pay,db);
                } else {
                    Payyk(pay,db);
                }
            }
        });
        tdaPPW.showPopupWindow();
    }

    /**
     * 次卡预约
     */
    public void Cardyk(TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db) {
        // Sends the class schedule id, the stored userId (0 when none is saved), the card id,
        // timeid and timestr. A status of "0" counts as booked; an Event with code 22 is then
        // posted through EventBusUtil.
        mPresenter.getCardYK(Integer.parseInt(cilb.getClassScheduleId()), SPUtils.getInstance().getInt("userId", 0), db.getId(), timeid, timestr, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse br = (BaseResponse) data;
                if (br.status.equals("0")) {
                    T.showShort(MakeAppointmentActivity.this, "预约成功");
                    EventBusUtil.sendEvent(new Event<>(22, "", -1));
                } else {
                    T.showShort(MakeAppointmentActivity.this, br.msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                T.showShort(MakeAppointmentActivity.this, msg);
            }
        });
    }

    /**
     * Pay code 3 uses getCoachYkzfb, whose BaseResponse data is passed as a string to
     * fastPay.aliPay. Any other code uses getCoachYk, which returns a CourseDAPayYK.
     */
    public void Payyk(int paytype, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db) {
        if (paytype == 3) {
            mPresenter.getCoachYkzfb(Integer.parseInt(cilb.getClassScheduleId()), SPUtils.getInstance().getInt("userId", 0), paytype, 0, timeid, timestr, new RequestListener() {
                @Override
                public void onSuccess(Object cdapy) {
                    BaseResponse cdapyk = (BaseResponse) cdapy;
                    if (cdapyk.status.equals("0")) {
                        fastPay.aliPay(String.valueOf(cdapyk.data));
                    } else {
                        T.showShort(MakeAppointmentActivity.this, cdapyk.msg);

                    }
                }

                @Override
                public void onFailure(String msg) {
                    T.showShort(MakeAppointmentActivity.this, msg);
                }
            });
        } else {
            // db is read only for pay code 1, where its id is sent as ufpId; for other codes ufpId
            // stays 0 and db is not touched.
            int ufpId = 0;
            if (paytype == 1) {
                ufpId = db.getId();
            }
            mPresenter.getCoachYk(Integer.parseInt(cilb.getClassScheduleId()), SPUtils.getInstance().getInt("userId", 0), paytype, ufpId, timeid, timestr, new RequestListener() {
                @Override
                public void onSuccess(Object data) {
                    CourseDAPayYK cdapyk = (CourseDAPayYK) data;
                    // Code 1 and every code other than 2 count as booked as soon as the server
                    // returns status 0. Code 2 must still finish the WeChat payment.
                    if (cdapyk.getStatus() == 0) {
                        if (paytype == 1) {
                            EventBusUtil.sendEvent(new Event<>(22, "", -1));
                            T.showShort(MakeAppointmentActivity.this, "预约成功");
                        } else if (paytype == 2) {
                            // Opens WeChat Pay with the app id, partner id, prepay id, timestamp,
                            // nonce and sign from the server, plus the fixed package value
                            // "Sign=WXPay".
                            fastPay.wechatPay(MakeAppointmentActivity.this, cdapyk.getData().getAppid(), cdapyk.getData().getPartnerid(), cdapyk.getData().getPrepayid(), "Sign=WXPay", cdapyk.getData().getTimestamp(), cdapyk.getData().getNoncestr(), cdapyk.getData().getSign());
                        } else if (paytype != 3) {
                            EventBusUtil.sendEvent(new Event<>(22, "", -1));
                            T.showShort(MakeAppointmentActivity.this, "预约成功");
                        }
                    } else {
                        T.showShort(MakeAppointmentActivity.this, cdapyk.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    T.showShort(MakeAppointmentActivity.this,msg);
                }
            });
        }
    }

    private void ChooseInit() {
        mPresenter.getChoose(AppConstant.Url.courseLeagueClassChoose, "45", 0, cityStr, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                LeagueClassChooseBean lccb = (LeagueClassChooseBean) data;
                if (lccb.getStatus() == 0) {
                    dmbChoose.clear();
                    for (int i = 0; i < lccb.getData().getDateMode().size(); i++) {
                        if (i == 0) {
                            lccb.getData().getDateMode().get(i).setFlag(true);
                        }
                        dmbChoose.add(lccb.getData().getDateMode().get(i));
                    }
                    gvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
    /**
     * teacherTimeId of the chosen slot; 0 means no time is chosen, which itemCheck restores before
     * picking again.
     */
    private int timeid =0;
    /**
     * Loads the coach's profile, dates and courses for teacherId. Nothing changes on failure or
     * when the status is not 0.
     */
    private void getXD() {
        mPresenter.getXD(teacherId, "45", new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                YPersonBean personBean = (YPersonBean) data;
                if (personBean.getStatus() ==0) {
                    // skipMemoryCache makes Glide load the avatar again instead of reusing its
                    // memory cache; the stock drawable is shown if the load fails.
                    Glide.with(MakeAppointmentActivity.this).load(personBean.getData().getTeacherInfo().getTeacherHeadUrl()).error(R.drawable.store_details_hotcourse_hareimg).skipMemoryCache(true).into(cvHeard);
                    tvTName.setText(personBean.getData().getTeacherInfo().getTeacherName());
                    // tvStory shows the coach's phone number from getTel.
                    tvStory.setText(personBean.getData().getTeacherInfo().getTel());
                    dmbChoose.clear();
                    for (int i = 0; i < personBean.getData().getPrivateTeacherTimeList().size(); i++) {
                        if (i == 0) {
                            // Only the first date is flagged, so the date grid opens with it
                            // selected.
                            personBean.getData().getPrivateTeacherTimeList().get(i).setFlag(true);
                        }
                        dmbChoose.add(personBean.getData().getPrivateTeacherTimeList().get(i));
                    }
                    // Without dates no day and no time are preselected.
                    if (!dmbChoose.isEmpty()) {
                        day =dmbChoose.get(0).getDay();
                    }
                    if (personBean.getData().getClassInfoList()!=null && !personBean.getData().getClassInfoList().isEmpty()){
                        // Courses are appended without clearing first. A null or empty list leaves
                        // cilb unset. The class ticked on the coach screen is preselected, else the
                        // first.
                        classInfoLists.addAll(personBean.getData().getClassInfoList());
                        int checked = 0;
                        for (int i = 0; i < classInfoLists.size(); i++) {
                            // equals returns false for a null checkedClassId, so checked stays 0.
                            // If several ids match, the last one wins: for ids "7" and "9" with
                            // "9" ticked, checked becomes 1.
                            if (classInfoLists.get(i).getClassScheduleId().equals(checkedClassId)) {
                                checked = i;
                            }
                        }
                        myCourseAdapter.setIndex(checked);
                        cilb = classInfoLists.get(checked);
                        tvPrice.setText(String.format("%s元",cilb.getPrice()));
                    }
                    // Today's list is empty once its times have passed; no time is preselected then.
                    if (!dmbChoose.isEmpty() && personBean.getData().getPrivateTeacherTimeList().get(0).getStartTimes()!=null
                            && !personBean.getData().getPrivateTeacherTimeList().get(0).getStartTimes().isEmpty()){
                        tiemList.addAll(personBean.getData().getPrivateTeacherTimeList().get(0).getStartTimes());
                        // Does the same work as chooseTime(0) without calling setChoose, because
                        // courseTimeChoose already starts with index 0.
                        timeid = Integer.parseInt(tiemList.get(0).getTeacherTimeId());
                        String timeStr = tiemList.get(0).getStartTime();
                        String[] strings = timeStr.split(":");
                        timestr = day+ strings[0]+strings[1]+"00";
                    }
                    // All three grids are refreshed after their lists are filled.
                    courseTimeChoose.notifyDataSetChanged();
                    myCourseAdapter.notifyDataSetChanged();
                    gvAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(String msg) {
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
     * Gives the same toast and code-22 event as a successful card booking.
     */
    @Override
    public void onPaySuccess() {
        T.showShort(this, "预约成功");
        EventBusUtil.sendEvent(new Event<>(22, "", -1));
    }

    @Override
    public void onPaying() {

    }

    @Override
    public void onPayFail() {
        T.showShort(this, "支付失败");
    }

    @Override
    public void onPayCancle() {
        T.showShort(this, "中途取消");
    }

    @Override
    public void onPayConnectError() {
        T.showShort(this, "网络错误");
    }

    /**
     * One holder class serves both adapters. The course rows fill ivBG, tvName, tvMoney and
     * rlParent; the time rows fill tvTime, rlParent and tvStatus.
     */
    class Holder {
        ImageView ivBG;
        TextView tvName;
        TextView tvMoney;
        RelativeLayout rlParent;
        TextView tvTime;
        TextView tvStatus;
    }

    /**
     * Courses for the course grid, appended by getXD; cilb is always taken from this list.
     */
    private List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean> classInfoLists = new ArrayList<>();
    /**
     * Start times of the chosen date, shown by CourseTimeChoose; chooseTime reads its entries by
     * position.
     */
    private List<LeagueClassChooseBean.DataBean.StartTimes> tiemList = new ArrayList<>();

    class MyCourseAdapter extends BaseAdapter {
        /**
         * Position of the course drawn as chosen.
         */
        int index = -1;

        /**
         * Redraws the grid so the enabled state moves to the new row.
         */
        public void setIndex(int i) {
            index = i;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return classInfoLists.size();
        }

        @Override
        public Object getItem(int position) {
            // Click handling reads classInfoLists directly, so getItem and getItemId are not
            // relied on.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(MakeAppointmentActivity.this).inflate(R.layout.item_choosecourse, null);
                holder.ivBG = (ImageView) convertView.findViewById(R.id.hotcourse_hardimg);
                holder.tvName = (TextView) convertView.findViewById(R.id.hotcourse_name);
                holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
                holder.rlParent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Glide.with(MakeAppointmentActivity.this).load(classInfoLists.get(position).getThumbnailUrl()).error(R.drawable.store_details_hotcourse_hareimg).skipMemoryCache(true).into(holder.ivBG);
            holder.tvName.setText(classInfoLists.get(position).getClassName());
            holder.tvMoney.setText(String.format("¥ %s", classInfoLists.get(position).getPrice()));
            // Only the row at index is enabled; every other course row is disabled.
            holder.rlParent.setEnabled(index == position);
            return convertView;
        }
    }

    class CourseTimeChoose extends BaseAdapter {
        /**
         * Starts at 0 so that the first time, which getXD preselects, is drawn as chosen.
         */
        int index = 0;

        public void setChoose(int i) {
            index = i;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return tiemList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(MakeAppointmentActivity.this).inflate(R.layout.item_coursetimechoose, null);
                holder.tvTime = (TextView) convertView.findViewById(R.id.gv_datatv);
                holder.rlParent = (RelativeLayout) convertView.findViewById(R.id.item);
                holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // The row, the time text and the status text are enabled together, and only for the
            // chosen position.
            holder.rlParent.setEnabled(index == position);
            holder.tvTime.setEnabled(index == position);
            holder.tvStatus.setEnabled(index== position);
            holder.tvTime.setText(tiemList.get(position).getStartTime());
            return convertView;
        }
    }
}
