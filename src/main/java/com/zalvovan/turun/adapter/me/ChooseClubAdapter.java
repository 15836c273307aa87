/*
 * Lists selectable clubs, each with its name, logo and a selection icon, and hands the tapped
 * club's data to a registered listener. selectPosition holds the chosen row, and onBindViewHolder
 * shows the pressed icon only on that row. A tap updates the index and then redraws every row.
 * Until setOnItemClick has supplied a listener, a tap changes nothing.
 */
package com.zalvovan.turun.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.glide.ImageLoader;
import com.zalvovan.turun.view.ShapeImageView;

import java.util.List;

//切换场馆适配器
public class ChooseClubAdapter extends RecyclerView.Adapter<ChooseClubAdapter.ViewHolder> {
    private List<LoginBean.DataBean> list;
    private Context mContext;
    /**
     * -1 means no row is selected, so every row starts with the normal icon.
     */
    private int selectPosition = -1;
    private OnItemClick mListener;

    public ChooseClubAdapter(Context mContext, List<LoginBean.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.popwindow_item_choose_club_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Both branches set the icon because a recycled holder may still show the pressed icon
        // from another row.
        if (selectPosition == position) {
            viewHolder.imgIcon.setImageResource(R.drawable.topup_press_icon);
        } else {
            viewHolder.imgIcon.setImageResource(R.drawable.topup_normal_icon);
        }
        viewHolder.clubName.setText(list.get(position).getCompanyName());
        ImageLoader.loadUrlToImage(mContext, list.get(position).getCompanyImage(), viewHolder.headImg, R.drawable.placeholder_icon, null);


        // Captured at each bind so that the click passes the item this holder was bound to.
        final LoginBean.DataBean dataBean=list.get(position);
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position is the index at bind time. The icon is set at once, and
                    // notifyDataSetChanged then rebinds every row, which turns the previously
                    // selected row's icon back to normal.
                    selectPosition = position;
                    mListener.getClubData(dataBean);
                    viewHolder.imgIcon.setImageResource(R.drawable.topup_press_icon);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClick(OnItemClick listener) {
        mListener = listener;
    }

    public interface OnItemClick {
        void getClubData(LoginBean.DataBean dataBean);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final View content;
        private final TextView clubName;
        private final ShapeImageView headImg;
        private final ImageView imgIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.popwindow_club_content);
            clubName = itemView.findViewById(R.id.popwindow_club_name);
            headImg = itemView.findViewById(R.id.popwindow_club_head);
            imgIcon = itemView.findViewById(R.id.popwindow_club_icon);
        }
    }
}
