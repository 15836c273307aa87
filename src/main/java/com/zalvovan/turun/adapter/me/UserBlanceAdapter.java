/*
 * Shows balance history entries, using consumeStatus to decide how each row is laid out. Every row
 * shows the consumption type and a signed amount. Status 6 is shown as a credit with consumePrice,
 * and every other status as a debit with payment. The detail lines tv1 and tv2 always get text,
 * tv3 and tv4 are shown or hidden depending on the status, and the comment is always written to
 * tvbottom.
 */
package com.zalvovan.turun.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.UserBlanceHistoryBean;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

public class UserBlanceAdapter extends AdapterDelegate<UserBlanceHistoryBean.DataBeanX.DataBean,
        UserBlanceAdapter.ViewHolder> {
    /**
     * Used only to resolve the amount's text colour.
     */
    private Context context;

    public UserBlanceAdapter(Context context) {
        this.context = context;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_blance_expense_layout,
                viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int position,
                                 UserBlanceHistoryBean.DataBeanX.DataBean data) {
        viewHolder.name.setText(data.getConsumeType());//支出类型
        // Example: status 6 with consumePrice "50" shows "+50" in one colour, while any other
        // status with payment "30" shows "-30" in the other colour.
        if (data.getConsumeStatus() == 6) {
            viewHolder.price.setTextColor(context.getResources().getColor(R.color.c24d273));
            viewHolder.price.setText("+" + data.getConsumePrice());
        } else {
            viewHolder.price.setTextColor(context.getResources().getColor(R.color.discovery_tb_bottomsolid));
            viewHolder.price.setText("-" + data.getPayment());
        }

        // Each branch sets the visibility of tv3 and tv4 explicitly, because a recycled holder may
        // have had them shown for a status 5 or 6 row.
        if (data.getConsumeStatus() == 2) {
            viewHolder.tv1.setText("课程名称 : " + data.getBalanceName());
            viewHolder.tv2.setText("预约时间 : " + data.getStartTime());
            viewHolder.tv3.setVisibility(View.GONE);
            viewHolder.tv4.setVisibility(View.GONE);
            viewHolder.tvbottom.setText(data.getComment());
        } else if (data.getConsumeStatus() == 3) {//租用
            viewHolder.tv1.setText("柜子信息 : " + data.getBalanceName());
            viewHolder.tv2.setText("租用时间 : " + data.getStartTime());
            viewHolder.tv3.setVisibility(View.GONE);
            viewHolder.tv4.setVisibility(View.GONE);
            viewHolder.tvbottom.setText(data.getComment());
        } else if (data.getConsumeStatus() == 4) {
            viewHolder.tv1.setText("商品名称 : " + data.getBalanceName());
            viewHolder.tv2.setText("购买时间 : " + data.getStartTime());
            viewHolder.tv3.setVisibility(View.GONE);
            viewHolder.tv4.setVisibility(View.GONE);
            viewHolder.tvbottom.setText(data.getComment());
        } else if (data.getConsumeStatus() == 5) {//在场时长
            viewHolder.tv1.setText("入场时间 : " + data.getStartTime());
            viewHolder.tv2.setText("离场时间 : " + data.getEndTime());
            viewHolder.tv3.setVisibility(View.VISIBLE);
            viewHolder.tv4.setVisibility(View.GONE);
            viewHolder.tv3.setText("在场时长 : " + data.getDuration());
            viewHolder.tvbottom.setText(data.getComment());
        } else if (data.getConsumeStatus() == 6) {//充值记录
            viewHolder.tv1.setText("充值时间 : " + data.getStartTime());
            viewHolder.tv2.setText("支付方式 : " + data.getPayType());
            viewHolder.tv3.setVisibility(View.VISIBLE);
            viewHolder.tv4.setVisibility(View.VISIBLE);
            viewHolder.tv4.setText("支付金额 : " + data.getPayment());
            viewHolder.tv3.setText("充值渠道 : " + data.getReChargeChannel());
            viewHolder.tvbottom.setText(data.getComment());
        } else {//会员卡
            viewHolder.tv1.setText("会员卡 : " + data.getBalanceName());
            viewHolder.tv2.setText("购买时间 : " + data.getStartTime());
            viewHolder.tv3.setVisibility(View.GONE);
            viewHolder.tv4.setVisibility(View.GONE);
            viewHolder.tvbottom.setText(data.getComment());
        }
    }

    /**
     * Looks up the seven text views once per holder, so binding only writes text, colour and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;

        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;
        private TextView tvbottom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);

            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tvbottom = itemView.findViewById(R.id.tvbottom);
        }
    }
}
