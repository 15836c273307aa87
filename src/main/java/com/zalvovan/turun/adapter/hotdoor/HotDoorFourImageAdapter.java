/*
 * Renders a type-2 feed post whose image URL string splits into two or four comma-separated parts,
 * and lays the images out in a two-column nested grid. The delegation framework calls
 * isForViewType to route items here, onCreateViewHolder to inflate the row and onBindViewHolder to
 * fill it. The bind step also wires each tappable view to one of the Listener callbacks, which the
 * host stores through the setters. The fields config and imageUtils are shared by all rows and
 * rewritten on every bind, so the image taps of each row use copies captured in locals. The
 * constructor's state chooses which of two layouts is shown.
 */
package com.zalvovan.turun.adapter.hotdoor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.hotdoor.fourimg.ItemFourImgAdapter;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.utils.BrowesImageUtils;
import com.zalvovan.turun.utils.DateUtil;
import com.zalvovan.turun.utils.T;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

/**
 * Typed on UserDynamic.DataBean so it can sit beside other delegates, such as the single-image
 * one, with each delegate claiming items through isForViewType.
 */
public class HotDoorFourImageAdapter extends AdapterDelegate<UserDynamic.DataBean, HotDoorFourImageAdapter.ViewHolder>
        implements ItemFourImgAdapter.OnItemClickListener, View.OnClickListener {


    /**
     * Viewer settings for the nested grid of the row bound most recently; replaced on each bind
     * together with imageUtils.
     */
    private TransferConfig config;

    /**
     * Builds config and supplies the Transferee that shows it; a new instance is made on every
     * bind.
     */
    private BrowesImageUtils imageUtils;
    private Context context;
    //判断是第一条要置顶
    private boolean topFlag;
    /**
     * The host supplies these callbacks through the setters. Praise and follow taps check for
     * null, but comment, avatar, delete and more taps call theirs directly, so those setters must
     * run before a row can be tapped.
     */
    private Listener.PraiseListener listener;
    private Listener.UserAttendListener userAttendListener;
    private Listener.Comment comment;
    private Listener.HardDown HardDown;
    private Listener.DeleteDt deleteDt;
    private Listener.More more;
    /**
     * Holds the raw URL string of the last bound item; each bind overwrites it.
     */
    private String imageUrl;
    private String TAG = "HotDoorFourImageAdapter";
    /**
     * 1 shows gzrl, 2 shows scrl, and any other value hides both.
     */
    private int state;

    /**
     * No method here changes the three values after construction, so they hold for the adapter's
     * whole life.
     */
    public HotDoorFourImageAdapter(Context context, boolean top, int state) {
        this.context = context;
        this.topFlag = top;
        this.state = state;
    }

    /**
     * Three parts, as in "a,b,c", match neither this delegate nor the single-image one. An empty
     * string splits to one part, so it goes to the single-image check.
     */
    @Override
    public boolean isForViewType(UserDynamic.DataBean item, int position) {
        // This matches type-2 items with four or two URLs. split drops trailing empty parts, so
        // "a,b," counts as two.
        return item.getType() == 2 && (item.getImageUrl().split(",").length == 4 || item.getImageUrl().split(",").length == 2);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the root's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hotdoor_fourimage, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position, final UserDynamic.DataBean item) {
        // Every branch sets both views, because a recycled holder may still carry the visibility
        // from its previous bind.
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
        if (position == 0 && topFlag) {//判断有定的条件下，置顶
            viewHolder.top.setVisibility(View.VISIBLE);
        } else {
            // Resets holders that were shown at position 0 earlier and are now recycled to another
            // position.
            viewHolder.top.setVisibility(View.GONE);
        }

        imageUrl = item.getImageUrl();
        // A fresh grid manager and adapter are set on each bind, so a recycled row never keeps the
        // previous post's images. Two columns give a 2×1 grid for two URLs and a 2×2 grid for
        // four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        viewHolder.fourimg_rv.setLayoutManager(gridLayoutManager);
        ItemFourImgAdapter ifiAdapter = new ItemFourImgAdapter(viewHolder.fourimg_rv, context, item.getImageUrl().split(","));
        // config and imageUtils are replaced on every bind; each row's image taps use the ones
        // created for that row.
        imageUtils = new BrowesImageUtils(context);
        // Gets the same split URL array as the grid adapter, so a tap index in the grid maps to
        // the same URL in the viewer.
        config = imageUtils.setRecycleViewTestTransferee(viewHolder.fourimg_rv, R.id.hotdoor_fourimg_item, item.getImageUrl().split(","));
        final BrowesImageUtils rowImageUtils = imageUtils;
        final TransferConfig rowConfig = config;
        ifiAdapter.setOnItemClickListener(new ItemFourImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, View v, String[] arr) {
                // index is the tapped grid cell, e.g. 3 for the bottom-right of four, so the
                // viewer opens on that image.
                rowConfig.setNowThumbnailIndex(index);
                rowImageUtils.getTransferee().apply(rowConfig).show();
            }
        });
        viewHolder.fourimg_rv.setAdapter(ifiAdapter);

        viewHolder.userName.setText(item.getUserName());

        // Elapsed milliseconds since the post. item time must be a numeric string, because
        // Long.valueOf and parseLong throw NumberFormatException otherwise. A future timestamp
        // gives a negative value and so reads as just now.
        Long time = System.currentTimeMillis() - Long.valueOf(item.getTime());
        if (time < 60 * 1000) {
            viewHolder.currentTime.setText("刚刚");
        } else if (60 * 60 * 1000 > time && time > 60 * 1000) {
            // Example: 150000 ms gives 150 / 60 = 2, shown as "2 minutes ago".
            viewHolder.currentTime.setText((time / 1000) / 60 + "分钟前");
        } else if (60 * 60 * 1000 < time) {
            // Over an hour: when the getDate4 values of the post and of now differ, getDate5's
            // text is used; otherwise DateUtil.format decides between hours, getDate3 and its own
            // label.
            Long yeartime = Long.valueOf(DateUtil.getDate4(Long.parseLong(item.getTime()))) - Long.valueOf(DateUtil.getDate4(System.currentTimeMillis()));
            if (yeartime != 0) {
                viewHolder.currentTime.setText(DateUtil.getDate5(Long.parseLong(item.getTime())));
            } else if (DateUtil.format(Long.parseLong(item.getTime())).equals("今天")) {
                // Whole hours, e.g. 9000000 / 3600000 = 2 gives "2 hours ago".
                viewHolder.currentTime.setText(time / (60 * 60 * 1000) + "小时前");
            } else if (DateUtil.format(Long.parseLong(item.getTime())).equals("很多天")) {
                viewHolder.currentTime.setText(DateUtil.getDate3(Long.parseLong(item.getTime())));
            } else {
                viewHolder.currentTime.setText(DateUtil.format(Long.parseLong(item.getTime())));
            }
        } else {
            // Reached only when the gap is exactly 60000 or 3600000 ms, since the strict
            // comparisons above exclude both values.
            viewHolder.currentTime.setText(DateUtil.getDate5(Long.parseLong(item.getTime())));
        }

        // Glide ties the request to context's lifecycle and replaces any pending load on headImg,
        // so a recycled row does not end up showing the previous post's avatar.
        Glide.with(context).load(item.getHeadImgUrl())
                .error(R.drawable.store_details_hotcourse_hareimg)//设置错误图片
                .placeholder(R.drawable.placeholder_icon)//设置占位图片
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))//图片圆形处理
                .into(viewHolder.headImg);
        // Concatenation with an empty string turns the counts into text for setText.
        viewHolder.commentCount.setText(item.getReviewCount() + "");
        viewHolder.goodCount.setText(item.getPraiseCount() + "");
        Log.i(TAG, "onBindViewHolder: "+ item.getId());
        Log.i(TAG, "onBindViewHolder: "+ item.getFromUserId());
        viewHolder.momentsContent.setText(item.getText());
        // Hidden when the post has no text so no blank line takes space; set visible again for
        // recycled rows.
        if (viewHolder.momentsContent.getText().toString().equals("")) {
            viewHolder.momentsContent.setVisibility(View.GONE);
        } else {
            viewHolder.momentsContent.setVisibility(View.VISIBLE);
        }

        // With no logged-in user, every post shows the follow button and the more view. With one,
        // both are hidden on that user's own posts.
        if (MainApplication.getInstances().getUserInfo()!=null){
            if (item.getFromUserId()==MainApplication.getInstances().getUserInfo().getUserId()) {
                viewHolder.followUserName.setVisibility(View.GONE);
                viewHolder.more.setVisibility(View.GONE);
            }else {
                viewHolder.followUserName.setVisibility(View.VISIBLE);
                viewHolder.more.setVisibility(View.VISIBLE);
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

        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value given to this bind, captured by the listener and passed on
                // at tap time.
                comment.comment(position, item);
            }
        });
        viewHolder.followUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (userAttendListener != null) {
                    userAttendListener.userAttend(position, item);
                }
            }
        });
        viewHolder.thumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unpraised item reaches the praise callback. The flag is read at tap
                // time, so once the host marks the item praised, a second tap shows the
                // already-liked toast instead.
                if (listener != null) {
                    if (item.getIsPraised() == 0) {
                        listener.praise(position, item);
                    } else {
                        T.showShort(context, "您已经赞过了");
                    }

                }
            }
        });


        viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The more view itself is passed along with position and item.
                more.more(viewHolder.more, position, item);
            }
        });
    }

    /**
     * Uses the config and imageUtils fields, which belong to the row bound most recently, not
     * necessarily the tapped row. The per-row listener set in onBindViewHolder uses its captured
     * copies instead.
     */
    @Override
    public void onItemClick(int position, View v, String[] arr) {
        config.setNowThumbnailIndex(position);
        imageUtils.getTransferee().apply(config).show();
    }

    /**
     * Looks up each child view once per inflated row so binds do not repeat findViewById; gzrl and
     * scrl are the two layouts toggled by state.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final View comment;
        RecyclerView fourimg_rv;
        private final TextView userName, currentTime, commentCount, goodCount, momentsContent;
        private final ImageView headImg, praiseImg, delete_username;
        private final Button followUserName;
        private final View thumbs, top, more;
        private final RelativeLayout gzrl,scrl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.hotdooritem_buttom_more_content);
            delete_username = (ImageView) itemView.findViewById(R.id.delete_username);
            gzrl = (RelativeLayout) itemView.findViewById(R.id.gzrl);
            scrl = (RelativeLayout) itemView.findViewById(R.id.scrl);
            top = itemView.findViewById(R.id.top);
            fourimg_rv = (RecyclerView) itemView.findViewById(R.id.hotdoor_fourimg_rv);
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
     * Each row listener reads its callback field when the tap happens, so a setter affects taps on
     * rows bound before it was called as well.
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

    /**
     * Handles only the thumbs container id by showing a short toast; other ids are ignored.
     */
    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotdooritem_buttom_thumbs_content:
                T.showShort(context, "点赞");
                break;
        }
    }
}
