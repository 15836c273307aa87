/*
 * Renders the lockers of a store and lets the user pick one. Each row is styled by whether the
 * signed-in user holds it, by its tag and by its state. The user ID read from SPUtils is compared
 * as a string with the locker's current UID. Tapping a locker in state 1 or 2 shows a toast; any
 * other tap sends the listener from setSli the bean and a code derived from the tag.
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

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.SaveLockerBean;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.ShapeImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放更衣柜信息
 */
public class SaveLockerAdapter extends RecyclerView.Adapter<SaveLockerAdapter.ViewHolder> {
    private Context context;
    private List<SaveLockerBean.DataBean.LockerListBean> list = new ArrayList<>();
    private SaveLockerInter saveLockerListener;
    /**
     * Avatar URL set through setUrl. It is loaded only on rows held by the signed-in user.
     */
    private String url;

    public SaveLockerAdapter(Context context, List<SaveLockerBean.DataBean.LockerListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSli(SaveLockerInter saveLockerListener) {
        this.saveLockerListener = saveLockerListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_savelocker, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        //判断是否是当前登录的用户预约的更衣柜（特权），
        if (list.get(i).getCurrentUid() == null || !list.get(i).getCurrentUid().equals(SPUtils.getInstance().getInt("userId", 0) + "")) {
            //不是
            viewHolder.user_rl.setVisibility(View.GONE);
            //判断柜子状态
            if (list.get(i).getTag() == 1) {
                // Rows not held by the user have a null UID or one that differs from the stored
                // userId, which defaults to 0 (a stored 42 is compared as "42"). On those rows the
                // tag label shows only when the tag is 1.
                viewHolder.locker_tag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.locker_tag.setVisibility(View.GONE);
            }
        } else {
            //是
            viewHolder.user_rl.setVisibility(View.VISIBLE);
            // On the user's own row the tag label is always hidden and the avatar is loaded in its
            // place.
            viewHolder.locker_tag.setVisibility(View.GONE);
            Glide.with(context).load(url)
                    .error(R.drawable.store_details_hotcourse_hareimg)
                    .into(viewHolder.user_img);
        }

        // State 0 gets grey text on the locker_state00 background, state 1 the occupied style, and
        // any other value the abnormal style.
        if (list.get(i).getState() == 0) {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.cbebebe));
            viewHolder.name.setBackgroundResource(R.drawable.locker_state00);
        } else if (list.get(i).getState() == 1) {
            //占用
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.name.setBackgroundResource(R.drawable.locker_state1);
        } else {
            //异常
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.name.setBackgroundResource(R.drawable.locker_state2);
        }

        // A null or empty locker name falls back to the locker number.
        if (list.get(i).getLockerName() == null || list.get(i).getLockerName().equals("")) {
            viewHolder.name.setText(list.get(i).getLockerNum());
        } else {
            viewHolder.name.setText(list.get(i).getLockerName());
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only states 1 and 2 are refused with a toast. State 0 and any other value reach
                // the listener.
                if (list.get(i).getState() == 1) {
                    T.showShort(context, "该柜已被占用，请选择其他柜号");
                } else if (list.get(i).getState() == 2) {
                    T.showShort(context, "该柜状态异常，请选择其他柜号");
                } else {
                    // The listener receives 1 when the tag is 1 and 2 for every other tag. A tap
                    // before setSli has been called throws NullPointerException.
                    if (list.get(i).getTag() == 1) {
                        saveLockerListener.saveLocker(1, list.get(i));
                    } else {
                        saveLockerListener.saveLocker(2, list.get(i));
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, locker_tag;
        private RelativeLayout user_rl;
        private ShapeImageView user_img;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.locker_name);
            user_rl = (RelativeLayout) itemView.findViewById(R.id.locker_state_user);
            user_img = (ShapeImageView) itemView.findViewById(R.id.locker_userimg);
            locker_tag = (TextView) itemView.findViewById(R.id.locker_tag1);
        }
    }

    /**
     * Here state is the tag-derived code 1 or 2, not the locker's own state.
     */
    public interface SaveLockerInter {
        void saveLocker(int state, SaveLockerBean.DataBean.LockerListBean bean);
    }
}
