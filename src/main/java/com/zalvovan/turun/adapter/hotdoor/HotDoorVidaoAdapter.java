/*
 * Binds one feed entry whose type is 1 and mode is 1 into a row with a cover image over a
 * BDVideoView2, the poster's avatar, name, relative post time, text, comment and praise counts,
 * and follow and more controls. It is one delegate inside a delegation adapter. isForViewType
 * claims items, onCreateViewHolder inflates item_hotdoor_vidao, and onBindViewHolder fills the
 * views and attaches click handlers. Each user action is forwarded to a Listener callback held in
 * a field. The owner supplies these through the setters, and because handlers read the fields only
 * when clicked, the setters may run after binding.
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
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.utils.DateUtil;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.video2.BDVideoView2;
import com.zalvovan.turun.video2.VideoDetailInfo2;
import com.zalvovan.turun.video2.VideoShowActivity;
import com.zalvovan.turun.video2.listener.OnVideoControlListener2;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

public class HotDoorVidaoAdapter extends AdapterDelegate<UserDynamic.DataBean, HotDoorVidaoAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private Listener.PraiseListener listener;
    private Listener.UserAttendListener userAttendListener;
    private Listener.VideoDetails vd;
    private Listener.Comment comment;
    private Listener.HardDown HardDown;
    private Listener.DeleteDt deleteDt;
    private Listener.More more;
    /**
     * topFlag and state are fixed in the constructor and read on every bind: state picks which of
     * gzrl and scrl is shown, and topFlag allows the top view at position 0.
     */
    private boolean topFlag;
    private int state;

    public HotDoorVidaoAdapter(Context mContext, boolean topFlag, int state) {
        this.mContext = mContext;
        this.topFlag = topFlag;
        this.state = state;
    }

    @Override
    public boolean isForViewType(UserDynamic.DataBean item, int position) {
        // An item with type 1 and mode 2 returns false here and is left to HotDoorVidaoAdapter2.
        return item.getType() == 1 && item.getMode() == 1;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hotdoor_vidao, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position, UserDynamic.DataBean item) {
        // Both views are set in every branch because a recycled holder keeps the visibility of its
        // previous item; any state other than 1 or 2, such as 0, hides both.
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
        // The top view appears only at adapter position 0 and only while topFlag is true.
        if (position == 0 && topFlag) {
            viewHolder.top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top.setVisibility(View.GONE);
        }
        // A new VideoDetailInfo2 is built on each bind and captured by onFullScreen below, so
        // full-screen playback uses the item bound most recently to this holder.
        VideoDetailInfo2 info = new VideoDetailInfo2();
        info.type = item.getMode();
        info.videoPath = item.getVideoUrl();
        Glide.with(mContext).load(item.getImageUrl()).into(viewHolder.showImg);

        // When playback ends, the cover is restored: showImg becomes visible and thumbImg is
        // hidden.
        viewHolder.thumbImg.setV(0);
        viewHolder.thumbImg.setBdVinter(new BDVideoView2.BDVinter() {
            @Override
            public void end() {
                viewHolder.showImg.setVisibility(View.VISIBLE);
                viewHolder.thumbImg.setVisibility(View.GONE);

            }
        });
        viewHolder.showImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // vd is not null-checked, so setVideoShow must be called before the cover is
                // tapped.
                vd.videoShow(position, item, item.getHeadImgUrl());


            }
        });


        viewHolder.userName.setText(item.getUserName());
        // Age of the post in milliseconds; getTime must hold a numeric string, otherwise
        // Long.valueOf throws NumberFormatException during the bind.
        Long time = System.currentTimeMillis() - Long.valueOf(item.getTime());
        // Under one minute shows "just now", and so does a future timestamp, whose age is
        // negative. Strictly between one minute and one hour shows whole minutes, e.g. 150000 ms /
        // 1000 / 60 = 2 gives "2分钟前". An age of exactly 60000 or 3600000 ms falls to the final
        // else.
        if (time < 1 * 60 * 1000) {
            viewHolder.currentTime.setText("刚刚");
        } else if (1 * 60 * 60 * 1000 > time && time > 1 * 60 * 1000) {
            viewHolder.currentTime.setText(time / 1000 / 60 + "分钟前");
        } else if (1 * 60 * 60 * 1000 < time) {
            // The getDate4 results for the post time and the current time are parsed and
            // subtracted; any non-zero difference switches to the getDate5 text.
            Long yeartime = Long.valueOf(DateUtil.getDate4(Long.parseLong(item.getTime()))) - Long.valueOf(DateUtil.getDate4(System.currentTimeMillis()));
            if (yeartime != 0L) {
                viewHolder.currentTime.setText(DateUtil.getDate5(Long.parseLong(item.getTime())));
            } else {
                // For "今天" the age is shown in whole hours, e.g. 9000000 / 3600000 = 2 gives
                // "2小时前"; "很多天" uses getDate3, and any other format result is shown as is.
                if (DateUtil.format(Long.parseLong(item.getTime())).equals("今天")) {

                    viewHolder.currentTime.setText(time / (1 * 60 * 60 * 1000) + "小时前");
                } else if (DateUtil.format(Long.parseLong(item.getTime())).equals("很多天")) {

                    viewHolder.currentTime.setText(DateUtil.getDate3(Long.parseLong(item.getTime())));
                } else {

                    viewHolder.currentTime.setText(DateUtil.format(Long.parseLong(item.getTime())));
                }

            }

        } else {
            viewHolder.currentTime.setText(DateUtil.getDate5(Long.parseLong(item.getTime())));
        }

        Glide.with(mContext).load(item.getHeadImgUrl()).error(R.drawable.store_details_hotcourse_hareimg).placeholder(R.drawable.placeholder_icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.headImg);
        viewHolder.commentCount.setText(item.getReviewCount() + "");
        viewHolder.goodCount.setText(item.getPraiseCount() + "");
        viewHolder.momentsContent.setText(item.getText());
        // A null text also hides the view, because TextView stores null as an empty string.
        if (viewHolder.momentsContent.getText().toString().equals("")) {
            viewHolder.momentsContent.setVisibility(View.GONE);
        } else {
            viewHolder.momentsContent.setVisibility(View.VISIBLE);
        }

        //当前用户是否已关注视频用户
        if (MainApplication.getInstances().getUserInfo() != null) {
            // The poster viewing their own entry sees neither follow nor more. Otherwise,
            // including when no user info exists, both are shown, and the button reads "已关注" for
            // getIsAttend 1 and "关注" for any other value.
            if (item.getFromUserId() == MainApplication.getInstances().getUserInfo().getUserId()) {
                viewHolder.followUserName.setVisibility(View.GONE);
                viewHolder.more.setVisibility(View.GONE);
            } else {
                viewHolder.more.setVisibility(View.VISIBLE);
                viewHolder.followUserName.setVisibility(View.VISIBLE);
                if (item.getIsAttend() == 1) {
                    viewHolder.followUserName.setText("已关注");
                } else {
                    viewHolder.followUserName.setText("关注");
                }
            }
        } else {
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.followUserName.setVisibility(View.VISIBLE);
            if (item.getIsAttend() == 1) {
                viewHolder.followUserName.setText("已关注");
            } else {
                viewHolder.followUserName.setText("关注");
            }
        }


        if (item.getIsPraised() == 1) {
            viewHolder.praiseImg.setImageResource(R.drawable.parise_press_icon);
        } else {
            viewHolder.praiseImg.setImageResource(R.drawable.item_hotdoor_buttom_thumbs);

        }

        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment.comment(position, item);
            }
        });
        viewHolder.thumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setPraisListener is called. Praise is forwarded only while
                // getIsPraised is 0; otherwise T.showShort receives the already-praised message.
                if (listener != null) {
                    if (item.getIsPraised() == 0) {
                        listener.praise(position, item);
                    } else {
                        T.showShort(mContext, "您已经赞过了");
                    }

                }
            }
        });

        viewHolder.followUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the bind-time position and item whatever the button
                // currently reads.
                if (userAttendListener != null) {
                    userAttendListener.userAttend(position, item);
                }
            }
        });

        viewHolder.thumbImg.setOnVideoControlListener(new OnVideoControlListener2() {
            @Override
            public void onRetry(int errorStatus) {

            }

            @Override
            public void onFullScreen() {
                // Only full-screen does anything; the retry, back and end callbacks are empty.
                VideoShowActivity.start(mContext, info);
            }

            @Override
            public void onBack() {

            }

            @Override
            public void end() {

            }
        });

        viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // HardDown, and deleteDt and more below, are called without null checks, so
                // setHardDown, setDeleteDt and setMore must run before the avatar, delete_username
                // or more views are tapped.
                HardDown.harddown(position, item);
            }
        });


        viewHolder.delete_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDt.deleteDt(position, item);
            }
        });

        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more.more(viewHolder.more, position, item);
            }
        });

    }


    /**
     * Finds each child view once per inflated row so that binds reuse the references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView momentsContent, userName, currentTime, commentCount, goodCount;
        private final Button followUserName;
        private final ImageView headImg, praiseImg, showImg,delete_username;
        private final View more, comment, thumbs;
        private BDVideoView2 thumbImg;
        private final View top;
        private final RelativeLayout gzrl, scrl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.hotdooritem_buttom_more_content);
            delete_username = itemView.findViewById(R.id.delete_username);
            gzrl = itemView.findViewById(R.id.gzrl);
            scrl = itemView.findViewById(R.id.scrl);
            top = itemView.findViewById(R.id.top);
            thumbImg = itemView.findViewById(R.id.hot_video_thumb);
            comment = itemView.findViewById(R.id.hotdooritem_buttom_comment_content);
            thumbs = itemView.findViewById(R.id.hotdooritem_buttom_thumbs_content);
            momentsContent = itemView.findViewById(R.id.item_moments_content);
            userName = itemView.findViewById(R.id.username);
            currentTime = itemView.findViewById(R.id.current_time);
            headImg = itemView.findViewById(R.id.hotdooritem_top_img);
            followUserName = itemView.findViewById(R.id.follow_username);
            commentCount = itemView.findViewById(R.id.item_comment_count);
            goodCount = itemView.findViewById(R.id.item_good_count);
            showImg = itemView.findViewById(R.id.showimg);
            praiseImg = itemView.findViewById(R.id.hotdooritem_buttom_thumbs);
        }
    }


    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * Calling a setter again replaces the callback even for rows already bound, since handlers
     * read the field at click time.
     */
    public void setPraisListener(Listener.PraiseListener listener) {
        this.listener = listener;
    }

    public void setUserAttend(Listener.UserAttendListener userAttendListener) {
        this.userAttendListener = userAttendListener;
    }

    public void setVideoShow(Listener.VideoDetails vd) {
        this.vd = vd;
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
}
