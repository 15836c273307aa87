/*
 * Shows at most the first three courses of a store. Each row has a rounded thumbnail, the course
 * name, the learner count, a strip of tags in a HorizontalListView, and a label chosen by
 * isPersonal. A tap on the row or on any tag reports that course's bean to the HotCourseInter. The
 * listener is set through setHci or by assigning the public field.
 */
package com.zalvovan.turun.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.StoreDetailsBean;
import com.zalvovan.turun.utils.CornerTransform;
import com.zalvovan.turun.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class MainStoreDetailsHotCourseAdapter extends RecyclerView.Adapter<MainStoreDetailsHotCourseAdapter.ViewHolder>
{
    /**
     * This must be set before any row or tag is tapped, since both click handlers call it
     * directly.
     */
    public MainStoreDetailsHotCourseAdapter.HotCourseInter hci;
    private List<StoreDetailsBean.DataBean.ClassListBean> listBeans = new ArrayList<>();
    private Context context;
    public MainStoreDetailsHotCourseAdapter(List<StoreDetailsBean.DataBean.ClassListBean> listBeans, Context context) {
        this.listBeans = listBeans;
        this.context = context;
    }

    public void setHci(MainStoreDetailsHotCourseAdapter.HotCourseInter hci) {
        this.hci = hci;
    }

    @NonNull
    @Override
    public MainStoreDetailsHotCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position)
    {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_hotsourse_recycler,viewGroup,false);
        MainStoreDetailsHotCourseAdapter.ViewHolder vh = new MainStoreDetailsHotCourseAdapter.ViewHolder(v);
        return vh;
    }
    /**
     * Converts dp to pixels with rounding. For example, 5 dp at density 3.0 gives 15 + 0.5 = 15.5,
     * which becomes 15 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CornerTransform transformation = new CornerTransform(context, dip2px(context,5));
        transformation.setExceptCorner(false,false,false,false);
        // Unlike the card adapters, this sets no placeholder, only an error drawable.
        Glide.with(context).load(listBeans.get(i).getThumbnailUrl())
                .error(R.drawable.store_details_hotcourse_hareimg)
                .skipMemoryCache(true).transform(transformation)
                .into(viewHolder.hard);
        viewHolder.name.setText(listBeans.get(i).getClassName());
        // The count is turned into a String because setText with an int would treat the number as
        // a string resource id.
        viewHolder.people.setText(String.valueOf(listBeans.get(i).getTotalLearningCount()));

        String[] arr;
        // Tags are split on commas, so "yoga,core" gives two tags. Without a comma, the whole
        // string becomes one tag, and an empty string becomes one empty tag. Empty trailing pieces
        // are dropped by split, so "yoga," gives only "yoga".
        if (listBeans.get(i).getTags().contains(",")){
            arr = listBeans.get(i).getTags().split(",");
        }else {
            arr = new String[]{listBeans.get(i).getTags()};
        }
        // A new tag adapter is built on every bind, so a recycled holder shows only the current
        // course's tags.
        StoreDetailsHotCourseAItemAdapter s = new StoreDetailsHotCourseAItemAdapter(arr,context);
        viewHolder.gv.setAdapter(s);

        // Only the value 1 selects the "s" label; any other value selects the "t" label.
        if (listBeans.get(i).getIsPersonal() == 1){
            viewHolder.ispersonal.setImageResource(R.drawable.store_details_hotcourse_label_s);
        }else {
            viewHolder.ispersonal.setImageResource(R.drawable.store_details_hotcourse_label_t);
        }

        int itemNum = i;
        viewHolder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped tag's position is ignored, so any tag tap reports the whole course,
                // the same as a tap on the row.
                hci.hotcourseItemCheck(listBeans.get(itemNum));
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hci.hotcourseItemCheck(listBeans.get(i));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Rows are capped at three: a list of 5 shows 3, a list of 2 shows 2, and a null list
        // shows 0.
        return listBeans==null ? 0 : (listBeans.size()>3) ? 3 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView hard;
        TextView name;
        TextView people;
        ImageView ispersonal;
        HorizontalListView gv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            hard = itemView.findViewById(R.id.hotcourse_hardimg);
            name = itemView.findViewById(R.id.hotcourse_name);
            people = itemView.findViewById(R.id.hotcourse_people);
            ispersonal = itemView.findViewById(R.id.hotsourse_ispersonal);
            gv = itemView.findViewById(R.id.hotsourse_gv);
        }
    }

    public interface HotCourseInter{
        void hotcourseItemCheck(StoreDetailsBean.DataBean.ClassListBean bean);
    }


}
