/*
 * Lists locker pay units, with one row for each bean showing its count and its price. A row whose
 * bean flag is set gets a selected background and white text, and the other rows get the other
 * color. A tap only passes the position and the bean to the LockerPayRvInter. The adapter never
 * changes a flag itself, so the caller must update the flags and refresh the list to move the
 * highlight. The listener must be set through setLpri before any row can be tapped.
 */
package com.zalvovan.turun.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.LockerPayBean;

import java.util.ArrayList;
import java.util.List;

public class LockerPayRvAdapter extends RecyclerView.Adapter<LockerPayRvAdapter.ViewHolder>
{

    private List<LockerPayBean.DataBean.LockerPayUnitsBean> lockerPayUnitsBeans = new ArrayList<>();

    private LockerPayRvAdapter.LockerPayRvInter lpri;

    private Context context;

    public void setLpri(LockerPayRvAdapter.LockerPayRvInter lpri) {
        this.lpri = lpri;
    }

    public LockerPayRvAdapter(Context context, List<LockerPayBean.DataBean.LockerPayUnitsBean> lockerPayUnitsBeans) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show once the caller
        // notifies the adapter.
        this.lockerPayUnitsBeans = lockerPayUnitsBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lockerpayrv,viewGroup,false);
        LockerPayRvAdapter.ViewHolder vh = new LockerPayRvAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Selection comes only from the bean's flag. Both text colors are set in both branches, so
        // a recycled holder that last showed a flagged row does not keep its white text.
        viewHolder.rl.setSelected(lockerPayUnitsBeans.get(position).isFlag());
        viewHolder.t1.setText(lockerPayUnitsBeans.get(position).getCountUnit());
        viewHolder.t2.setText(lockerPayUnitsBeans.get(position).getPriceUnit());
        if (lockerPayUnitsBeans.get(position).isFlag()){
            viewHolder.t1.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.t2.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            viewHolder.t1.setTextColor(context.getResources().getColor(R.color.discovery_tb_bottomsolid));
            viewHolder.t2.setTextColor(context.getResources().getColor(R.color.discovery_tb_bottomsolid));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, and the bean is read
                // from the list at tap time.
                lpri.lockerPayItem(position,lockerPayUnitsBeans.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return lockerPayUnitsBeans==null ? 0 : lockerPayUnitsBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl;
        private TextView t1;
        private TextView t2;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.back_rl);
            t1 = itemView.findViewById(R.id.tv1);
            t2 = itemView.findViewById(R.id.tv2);
        }
    }

    public interface LockerPayRvInter{
        void lockerPayItem(int position, LockerPayBean.DataBean.LockerPayUnitsBean bean);
    }


}
