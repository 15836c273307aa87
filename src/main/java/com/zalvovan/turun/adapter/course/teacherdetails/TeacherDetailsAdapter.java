/*
 * Binds the class entries of a teacher's detail data into item rows. Each row shows a rounded
 * thumbnail, the class name, a horizontal strip of tags, the club name, the price, a check box and
 * a free-state layout. The caller supplies the list when constructing the adapter and a callback
 * through setTdai. Every click is forwarded to that callback with the row's adapter position: taps
 * on the row or on a tag report itemCheck, and taps on the check box or its surrounding layout
 * report CBcheck.
 */
package com.zalvovan.turun.adapter.course.teacherdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.StoreDetailsHotCourseAItemAdapter;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.utils.CornerTransform;
import com.zalvovan.turun.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师的详情
 */
public class TeacherDetailsAdapter extends RecyclerView.Adapter<TeacherDetailsAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty default with the caller's list, so both sides share one
     * list, and later edits show on screen after the caller notifies the adapter.
     */
    List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean> listBeans = new ArrayList<>();
    Context context;
    /**
     * Stays null until setTdai is called, and every click handler calls it, so it must be set
     * before the first tap.
     */
    private TeacherDetailsAdapterInter tdai;

    public TeacherDetailsAdapter(Context context, List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setTdai(TeacherDetailsAdapterInter tdai) {
        this.tdai = tdai;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_teacherdetails_act,
                        viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds to the nearest pixel; 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, returned
     * as 14.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // A new transform is built on each bind, with the 5 dp radius converted for this screen
        // and all four except-corner flags set to false.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 5));
        transformation.setExceptCorner(false, false, false, false);
        // On a load error Glide shows the placeholder drawable, and skipMemoryCache(true) bypasses
        // the in-memory cache, so each bind loads the image again.
        Glide.with(context)
                .load(listBeans.get(position).getThumbnailUrl())
                .error(R.drawable.store_details_hotcourse_hareimg)
                .skipMemoryCache(true)
                .transform(transformation)
                .into(viewHolder.img);
        viewHolder.tv1.setText(listBeans.get(position).getClassName());
        // Tags arrive as one comma-separated string, and each piece becomes one chip:
        // "yoga,beginner" gives two entries, while "yoga" becomes a one-element array.
        String[] strings = null;
        if (listBeans.get(position).getClassTag().contains(",")) {
            strings = listBeans.get(position).getClassTag().split(",");
        } else {
            strings = new String[]{listBeans.get(position).getClassTag()};
        }
        // Each bind creates a new tag adapter, which replaces whatever adapter a recycled holder
        // still carried.
        StoreDetailsHotCourseAItemAdapter storeDetailsHotCourseAItemAdapter = new StoreDetailsHotCourseAItemAdapter(strings, context);
        viewHolder.tv2.setAdapter(storeDetailsHotCourseAItemAdapter);
        viewHolder.tv3.setText(listBeans.get(position).getClubName());
        viewHolder.price.setText(listBeans.get(position).getPrice() + "");
        // Checked state is restored from the entry's flag on every bind, because a recycled holder
        // otherwise keeps the state its previous row left.
        viewHolder.cb.setChecked(listBeans.get(position).isFlag());
        // A freeState of 1 shows the layout and any other value hides it; both branches are needed
        // so recycled rows do not keep the previous visibility.
        if (listBeans.get(position).getFreeState() == 1) {
            viewHolder.rl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind and capture this row's position, which is the value
        // the callback receives.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tdai.itemCheck(position);
            }
        });
        // A tap on a tag chip counts as a tap on the row: the chip's own index is ignored and the
        // row position goes to itemCheck.
        viewHolder.tv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                tdai.itemCheck(position);
            }
        });
        // Both the small check box and its larger surrounding layout report CBcheck, so either one
        // toggles selection through the caller.
        viewHolder.cbrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tdai.CBcheck(position);
            }
        });
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tdai.CBcheck(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Looks up each child view once, when the row is inflated, so each bind only sets content; tv2
     * holds the horizontal tag list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb;
        ImageView img;
        RelativeLayout cbrl, rl;
        TextView tv1, tv3, price;
        HorizontalListView tv2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cb = itemView.findViewById(R.id.item_teacherdetails_cb);
            img = itemView.findViewById(R.id.img);
            cbrl = itemView.findViewById(R.id.cb_rl);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            price = itemView.findViewById(R.id.leagueclass_item_price);
            rl = itemView.findViewById(R.id.ispay_rl);
        }
    }

    /**
     * Implemented by the host screen: itemCheck covers taps on the row or a tag, and CBcheck
     * covers taps on the check box or its layout; both receive the adapter position.
     */
    public interface TeacherDetailsAdapterInter {
        void itemCheck(int position);

        void CBcheck(int position);
    }
}
