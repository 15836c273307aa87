/*
 * Shows at most five coaches from a store's teacher list, each as a card with a circle-cropped
 * head image, name, label and sex icon. Taps go to the listener set with setSdsci, which must be
 * set before the first tap. Each ViewHolder stores its layout's original margins when it is
 * created, and binding uses them to restore rows that earlier took the last-row margin.
 */
package com.zalvovan.turun.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.StoreDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星教练列表
 */
public class MainStroeDetailsStarCoachAdapter extends RecyclerView.Adapter<MainStroeDetailsStarCoachAdapter.ViewHolder> {
    private Context context;
    /**
     * Assigned by the constructor. Entries beyond the fifth are kept but never shown.
     */
    private List<StoreDetailsBean.DataBean.TeacherListBean> listBeans = new ArrayList<>();
    private StoreDetailsStarCoachInter starCoachListener;

    public MainStroeDetailsStarCoachAdapter(Context context, List<StoreDetailsBean.DataBean.TeacherListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setSdsci(StoreDetailsStarCoachInter starCoachListener) {
        this.starCoachListener = starCoachListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_starcoach_recycler, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Successful loads are circle-cropped. A failed load shows the default head drawable
        // instead.
        Glide.with(context).load(listBeans.get(i).getTeacherHeadUrl())
                .error(R.drawable.store_details_hotcourse_hareimg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(viewHolder.starcoach_hardimg);

        viewHolder.name.setText(listBeans.get(i).getTeacherName());
        viewHolder.label.setText(listBeans.get(i).getLabel());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the bean at click time from index i. A tap before setSdsci has been called
                // throws NullPointerException.
                starCoachListener.SDSCIcheck(listBeans.get(i));
            }
        });

        // Any sex value other than 1 gets the sex2 icon.
        if (listBeans.get(i).getSex() == 1) {
            viewHolder.starcoach_sex.setImageResource(R.drawable.sex1);
        } else {
            viewHolder.starcoach_sex.setImageResource(R.drawable.sex2);
        }

        // The last shown row gets margins (0, 0, 50, 0); other rows get the layout's margins back,
        // since a recycled holder may have been the last row.
        // The row's item view must sit inside a RelativeLayout, or this cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.item.getLayoutParams();
        // With more than five coaches getItemCount returns 5, so index 4 takes the end margin, not
        // the true last entry.
        if (i == getItemCount() - 1) {
            params.setMargins(0, 0, 50, 0);
        } else {
            params.setMargins(viewHolder.defaultLeftMargin, 0, viewHolder.defaultRightMargin, 0);
        }
        viewHolder.item.setLayoutParams(params);

    }

    @Override
    public int getItemCount() {
        // Caps the count at five: 3 entries show 3 and 8 entries show 5. A null list counts as 0.
        return listBeans == null ? 0 : listBeans.size() > 5 ? 5 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView starcoach_hardimg, starcoach_sex;
        TextView name, label;
        LinearLayout item;
        /**
         * Read once in the constructor, before any bind changes the margins, so they hold the
         * layout's own values.
         */
        int defaultLeftMargin, defaultRightMargin;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            starcoach_hardimg = (ImageView) itemView.findViewById(R.id.starcoach_hardimg);
            name = (TextView) itemView.findViewById(R.id.starcoach_name);
            label = (TextView) itemView.findViewById(R.id.starcoach_label);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            defaultLeftMargin = ((ViewGroup.MarginLayoutParams) item.getLayoutParams()).leftMargin;
            defaultRightMargin = ((ViewGroup.MarginLayoutParams) item.getLayoutParams()).rightMargin;
            starcoach_sex = (ImageView) itemView.findViewById(R.id.starcoach_sex);
        }
    }

    public interface StoreDetailsStarCoachInter {
        void SDSCIcheck(StoreDetailsBean.DataBean.TeacherListBean bean);
    }

}
