/*
 * Lists a teacher's time entries as day labels, each followed by its weekday, and greys out the
 * text of entries whose flag is false. A row tap reports its position to the TCLAinter set through
 * setTclAinter.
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

public class TimerCheckLeftAdapter extends RecyclerView.Adapter<TimerCheckLeftAdapter.ViewHolder> {
    List<CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean> listBeans = new ArrayList<>();
    private Context context;

    public TimerCheckLeftAdapter(Context context, List<CoachTeacherDetailsBean.DataBean.PrivateTeacherTimeListBean> listBeans) {
        this.listBeans = listBeans;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_ctcdialog_lv1, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Labels depend only on position. Index 0 reads 今天 (today), index 1 reads 明天 (tomorrow),
        // and later indexes show getDate(). Each label then adds (周 followed by getWeek() and a
        // closing bracket. For example, a week value of 3 at index 1 gives 明天(周3).
        if (i == 0) {
            viewHolder.t1.setText("今天" + "(周" + listBeans.get(i).getWeek() + ")");
        } else if (i == 1) {
            viewHolder.t1.setText("明天" + "(周" + listBeans.get(i).getWeek() + ")");
        } else {
            viewHolder.t1.setText(listBeans.get(i).getDate() + "(周" + listBeans.get(i).getWeek() + ")");
        }

        // Only the text view's enabled state follows the entry's flag. The row click listener
        // below is attached whatever the flag is.
        viewHolder.t1.setEnabled(listBeans.get(i).isFlag());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound index, not the entry itself, so the receiver must look the
                // entry up in the same list. The receiver has to be set before the first tap.
                tclAinter.datacheck(i);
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
            t1 = itemView.findViewById(R.id.lv1_tv);
        }
    }

    public interface TCLAinter {
        public void datacheck(int position);
    }


    private TCLAinter tclAinter;

    public void setTclAinter(TCLAinter tclAinter) {
        this.tclAinter = tclAinter;
    }
}
