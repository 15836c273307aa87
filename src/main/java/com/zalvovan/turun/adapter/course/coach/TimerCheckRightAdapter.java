/*
 * RecyclerView adapter whose rows show each slot's start time from the given list. Tapping a row
 * passes that row's position to the listener set through setTcrAinter.
 */
package com.zalvovan.turun.adapter.course.coach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the start times of the day picked in TimerCheckLeftAdapter. A tap reports the row through
 * TCRAinter.
 */
public class TimerCheckRightAdapter extends RecyclerView.Adapter<TimerCheckRightAdapter.ViewHolder> {
    /**
     * This empty list is replaced by the constructor's argument, which may be null; getItemCount
     * then reports zero.
     */
    List<CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean.StartTimesBean> listBeans = new ArrayList<>();
    private Context context;

    public TimerCheckRightAdapter(Context context, List<CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean.StartTimesBean> listBeans) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_timercheckright, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.t1.setText(listBeans.get(i).getStartTime());

        // A new listener is set on each bind, capturing the position bound at that time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setTcrAinter must run before any
                // row can be tapped.
                tcrAinter.datacheck2(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView t1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            t1 = itemView.findViewById(R.id.timercheck_tv);
        }
    }

    /**
     * The position indexes the list passed to the constructor, where the receiver can read that
     * slot's teacherTimeId.
     */
    public interface TCRAinter {
        public void datacheck2(int position);
    }

    private TCRAinter tcrAinter;

    public void setTcrAinter(TCRAinter tcrAinter) {
        this.tcrAinter = tcrAinter;
    }
}
