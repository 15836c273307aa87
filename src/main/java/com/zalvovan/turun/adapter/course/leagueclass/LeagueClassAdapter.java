/*
 * Lists the classes of one club in a vertical list. The adapter holds the full list of clubs, and
 * the index passed at construction picks which club's class list supplies the rows. Each bind
 * loads the thumbnail through Glide and splits the tag string into a horizontal tag strip. It also
 * labels the booking button from the order state and shows a free marker when the free state is 1.
 * Taps on the row or on any of its tags report the class id to the LeagueClassInter set through
 * setLci.
 */
package com.zalvovan.turun.adapter.course.leagueclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.StoreDetailsHotCourseAItemAdapter;
import com.zalvovan.turun.bean.LeagueClassListViewBean;
import com.zalvovan.turun.utils.CornerTransform;
import com.zalvovan.turun.view.CircleImageView;
import com.zalvovan.turun.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class LeagueClassAdapter extends RecyclerView.Adapter<LeagueClassAdapter.ViewHolder> {

    private List<LeagueClassListViewBean.DataBean> list = new ArrayList<>();
    private Context context;
    /**
     * Index of the club in list whose getClassList() feeds every row; it stays fixed for the
     * adapter's life.
     */
    private int num;
    private LeagueClassInter lci;

    public void setLci(LeagueClassInter lci) {
        this.lci = lci;
    }

    public LeagueClassAdapter(Context context, List<LeagueClassListViewBean.DataBean> list, int num) {
        this.context = context;
        this.list = list;
        this.num = num;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_leagueclass, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Converts dp to whole pixels by scaling with the display density and adding 0.5 before
     * truncating, which rounds to the nearest pixel. For example, 5dp at density 1.5 gives 7.5 +
     * 0.5 = 8, and at density 3 gives 15.5, truncated to 15.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The corner radius is 5dp converted to pixels for the current screen.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 5));
        transformation.setExceptCorner(false, false, false, false);

        // A failed load shows the fallback drawable. Skipping the memory cache makes each bind
        // load the image again instead of reusing an in-memory copy.
        Glide.with(context).load(list.get(num).getClassList().get(i).getThumbnailUrl()).error(R.drawable.store_details_hotcourse_hareimg).skipMemoryCache(true).transform(transformation).into(viewHolder.img);
        viewHolder.tv1.setText(list.get(num).getClassList().get(i).getClassName());

        String[] arr = null;
        // Tags arrive as one comma-separated string, so "a,b" becomes ["a", "b"] and "a" becomes a
        // one-element array. An empty string gives a single empty tag.
        if (list.get(num).getClassList().get(i).getTags().contains(",")) {
            arr = list.get(num).getClassList().get(i).getTags().split(",");
        } else {
            arr = new String[]{list.get(num).getClassList().get(i).getTags()};
        }

        // A fresh tag adapter is built on each bind, so a recycled row never keeps the previous
        // class's tags.
        StoreDetailsHotCourseAItemAdapter s = new StoreDetailsHotCourseAItemAdapter(arr, context);
        viewHolder.hlv.setAdapter(s);
        viewHolder.tv3.setText(list.get(num).getClassList().get(i).getStartTime() + "-" + list.get(num).getClassList().get(i).getEndTime());
        viewHolder.tv4.setText(list.get(num).getClassList().get(i).getTeacherName());

        // The order state picks the button label and whether it can be tapped. States 1, 6, 8 and
        // 9 (book, booked, waitlist, waitlisted) stay enabled. States 4, 5, 7, 10, 11 and 12
        // (ended, in progress, full, cancelled, waitlist closed, booking closed) are disabled. Any
        // other code falls back to the enabled book label, as for 1. Each branch sets both text
        // and enabled state, which a recycled row needs.
        if (list.get(num).getClassList().get(i).getOrderState() == 1) {
            viewHolder.people.setText("预约");
            viewHolder.people.setEnabled(true);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 4) {
            viewHolder.people.setText("已结束");
            viewHolder.people.setEnabled(false);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 5) {
            viewHolder.people.setText("进行中");
            viewHolder.people.setEnabled(false);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 6) {
            viewHolder.people.setText("已预约");
            viewHolder.people.setEnabled(true);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 7) {
            viewHolder.people.setText("已满员");
            viewHolder.people.setEnabled(false);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 8) {
            viewHolder.people.setText("候补");
            viewHolder.people.setEnabled(true);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 9) {
            viewHolder.people.setText("已候补");
            viewHolder.people.setEnabled(true);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 10) {
            viewHolder.people.setText("已取消");
            viewHolder.people.setEnabled(false);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 11) {
            viewHolder.people.setText("候补结束");
            viewHolder.people.setEnabled(false);
        } else if (list.get(num).getClassList().get(i).getOrderState() == 12) {
            viewHolder.people.setText("预约结束");
            viewHolder.people.setEnabled(false);
        } else {
            viewHolder.people.setText("预约");
            viewHolder.people.setEnabled(true);
        }


        // Concatenating with an empty string turns the price into text, so setText shows the value
        // instead of treating a number as a resource id.
        viewHolder.price.setText(list.get(num).getClassList().get(i).getPrice() + "");
        // Only a free state of exactly 1 shows the free marker. Every other value hides it, so a
        // recycled row does not keep the marker.
        if (list.get(num).getClassList().get(i).getFreeState() == 1) {
            viewHolder.ispay_rl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ispay_rl.setVisibility(View.GONE);
        }

        // a tap on a tag opens the course of this row, not of the tapped tag
        viewHolder.hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                lci.itemCheck(list.get(num).getClassList().get(i).getId());
            }
        });


        // This listener and the tag-strip listener both send the class id, not the row position,
        // to lci, which must be set before any tap.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lci.itemCheck(list.get(num).getClassList().get(i).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the classes of the chosen club; a null class list counts as empty.
        return list.get(num).getClassList() == null ? 0 : list.get(num).getClassList().size();
    }

    /**
     * Looks up each child view once when the row is created, so binds only set content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView img;
        public TextView tv1;
        public HorizontalListView hlv;
        public TextView tv3;
        public TextView tv4;
        public TextView price;
        public TextView people;
        public RelativeLayout ispay_rl;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = (CircleImageView) itemView.findViewById(R.id.leagueclass_img);
            tv1 = (TextView) itemView.findViewById(R.id.leagueclass_tv1);
            hlv = (HorizontalListView) itemView.findViewById(R.id.leagueclass_hlv);
            tv3 = (TextView) itemView.findViewById(R.id.leagueclass_tv3);
            tv4 = (TextView) itemView.findViewById(R.id.leagueclass_tv4);
            price = (TextView) itemView.findViewById(R.id.leagueclass_item_price);
            people = (TextView) itemView.findViewById(R.id.leagueclass_people);
            ispay_rl = (RelativeLayout) itemView.findViewById(R.id.ispay_rl);
        }
    }

    /**
     * Receives the id of the tapped class.
     */
    public interface LeagueClassInter {
        void itemCheck(int i);
    }
}
