/*
 * Binds a type 3 feed post into a row showing the author avatar and name, a formatted timestamp,
 * optional post text, comment and like counts, and follow, like, comment, delete and more
 * controls. A delegating adapter picks this delegate through isForViewType, onCreateViewHolder
 * inflates the row and caches its views in ViewHolder, and onBindViewHolder fills them for each
 * item. Taps go to Listener callbacks that the owner installs through the setters. Each handler
 * reads the current callback field when tapped and passes the bind-time position and item.
 */
package com.zalvovan.turun.adapter.hotdoor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.utils.DateUtil;
import com.zalvovan.turun.utils.T;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

/**
* Description: 单条TextView适配器
*/
public class HotDoorTextViewAdapter extends AdapterDelegate<UserDynamic.DataBean, HotDoorTextViewAdapter.ViewHolder>
        implements View.OnClickListener{

    /**
     * Used for the Glide avatar load and for toasts.
     */
    private Context mContext;
    /**
     * When true, only the row at adapter position 0 shows the top marker.
     */
    private boolean topFlag;
    /**
     * 1 shows gzrl, 2 shows scrl, and any other value hides both.
     */
    private int state;
    public HotDoorTextViewAdapter(Context mContext,boolean topFlag,int state) {
        this.mContext = mContext;
        this.topFlag = topFlag;
        this.state = state;
    }

    @Override
    public boolean isForViewType(UserDynamic.DataBean item, int position) {
        // Selection depends only on the type; the text and image fields are not checked.
        return (item.getType() == 3);
    }
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
      // Inflates without attaching, because RecyclerView attaches the row itself.
      View view =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hotdoor_textview,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position, UserDynamic.DataBean item) {
        // Every branch sets both layouts, so a recycled holder never keeps the previous row's
        // state.
        if (state == 1) {
            viewHolder.gzrl.setVisibility(View.VISIBLE);
            viewHolder.scrl.setVisibility(View.GONE);
        } else if (state == 2) {
            viewHolder.gzrl.setVisibility(View.GONE);
            viewHolder.scrl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.gzrl.setVisibility(View.GONE);
            viewHolder.scrl.setVisibility(View.GONE);
        }
        // Uses the bind-time position, so the marker goes to whichever item is currently first.
        if(position == 0 && topFlag){
            viewHolder.top.setVisibility(View.VISIBLE);
        }else {
            viewHolder.top.setVisibility(View.GONE);
        }

        // Loads a circle-cropped avatar, with the placeholder shown during loading and the error
        // drawable on failure.
        Glide.with(mContext).
                load(item.getHeadImgUrl()).
                error(R.drawable.store_details_hotcourse_hareimg).
                placeholder(R.drawable.placeholder_icon).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into(viewHolder.userImg);
        viewHolder.userName.setText(item.getUserName());
        // The time goes straight to DateUtil.getDate with no relative wording; Long.parseLong
        // throws NumberFormatException if getTime is not a decimal number.
        viewHolder.time.setText(DateUtil.getDate(Long.parseLong(item.getTime())));
        // Concatenating with "" keeps setText away from its int resource-id overload.
        viewHolder.commentCount.setText(""+item.getReviewCount());
        viewHolder.goodCount.setText(""+item.getPraiseCount());

        //关注用户设置，不能关注自己
        if(MainApplication.getInstances().getUserInfo() != null){
            // On the user's own posts follow and more are hidden; on other posts both are shown,
            // with the label chosen by getIsAttend, where 1 means followed.
            if(item.getFromUserId() == MainApplication.getInstances().getUserInfo().getUserId()){
                viewHolder.followUserName.setVisibility(View.GONE);
                viewHolder.more.setVisibility(View.GONE);
            }else{
                viewHolder.followUserName.setVisibility(View.VISIBLE);
                viewHolder.more.setVisibility(View.VISIBLE);
                if(item.getIsAttend() == 1){
                    viewHolder.followUserName.setText("已关注");
                }else{
                    viewHolder.followUserName.setText("关注");
                }
            }
        }else{
            // With no user info the author can't be matched, so both controls are shown for every
            // post.
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.followUserName.setVisibility(View.VISIBLE);
            if(item.getIsAttend() == 1){
                viewHolder.followUserName.setText("已关注");
            }else{
                viewHolder.followUserName.setText("关注");
            }
        }

        // Only 1 shows the pressed icon; any other value shows the normal one.
        if(item.getIsPraised() == 1){
            viewHolder.praiseImg.setImageResource(R.drawable.parise_press_icon);
        }else{
            viewHolder.praiseImg.setImageResource(R.drawable.item_hotdoor_buttom_thumbs);
        }

        // TextUtils.isEmpty treats null and empty alike, so either one hides the text view.
        if(TextUtils.isEmpty(item.getText())){
            viewHolder.textMsg.setVisibility(View.GONE);
        }else{
            viewHolder.textMsg.setVisibility(View.VISIBLE);
            viewHolder.textMsg.setText(item.getText());
        }
        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with no null check, so setComment must run before a tap.
                comment.comment(position,item);
            }
        });
        viewHolder.thumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored without a praise listener. An item whose getIsPraised is
                // anything other than 0 gets a toast instead of a callback.
                if (listener != null) {
                    if(item.getIsPraised() == 0){
                        listener.praise(position, item);
                    }else {
                        T.showShort(mContext,"您已经赞过了");
                    }
                }
            }
        });
        viewHolder.followUserName.setOnClickListener(new View.OnClickListener() { //关注用户
            @Override
            public void onClick(View v) {
                // Follow taps are dropped while no listener is set; the same call runs whether the
                // label reads followed or not.
                if(userAttendListener != null){
                    userAttendListener.userAttend(position,item);
                }
            }
        });
        viewHolder.userImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Unguarded like the comment, delete and more callbacks, so setHardDown must run
               // first.
               HardDown.harddown(position,item);
            }
        });
        viewHolder.delete_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler is attached on every bind, although this method never changes the
                // delete view's visibility.
                deleteDt.deleteDt(position,item);
            }
        });
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the more view itself along with the position and item.
                more.more(viewHolder.more,position,item);
            }
        });
    }


    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        // Acts only on the comment and thumbs ids: the comment case does nothing and the thumbs
        // case shows a toast.
        switch (v.getId()) { //暂未实现评论功能
            case R.id.hotdooritem_buttom_comment_content:
                break;
            case R.id.hotdooritem_buttom_thumbs_content:
                //点赞
                T.showShort(mContext,"点赞");
                break;
            default:
                break;
        }
    }


    /**
     * The click handlers in onBindViewHolder read these fields at tap time, so a setter call also
     * affects rows already bound.
     */
    private Listener.PraiseListener listener;  //点赞监听
    private Listener.UserAttendListener userAttendListener;  //关注用户
    private Listener.Comment comment;  //评论
    private Listener.HardDown HardDown;  //头像详情页
    private Listener.DeleteDt deleteDt; //删除作品
    private Listener.More more;  //更多

    public void setPraisListener(Listener.PraiseListener listener) {
        this.listener = listener;
    }
    public void setUserAttend(Listener.UserAttendListener userAttend) {
        this.userAttendListener= userAttend;
    }
    public void setComment(Listener.Comment comment) {
        this.comment = comment;
    }

    public void setHardDown(Listener.HardDown hardDown) {
        HardDown = hardDown;
    }

    public void setDeleteDt(Listener.DeleteDt deleteDt) {
        this.deleteDt = deleteDt;
    }

    public void setMore(Listener.More more) {
        this.more = more;
    }

    /**
     * Looks up each child view once per inflated row, so binds only set values and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View more;
        private final ImageView delete_username;
        private final RelativeLayout gzrl;
        private final RelativeLayout scrl;
        private final View top;
        private final TextView textMsg;
        private final ImageView userImg;
        private final TextView userName;
        private final TextView time;
        private final Button followUserName;
        private final View comment;
        private final View thumbs;
        private final TextView commentCount;
        private final TextView goodCount;
        private final ImageView praiseImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.hotdooritem_buttom_more_content);
            delete_username = itemView.findViewById(R.id.delete_username);
            gzrl = itemView.findViewById(R.id.gzrl);
            scrl = itemView.findViewById(R.id.scrl);
            top = itemView.findViewById(R.id.top);

            textMsg = itemView.findViewById(R.id.hotdoor_tv_left);
            userImg = itemView.findViewById(R.id.hotdooritem_top_img);
            userName = itemView.findViewById(R.id.username);
            time = itemView.findViewById(R.id.current_time);
            followUserName = itemView.findViewById(R.id.follow_username);
            comment = itemView.findViewById(R.id.hotdooritem_buttom_comment_content);
            thumbs = itemView.findViewById(R.id.hotdooritem_buttom_thumbs_content);
            commentCount = itemView.findViewById(R.id.item_comment_count);
            goodCount = itemView.findViewById(R.id.item_good_count);
            praiseImg = itemView.findViewById(R.id.hotdooritem_buttom_thumbs);
        }
    }
}
