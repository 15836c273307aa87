/*
 * Provides the delegation-adapter row for consumption-history records. onCreateViewHolder inflates
 * the expense row layout and wraps it in a holder that keeps no view references. onBindViewHolder
 * writes nothing from the record into the row.
 */
package com.zalvovan.turun.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.ConsumptionHistoryBean;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

//消费记录
public class ConsumptionAdapter extends AdapterDelegate<ConsumptionHistoryBean.DataBeanX.DataBean, ConsumptionAdapter.ViewHolder> {

    private String TAG = "ConsumptionAdapter";

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        // Inflating with attachToRoot false leaves adding the row to the parent to the
        // RecyclerView, as the holder pattern requires.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_blance_expense_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int i, ConsumptionHistoryBean.DataBeanX.DataBean dataBeans) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
