/*
 * Renders a type-2 feed post with a single image URL, sharing the row behaviour of the grid
 * delegate: layout chosen by state, a pinned marker for position 0, relative time, avatar, counts,
 * follow state and praise state. Instead of a nested grid, it loads the one URL straight into
 * itemImg. Tapping that image opens the viewer through a Transferee created for that bind. Taps
 * call Listener callbacks that the host stores through the setters; each one is read from its
 * field when the tap happens.
 */
package com.zalvovan.turun.adapter.hotdoor;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.glide.ImageLoader;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.utils.BrowesImageUtils;
import com.zalvovan.turun.utils.DateUtil;
import com.zalvovan.turun.utils.T;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps no per-row state in fields; each bind creates its own Transferee, which the row's image
 * listener captures.
 */
public class HotDoorImageAdapter extends AdapterDelegate<UserDynamic.DataBean, HotDoorImageAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private boolean topFlag;
    private Listener.PraiseListener listener;
    private Listener.UserAttendListener userAttendListener;
    private Listener.Comment comment;
    private Listener.HardDown HardDown;
    private Listener.DeleteDt deleteDt;
    private Listener.More more;
    /**
     * 1 shows gzrl, 2 shows scrl, and any other value hides both.
     */
    private int state;
    /**
     * top enables the pinned marker, which is shown only at position 0; no method here changes the
     * three values later.
     */
    public HotDoorImageAdapter(Context context, boolean top, int state) {
        this.mContext = context;
        this.topFlag = top;
        this.state = state;
    }

    @Override
    public boolean isForViewType(UserDynamic.DataBean item, int position) {
        // Claims URL strings without a comma, e.g. "a.jpg" splits into one part. A trailing comma
        // as in "a.jpg," also gives one part, because split drops trailing empty parts.
        return item.getType() == 2 && item.getImageUrl().split(",").length == 1;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hotdoor_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position, final UserDynamic.DataBean item) {
        // Every branch sets both layouts so a recycled holder loses the visibility left from its
        // earlier bind.
        if (state == 1){
            viewHolder.gzrl.setVisibility(View.VISIBLE);
            viewHolder.scrl.setVisibility(View.GONE);
        }else if (state == 2){
            viewHolder.gzrl.setVisibility(View.GONE);
            viewHolder.scrl.setVisibility(View.VISIBLE);
        }else {
            viewHolder.gzrl.setVisibility(View.GONE);
            viewHolder.scrl.setVisibility(View.GONE);
        }
        // Only the first row of a pinned list shows the top marker; the else branch resets
        // recycled holders.
        if (position == 0 && topFlag) {
            viewHolder.top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top.setVisibility(View.GONE);
        }
        // Made per bind and captured by the image tap listener, so each row opens its own viewer
        // instance.
        final Transferee transferee = new BrowesImageUtils( mContext).getTransferee();

        viewHolder.userName.setText(item.getUserName());

        Glide.with(mContext).load(item.getHeadImgUrl())
                .error(R.drawable.store_details_hotcourse_hareimg)//设置错误图片
                .placeholder(R.drawable.placeholder_icon)//设置占位图片
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//图片圆形处理
                .into(viewHolder.headImg);
        // Loads the whole URL string, unsplit, with the placeholder shown until it arrives.
        ImageLoader.loadUrlToImage(mContext, item.getImageUrl(), viewHolder.itemImg, R.drawable.placeholder_icon,null);

        // Same scale as the grid delegate: e.g. 45000 ms reads just now, 1800000 ms reads "30
        // minutes ago", and more than an hour defers to DateUtil. item time must be numeric, or
        // parsing throws.
        Long time = System.currentTimeMillis() - Long.valueOf(item.getTime());
        if (time < 60 * 1000) {
            viewHolder.currentTime.setText("刚刚");
        } else if (60 * 60 * 1000 > time && time > 60 * 1000) {
            viewHolder.currentTime.setText((time / 1000) / 60 + "分钟前");
        } else if (60 * 60 * 1000 < time) {
            Long yeartime = Long.valueOf(DateUtil.getDate4(Long.parseLong(item.getTime()))) - Long.valueOf(DateUtil.getDate4(System.currentTimeMillis()));
            if (yeartime != 0) {
                viewHolder.currentTime.setText(DateUtil.getDate5(Long.parseLong(item.getTime())));
            } else if (DateUtil.format(Long.parseLong(item.getTime())).equals("今天")) {
                // Whole hours, e.g. 10800000 / 3600000 = 3 gives "3 hours ago".
                viewHolder.currentTime.setText(time / (60 * 60 * 1000) + "小时前");
            } else if (DateUtil.format(Long.parseLong(item.getTime())).equals("很多天")) {
                viewHolder.currentTime.setText(DateUtil.getDate3(Long.parseLong(item.getTime())));
            } else {
                viewHolder.currentTime.setText(DateUtil.format(Long.parseLong(item.getTime())));
            }
        } else {
            // Reached only at exactly 60000 or 3600000 ms, which the strict comparisons above
            // skip.
            viewHolder.currentTime.setText(DateUtil.getDate5(Long.parseLong(item.getTime())));
        }


        // Concatenation with an empty string turns the counts into text for setText.
        viewHolder.commentCount.setText(item.getReviewCount() + "");
        viewHolder.goodCount.setText(item.getPraiseCount() + "");
        viewHolder.momentsContent.setText(item.getText());
        // Hidden when the post has no text, and made visible again for recycled rows.
        if (viewHolder.momentsContent.getText().toString().equals("")) {
            viewHolder.momentsContent.setVisibility(View.GONE);
        } else {
            viewHolder.momentsContent.setVisibility(View.VISIBLE);
        }

        // With no logged-in user, every post shows follow and more. With one, both are hidden on
        // that user's own posts.
        if (MainApplication.getInstances().getUserInfo()!=null){
            if (item.getFromUserId()==MainApplication.getInstances().getUserInfo().getUserId()){
                viewHolder.followUserName.setVisibility(View.GONE);
                viewHolder.more.setVisibility(View.GONE);
            }else {
                viewHolder.more.setVisibility(View.VISIBLE);
                viewHolder.followUserName.setVisibility(View.VISIBLE);
                // isAttend 1 labels the button as followed; any other value labels it as follow.
                if (item.getIsAttend() == 1) {
                    viewHolder.followUserName.setText("已关注");
                } else {
                    viewHolder.followUserName.setText("关注");
                }
            }
        }else {
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.followUserName.setVisibility(View.VISIBLE);
            if (item.getIsAttend() == 1) {
                viewHolder.followUserName.setText("已关注");
            } else {
                viewHolder.followUserName.setText("关注");
            }
          }

        // isPraised 1 shows the pressed thumb icon; other values show the default one.
        if (item.getIsPraised() == 1) {
            viewHolder.praiseImg.setImageResource(R.drawable.parise_press_icon);
        } else {
            viewHolder.praiseImg.setImageResource(R.drawable.item_hotdoor_buttom_thumbs);
        }

        viewHolder.followUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow taps do nothing while no attend listener has been set.
                if (userAttendListener!=null){
                    userAttendListener.userAttend(position,item);
                }
            }
        });
        viewHolder.thumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The flag is read at tap time, so once the host marks the item praised, later
                    // taps show the already-liked toast.
                    if (item.getIsPraised()==0){
                        listener.praise(position,item);
                    }else {
                        T.showShort(mContext,"您已经赞过了");
                    }

                }
            }
        });


        viewHolder.itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time from the item captured at bind, with the same URL passed for
                // both image arguments and bound to itemImg.
                final TransferConfig transferConfig = TransferConfig.build()
                        .bindImageView(viewHolder.itemImg, item.getImageUrl(), item.getImageUrl());
                transferee.apply(transferConfig).show();
            }
        });

        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // comment, HardDown, deleteDt and more are called without a null check, so their
                // setters must run before a row is tapped.
                comment.comment(position,item);
            }
        });


        viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HardDown.harddown(position,item);
            }
        });
        viewHolder.delete_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDt.deleteDt(position,item);
            }
        });

        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more view itself is passed along with the bind-time position and the item.
                more.more(viewHolder.more,position,item);
            }
        });
    }

    /**
     * Looks up each child view once per inflated row so binds do not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView userName, currentTime, commentCount, goodCount, momentsContent;
        private final ImageView headImg, itemImg, praiseImg,delete_username;
        private final Button followUserName;
        private final View thumbs, top,more,comment;
        private final RelativeLayout gzrl,scrl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.hotdooritem_buttom_more_content);
            delete_username = (ImageView) itemView.findViewById(R.id.delete_username);
            gzrl = (RelativeLayout) itemView.findViewById(R.id.gzrl);
            scrl = (RelativeLayout) itemView.findViewById(R.id.scrl);
            top = itemView.findViewById(R.id.top);
            itemImg = (ImageView) itemView.findViewById(R.id.item_hotdoor_image_img);
            comment = itemView.findViewById(R.id.hotdooritem_buttom_comment_content);
            thumbs = itemView.findViewById(R.id.hotdooritem_buttom_thumbs_content);
            userName = (TextView) itemView.findViewById(R.id.username);
            currentTime = (TextView) itemView.findViewById(R.id.current_time);
            headImg = (ImageView) itemView.findViewById(R.id.hotdooritem_top_img);
            followUserName = (Button) itemView.findViewById(R.id.follow_username);
            commentCount = (TextView) itemView.findViewById(R.id.item_comment_count);
            goodCount = (TextView) itemView.findViewById(R.id.item_good_count);
            praiseImg = (ImageView) itemView.findViewById(R.id.hotdooritem_buttom_thumbs);
            momentsContent = (TextView) itemView.findViewById(R.id.item_moments_content);
        }
    }



    /**
     * Each row listener reads its callback field at tap time, so a setter also affects rows that
     * were bound earlier.
     */
    public void setPraisListener(Listener.PraiseListener listener) {
        this.listener = listener;
    }

    public void setUserAttend(Listener.UserAttendListener userAttendListener) {
        this.userAttendListener = userAttendListener;
    }

    public void setComment(Listener.Comment comment) {
        this.comment = comment;
    }

    public void setHardDown(Listener.HardDown HardDown) {
        this.HardDown = HardDown;
    }

    public void setDeleteDt(Listener.DeleteDt deleteDt) {
        this.deleteDt = deleteDt;
    }

    public void setMore(Listener.More more) {
        this.more = more;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotdooritem_buttom_comment_content:
                break;
        }
    }

}
