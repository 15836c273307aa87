/*
 * Lists a store's facilities, with one row for each bean showing the facility name and its icon.
 * The same icon URL is loaded into both a plain ImageView and an OvalImageView1 on the row. Rows
 * have no click handling.
 */
package com.zalvovan.turun.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.StoreDetailsBean;
import com.zalvovan.turun.view.OvalImageView1;

import java.util.ArrayList;
import java.util.List;

public class MainStoreDetailsDeviceAdapter extends RecyclerView.Adapter<MainStoreDetailsDeviceAdapter.ViewHolder>
{
    /**
     * This empty list is replaced by the constructor's argument. A null argument gives zero rows.
     */
    private List<StoreDetailsBean.DataBean.FacilityListBean> listBeanList = new ArrayList<>();
    private Context context;
    public MainStoreDetailsDeviceAdapter(Context context, List<StoreDetailsBean.DataBean.FacilityListBean> listBeans) {
        this.context = context;
        this.listBeanList = listBeans;
    }

    @NonNull
    @Override
    public MainStoreDetailsDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_device_recycler, viewGroup, false);
        MainStoreDetailsDeviceAdapter.ViewHolder vh = new MainStoreDetailsDeviceAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.tv.setText(listBeanList.get(position).getFacilityName());
        // The same URL is loaded in two separate Glide requests, one for each image view. Each
        // view gets its own copy of the image.
        Glide.with(context).load(listBeanList.get(position).getIconUrl()).into(viewHolder.img);
        Glide.with(context).load(listBeanList.get(position).getIconUrl()).into(viewHolder.ovImg);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listBeanList == null ? 0 :listBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv;
        OvalImageView1 ovImg;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_store_device_img);
            tv = itemView.findViewById(R.id.item_store_device_tv);
            ovImg = itemView.findViewById(R.id.ov_des);
        }
    }
}
