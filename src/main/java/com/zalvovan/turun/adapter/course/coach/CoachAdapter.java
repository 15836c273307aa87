/*
 * Lists coaches as rows, each with a round photo, a name, a label formatted as HTML and a string
 * of class names. A tap on a row hands that row's CoachBean.DataBean to the CoachInter set through
 * setCi. That receiver must be set before any row is tapped.
 */
package com.zalvovan.turun.adapter.course.coach;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.CoachBean;
import com.zalvovan.turun.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CoachAdapter extends RecyclerView.Adapter<CoachAdapter.ViewHolder> {
    Context context;
    /**
     * The constructor replaces this with its own list, which is read directly and not copied. A
     * null list is allowed and counts as empty.
     */
    private List<CoachBean.DataBean> dbListView = new ArrayList<>();

    public CoachAdapter(Context context, List<CoachBean.DataBean> dbListView) {
        this.context = context;
        this.dbListView = dbListView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_course_coach, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {

        // The error and placeholder states both use the same fallback image. The photo is cropped
        // to a circle.
        Glide.with(context).load(dbListView.get(i).getTeacherHeadUrl()).error(R.drawable.store_details_hotcourse_hareimg).placeholder(R.drawable.store_details_hotcourse_hareimg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.hardimg);

        viewHolder.tv1.setText(dbListView.get(i).getTeacherName());
        // The label is parsed as HTML when present and cleared when null. This way a recycled row
        // never keeps the previous coach's label.
        if (dbListView.get(i).getLabel() != null) {
            viewHolder.tv2.setText(Html.fromHtml(dbListView.get(i).getLabel()));
        } else {
            viewHolder.tv2.setText("");
        }
        viewHolder.tv3.setText(dbListView.get(i).getClassNameStr());

        //条目事件点击
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the element at the index captured when the row was bound.
                ci.itemCheck(dbListView.get(i));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return dbListView == null ? 0 : dbListView.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView hardimg;
        TextView tv1, tv2, tv3;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            hardimg = itemView.findViewById(R.id.coach_item_hard);
            tv1 = itemView.findViewById(R.id.name);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
        }
    }

    /**
     * Receives row taps. onClick calls it without a null check.
     */
    private CoachInter ci;


    public interface CoachInter {
        public void itemCheck(CoachBean.DataBean data);
    }

    public void setCi(CoachInter ci) {
        this.ci = ci;
    }
}
