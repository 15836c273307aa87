/*
 * Binds points-history records into rows for a delegation adapter. Each row shows the creation
 * time, the scene, the points remaining after settlement behind a fixed label, and the signed
 * change in points, coloured by its sign. The holder resolves its four text views once, at
 * creation, so a bind only sets text and colour.
 */
package com.zalvovan.turun.adapter.me;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.IntegralBean;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

//积分细分
public class IntegralAdapter extends AdapterDelegate<IntegralBean.DataBeanX.DataBean, IntegralAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, final int position, final IntegralBean.DataBeanX.DataBean dataBean) {
        //创建时间
        viewHolder.integralDate.setText(dataBean.getCreateTime());
        //剩余积分
        viewHolder.integralLeft.setText("结算后剩余:" + dataBean.getRemainIntegral());
        //积分场景
        viewHolder.integralName.setText(dataBean.getIntegralScene());
        //积分数
        if (dataBean.getIntegral().startsWith("+")) {
            // A leading '+' paints the change green. Any other text, such as '-5' or an unsigned
            // '20', paints it red. getIntegral must not be null, since startsWith is called on it.
            viewHolder.integralCount.setTextColor(Color.parseColor("#00ff00"));
        } else {
            viewHolder.integralCount.setTextColor(Color.parseColor("#ff0000"));
        }
        // The value is shown as received, sign included; only the colour depends on it.
        viewHolder.integralCount.setText(dataBean.getIntegral());
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_integral_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView integralCount, integralDate, integralLeft, integralName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            integralCount = itemView.findViewById(R.id.item_integral_count);
            integralDate = itemView.findViewById(R.id.item_integral_date);
            integralLeft = itemView.findViewById(R.id.item_integral_left);
            integralName = itemView.findViewById(R.id.item_integral_name);
        }
    }
}
