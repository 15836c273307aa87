/*
 * Registers coupon rows with the delegation adapter by inflating the coupon item layout. Binding
 * writes no data, and the ViewHolder keeps no view references, so every row displays the layout
 * exactly as inflated.
 */
package com.zalvovan.turun.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.MyCouponsBean;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

public class MyCouponsAdapter extends AdapterDelegate<MyCouponsBean, MyCouponsAdapter.ViewHolder> {

    public MyCouponsAdapter(Context context) {

    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int position, MyCouponsBean myCouponsBean) {

    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        // attachToRoot is false so that RecyclerView can attach the row itself while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupons_layout, viewGroup,
                false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
