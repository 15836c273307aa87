/*
 * Binds the second class list of the teacher's detail data into item rows. Each row shows a
 * rounded thumbnail in a circular image view, the class name, a start-to-end time range, a tag
 * string and the price. The caller supplies the list when constructing the adapter and keeps
 * sharing it. Binding only sets content; no listeners are attached to the rows.
 */
package com.zalvovan.turun.adapter.course.teacherdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.utils.CornerTransform;
import com.zalvovan.turun.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师的详情
 */
public class TeacherDetailsTuanAdapter extends RecyclerView.Adapter<TeacherDetailsTuanAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty default with the caller's list, so edits made by the
     * caller appear after the adapter is notified.
     */
    List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean1> listBeans = new ArrayList<>();
    Context context;
    private TeacherTuanDetailsAdapterInter tdai;

    public TeacherDetailsTuanAdapter(Context context, List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean1> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setTdai(TeacherTuanDetailsAdapterInter tdai) {
        this.tdai = tdai;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_teacherdetails_tuan,
                        viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    /**
     * Same rounding conversion as the other detail adapter: 5 dp at density 2.0 gives 10.5, which
     * truncates to 10.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A 5 dp corner transform is rebuilt on every bind, with no corner flagged as an
        // exception.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 5));
        transformation.setExceptCorner(false, false, false, false);
        // Bypassing the memory cache means each bind loads the image again, and a load error shows
        // the placeholder drawable.
        Glide.with(context)
                .load(listBeans.get(position).getThumbnailUrl())
                .error(R.drawable.store_details_hotcourse_hareimg)
                .skipMemoryCache(true)
                .transform(transformation)
                .into(viewHolder.img);
        viewHolder.tvName.setText(listBeans.get(position).getClassName());
        // Joins the start and end times with a full-width tilde, so 09:00 and 10:30 become
        // "09:00～10:30"; because %s is used, a null time prints as "null".
        viewHolder.tvTime.setText(String.format("%s～%s", listBeans.get(position).getStartTime(), listBeans.get(position).getEndTime()));
        viewHolder.tvFlag.setText(listBeans.get(position).getTagsStr());
        viewHolder.price.setText(String.valueOf(listBeans.get(position).getPrice()));

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Finds the child views once per inflated row, so binding only writes text and images.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView img;
        TextView tvName, tvTime, tvLocation, price, tvFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.cv_templogo);
            tvName = itemView.findViewById(R.id.textView35);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvLocation = itemView.findViewById(R.id.textView36);
            price = itemView.findViewById(R.id.textView39);
            tvFlag = itemView.findViewById(R.id.textView37);
        }
    }

    /**
     * Each method takes an adapter position.
     */
    public interface TeacherTuanDetailsAdapterInter {
        void itemTuanChecks(int position);

        void CBTuanchecks(int position);
    }
}
