/*
 * Binds a list of open-class entries to RecyclerView rows. Each row shows a rounded thumbnail
 * loaded with Glide, the class labels in a horizontal list, the name, club name, price and a
 * date/time line, and a status button whose text and enabled state come from the class state code.
 * Tapping the row or any label reports the class id through the OpenClassInter callback. That
 * callback is called without a null check, so setOci needs to run before rows can be tapped.
 */
package com.zalvovan.turun.adapter.course.openclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.StoreDetailsHotCourseAItemAdapter;
import com.zalvovan.turun.bean.OpenClassListBean;
import com.zalvovan.turun.utils.CornerTransform;
import com.zalvovan.turun.view.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OpenClassAdapter extends RecyclerView.Adapter<OpenClassAdapter.ViewHolder> {
    private List<OpenClassListBean.DataBean> dbList = new ArrayList<>();
    private OpenClassInter openClassInter;
    Context context;

    /**
     * The list reference is kept as passed rather than copied into the initial ArrayList. A null
     * list yields zero items through getItemCount.
     */
    public OpenClassAdapter(Context context, List<OpenClassListBean.DataBean> listBean) {
        dbList = listBean;
        this.context=context;
    }

    public void setOci(OpenClassInter openClassInter){
        this.openClassInter=openClassInter;
    }

    @NonNull
    @Override
    public OpenClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_course_openclass, viewGroup, false);

        ViewHolder vh = new ViewHolder(v);

        return vh;

    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast so the result rounds to the nearest
     * pixel: at density 1.5, 5dp gives 7.5, then 8.0, then 8.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The corner radius is 5dp converted for this screen, and all four flags passed to
        // setExceptCorner are false. The load bypasses Glide's memory cache, and the fallback
        // drawable shows when loading fails.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 5));
        transformation.setExceptCorner(false, false,false,false);
        Glide.with(context).load(dbList.get(i).getClassThumbImg())
                .error(R.drawable.store_details_hotcourse_hareimg)
                .skipMemoryCache(true).transform(transformation).into(viewHolder.hardimg);

        // Labels are comma-separated, so "a,b" becomes two entries. A label with no comma becomes
        // a one-element array, which means an empty label gives a single empty entry.
        String[] arr;
        if (dbList.get(i).getClassLabel().contains(",")) {
            arr = dbList.get(i).getClassLabel().split(",");
        } else {
            arr = new String[]{dbList.get(i).getClassLabel()};
        }
        StoreDetailsHotCourseAItemAdapter s = new StoreDetailsHotCourseAItemAdapter(arr, context);
        viewHolder.hlv.setAdapter(s);
        // Tapping any label item reports the same class id as the whole-row click set below.
        viewHolder.hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                openClassInter.itemCheck(dbList.get(i).getClassId());
            }
        });
        viewHolder.name.setText(dbList.get(i).getClassName());

        // The class date is compared as a "yyyy-MM-dd" string against today and against now plus
        // 86,400,000 ms, which is one day and still fits in int arithmetic. A match gets a
        // relative-day prefix; otherwise the raw date is shown. The highlight colour is used only
        // for today.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Date da=new Date(System.currentTimeMillis());
        Date da2=new Date(System.currentTimeMillis()+1000*60*60*24);
        if (simpleDateFormat.format(da).equals(dbList.get(i).getClassDate())){
            viewHolder.time.setText("今天 "  + dbList.get(i).getClassStartTime() + "-" + dbList.get(i).getClassEndTime());
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.store_details_hotsourse_peoplenum));
        }else if (simpleDateFormat.format(da2).equals(dbList.get(i).getClassDate())){
            viewHolder.time.setText("明天 "  + dbList.get(i).getClassStartTime() + "-" + dbList.get(i).getClassEndTime());
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.textcolor9));
        }else {
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.textcolor9));
            viewHolder.time.setText(dbList.get(i).getClassDate() + " " + dbList.get(i).getClassStartTime() + "-" + dbList.get(i).getClassEndTime());
        }

        viewHolder.price.setText(String.valueOf(dbList.get(i).getPrice()));
        // State codes 12, 4, 10, 7 and 5 each disable the button with their own label. Codes 1 and
        // 6 keep it enabled with different labels. Any other code falls back to the same text and
        // enabled state as 1.
        if (dbList.get(i).getClassState() == 1) {
            viewHolder.btn.setText("预约");
            viewHolder.btn.setEnabled(true);
        } else if (dbList.get(i).getClassState() == 12) {
            viewHolder.btn.setText("预约结束");
            viewHolder.btn.setEnabled(false);
        } else if (dbList.get(i).getClassState() == 4) {
            viewHolder.btn.setText("已结束");
            viewHolder.btn.setEnabled(false);
        } else if (dbList.get(i).getClassState() == 10) {
            viewHolder.btn.setText("已取消");
            viewHolder.btn.setEnabled(false);
        } else if (dbList.get(i).getClassState() == 6) {
            viewHolder.btn.setText("已预约");
            viewHolder.btn.setEnabled(true);
        } else if (dbList.get(i).getClassState() == 7) {
            viewHolder.btn.setText("已满员");
            viewHolder.btn.setEnabled(false);
        } else if (dbList.get(i).getClassState() == 5) {
            viewHolder.btn.setText("进行中");
            viewHolder.btn.setEnabled(false);
        } else {
            viewHolder.btn.setText("预约");
            viewHolder.btn.setEnabled(true);
        }

        // The price block shows only when freeState is 1 and is otherwise set to GONE, so a
        // recycled row never keeps a previous row's visibility.
        if (dbList.get(i).getFreeState()==1){
            viewHolder.price_rv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.price_rv.setVisibility(View.GONE);
        }
        viewHolder.clubname.setText(dbList.get(i).getClubName());
        // The listener captures the bind-time position i and reads the list entry only when the
        // click happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openClassInter.itemCheck(dbList.get(i).getClassId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dbList == null ? 0 : dbList.size();
    }

    /**
     * Caches the row's child views, which are looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        HorizontalListView hlv;
        TextView name, time, clubname, price;
        RelativeLayout price_rv;
        TextView btn;
        ImageView hardimg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            hlv = (HorizontalListView) itemView.findViewById(R.id.openclass_gv);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            clubname = (TextView) itemView.findViewById(R.id.clubname);
            price = (TextView) itemView.findViewById(R.id.leagueclass_item_price);
            price_rv = itemView.findViewById(R.id.price_rv);
            hardimg = itemView.findViewById(R.id.hardimg);
            btn = (TextView) itemView.findViewById(R.id.btn);
        }
    }
    /**
     * Callback receiving the class id of a tapped row or label.
     */
    public interface OpenClassInter{
        void itemCheck(int classId);
    }
}
