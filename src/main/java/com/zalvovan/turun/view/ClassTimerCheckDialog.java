/*
 * Bottom popup with two linked lists. The left list holds time-list beans, and the right list
 * holds the start times of the selected left entry. The left adapter calls datacheck, which marks
 * one left entry and refills the right list from that entry's start times. The right adapter calls
 * datacheck2, which reports the left index, the left bean and the picked start time through
 * CTCDinter, with leftnum carrying the left choice between the two callbacks.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.course.coach.TimerCheckLeftAdapter;
import com.zalvovan.turun.adapter.course.coach.TimerCheckRightAdapter;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClassTimerCheckDialog  extends BasePopupWindow implements TimerCheckLeftAdapter.TCLAinter, TimerCheckRightAdapter.TCRAinter {

    private Context context;
    RecyclerView leftRecycler;
    RecyclerView rightRecycler;
    List<CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean> listBeans=new ArrayList<>();
    List<CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean.StartTimesBean> listBeans2=new ArrayList<>();
    private TimerCheckLeftAdapter leftAdapter;
    private TimerCheckRightAdapter tcrAdaoter;
    private CTCDinter ctcDinter;
    private int leftnum=0;
    private int rightnum=0;

    public void setCtcDinter(CTCDinter ctcDinter) {
        this.ctcDinter = ctcDinter;
    }

    public interface CTCDinter{
        void timeOK(int dayPosition, CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean dayBean,
                    CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean.StartTimesBean timePosition
       );
    }

    /**
     * listBeans must hold at least one entry: initView reads index 0 to fill the right column, and
     * an empty list throws IndexOutOfBoundsException.
     */
    public ClassTimerCheckDialog(Context context, List<CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean> listBeans) {
        super(context);
        this.listBeans = listBeans;
        this.context = context;
        setPopupGravity(Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        leftRecycler = findViewById(R.id.left_lv);
        rightRecycler = findViewById(R.id.right_lv);
        leftAdapter=new TimerCheckLeftAdapter(context,listBeans);
        leftAdapter.setTclAinter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        leftRecycler.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        leftRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        leftRecycler.setAdapter(leftAdapter);

        // The right column starts with the first entry's start times, which matches leftnum's
        // initial 0. A time picked before any left tap is therefore reported with index 0.
        for (int i = 0; i < listBeans.get(0).getStartTimes().size(); i++) {
            listBeans2.add(listBeans.get(0).getStartTimes().get(i));
        }
        tcrAdaoter=new TimerCheckRightAdapter(context,listBeans2);
        tcrAdaoter.setTcrAinter(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        rightRecycler.setLayoutManager(linearLayoutManager2);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        rightRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rightRecycler.setAdapter(tcrAdaoter);

        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The popup slides in vertically from offset 1 to 0 over 200 ms, and the dismiss animation
     * runs the reverse.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_classtimercheck);
    }

    /**
     * Clears every flag and sets the tapped one, so exactly one left entry is marked. listBeans2
     * is cleared and refilled in place rather than replaced, which keeps the instance the right
     * adapter was built with; tapping entry 2, which has five start times, leaves listBeans2
     * holding those five.
     */
    @Override
    public void datacheck(int position) {
        leftnum = position;
        for (int i = 0; i < listBeans.size(); i++) {
            listBeans.get(i).setFlag(false);
        }
        listBeans.get(position).setFlag(true);
        leftAdapter.notifyDataSetChanged();
        listBeans2.clear();
        for (int i = 0; i < listBeans.get(position).getStartTimes().size(); i++) {
            listBeans2.add(listBeans.get(position).getStartTimes().get(i));
        }
        tcrAdaoter.notifyDataSetChanged();
    }

    /**
     * Reports the pick but leaves the popup open. ctcDinter must be set first, since it is called
     * without a null check, and position indexes the current right column.
     */
    @Override
    public void datacheck2(int position) {
        ctcDinter.timeOK(leftnum,listBeans.get(leftnum),listBeans2.get(position));
    }
}
