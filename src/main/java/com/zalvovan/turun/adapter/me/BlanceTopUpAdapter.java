/*
 * Binds top-up (recharge) history records into rows for a delegation adapter. onCreateViewHolder
 * inflates the history row layout, and the holder looks up its text views once. onBindViewHolder
 * then copies each record's comment, recharge time, payment, recharge name and pay type into those
 * views without formatting.
 */
package com.zalvovan.turun.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.TopUpHistoryBean;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

public class BlanceTopUpAdapter extends AdapterDelegate<TopUpHistoryBean.DataBeanX.DataBean, BlanceTopUpAdapter.ViewHoder> {

    @NotNull
    @Override
    public ViewHoder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topup_history_layout, viewGroup, false);
        return new ViewHoder(view);
    }

    /**
     * Every bind overwrites all five bound fields, so a recycled holder never keeps text from the
     * record it showed before.
     */
    @Override
    public void onBindViewHolder(@NotNull ViewHoder viewHoder, int i, TopUpHistoryBean.DataBeanX.DataBean dataBeans) {

        //备注信息 comment
        // 充值日期 rechargeTime
        // 充值方式 payType
        // 充值名称 rechargeName
        // 充值金额 payment

        viewHoder.topupComment.setText(dataBeans.getComment());
        viewHoder.topupDate.setText(dataBeans.getRechargeTime());
        viewHoder.topupPrice.setText(dataBeans.getPayment());
        viewHoder.topupTitle.setText(dataBeans.getRechargeName());
        viewHoder.topupPayType.setText(dataBeans.getPayType());
    }

    public class ViewHoder extends RecyclerView.ViewHolder {
        private final TextView topupComment, topupDate,
                topupTime, topupPrice, topupTitle;
        private final TextView topupPayType;

        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            // Each view is resolved by id once, when the holder is built, so binding a row does no
            // view lookups.
            topupPayType = itemView.findViewById(R.id.item_paytype_name);
            topupTitle = itemView.findViewById(R.id.item_topup_title);
            topupPrice = itemView.findViewById(R.id.item_topup_price);
            topupTime = itemView.findViewById(R.id.item_topup_time);
            topupDate = itemView.findViewById(R.id.item_blance_topup_date);
            topupComment = itemView.findViewById(R.id.item_blance_topup_comment);
        }
    }
}
