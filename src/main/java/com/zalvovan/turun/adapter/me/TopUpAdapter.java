/*
 * Lists top-up options from a list supplied by the caller. Each row shows an amount and details
 * and is drawn highlighted when the bean's flag is true. Taps are forwarded with the position and
 * the bean to TopUpInter. The adapter never changes flags itself, so moving the selection means
 * the caller updates the beans and then notifies the adapter.
 */
package com.zalvovan.turun.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.UserCZitemBean;

import java.util.ArrayList;
import java.util.List;

public class TopUpAdapter extends RecyclerView.Adapter<TopUpAdapter.ViewHolder> {
    /**
     * Receives row taps. It must be set before a row can be tapped, because the listener calls it
     * directly.
     */
    private TopUpInter tui;

    public void setTui(TopUpInter tui) {
        this.tui = tui;
    }

    private Context context;
    /**
     * The empty list is replaced by the constructor's argument. After that the adapter holds the
     * caller's list object, so the caller's later changes appear once it notifies the adapter.
     */
    private List<UserCZitemBean.DataBean> list = new ArrayList<>();

    public TopUpAdapter(Context context, List<UserCZitemBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TopUpAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_topup_type_layout, viewGroup,
                false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopUpAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.price.setText(list.get(i).getPaymentAmount());
        viewHolder.details.setText(list.get(i).getDetails());
        // setSelected lets a state-list background on rl switch its look. Both branches set all
        // three text colours, because a recycled holder would otherwise keep the colours from its
        // previous row.
        if (list.get(i).isFlag()) {
            viewHolder.rl.setSelected(true);
            viewHolder.price.setTextColor(Color.WHITE);
            viewHolder.details.setTextColor(Color.WHITE);
            viewHolder.qtv.setTextColor(Color.WHITE);
        } else {
            viewHolder.rl.setSelected(false);
            viewHolder.price.setTextColor(context.getResources().getColor(R.color.textcolor6));
            viewHolder.details.setTextColor(context.getResources().getColor(R.color.textcolor9));
            viewHolder.qtv.setTextColor(context.getResources().getColor(R.color.textcolor6));
        }
        // The listener captures the index and bean from this bind. If items move without this row
        // being rebound, a tap reports the old values.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tui.itemCheck(i, list.get(i));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows and does not throw.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView price;
        private TextView details;
        private TextView qtv;
        private RelativeLayout rl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl);
            price = itemView.findViewById(R.id.price);
            details = itemView.findViewById(R.id.details);
            qtv = itemView.findViewById(R.id.qtv);
        }
    }

    public interface TopUpInter {
        void itemCheck(int sel, UserCZitemBean.DataBean dataBean);
    }
}
