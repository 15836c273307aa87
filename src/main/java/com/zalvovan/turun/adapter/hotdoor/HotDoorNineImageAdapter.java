/*
 * Binds a type 2 feed post whose image URL string holds three, or more than four, comma-separated
 * URLs into a row with a three-column image grid, author header, relative timestamp, text,
 * counters and follow, like, comment, delete and more controls. A delegating adapter asks
 * isForViewType to pick this delegate, onCreateViewHolder inflates the row and caches its views in
 * ViewHolder, and onBindViewHolder fills them for each item. Tapping a grid image goes through a
 * per-row wrapper into onItemClick, which opens the image viewer from the config field and the
 * static BrowesImageUtils instance that the row set. Other taps go to Listener callbacks that the
 * owner installs through the setters, and each receives the bind-time position and item.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.hotdoor.nineimg.ItemNineImgAdapter;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.utils.BrowesImageUtils;
import com.zalvovan.turun.utils.DateUtil;
import com.zalvovan.turun.utils.T;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

/**
* Description:精彩推荐
*/
public class HotDoorNineImageAdapter extends AdapterDelegate<UserDynamic.DataBean, HotDoorNineImageAdapter.ViewHolder>
        implements ItemNineImgAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Used for the grid layout manager, the nested image adapter, the image-viewer helper and
     * toasts.
     */
    private Context context;
    /**
     * When true, only the row bound at adapter position 0 shows the top marker.
     */
    private boolean topFlag;  //是否显示置顶
    private Transferee transferee;
    /**
     * Written on every bind and by a row's click wrapper, and read by onItemClick, so it holds the
     * config of the last bound or last tapped row; it stays null until the first bind.
     */
    private TransferConfig config; //设置点击到第几个图片
    /**
     * Chooses which of the gzrl and scrl layouts a bind shows: 1 shows gzrl, 2 shows scrl, and any
     * other value hides both.
     */
    private int state;
    public HotDoorNineImageAdapter(Context context, boolean topFlag, int state) {
        this.context = context;
        this.topFlag = topFlag;
        this.state = state;
    }

    /**
     * Matches type 2 posts with exactly three comma-separated URLs or more than four, e.g.
     * "a,b,c,d,e" gives 5. Four URLs never match here. String.split drops trailing empty strings,
     * so "a,b,c," counts as 3.
     */
    @Override
    public boolean isForViewType(UserDynamic.DataBean item, int position) {

        // An empty URL string splits to one element, so it is rejected, as are one, two or four
        // URLs.
        return item.getType() == 2 && (item.getImageUrl().split(",").length == 3
                || item.getImageUrl().split(",").length > 4);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        // Inflates without attaching, because RecyclerView attaches the row itself; the parent
        // supplies only the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hotdoor_nineimage, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position, UserDynamic.DataBean item) {

        // Visibility is set on every branch because a recycled holder keeps whatever the previous
        // item left.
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

        // Uses the position at bind time, so the marker goes to whichever item is currently first.
        if (position == 0 && topFlag) {
            viewHolder.top.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top.setVisibility(View.GONE);
        }
        //九宫格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);  //3列布局
        // Each bind creates a new three-column manager and grid adapter, replacing the ones a
        // recycled holder had.
        viewHolder.nineimg_rv.setLayoutManager(gridLayoutManager);

        // Uses the same comma split as isForViewType, so the grid gets 3 cells or 5 or more.
        ItemNineImgAdapter iniAdapter = new ItemNineImgAdapter(viewHolder.nineimg_rv, context,item.getImageUrl().split(","));
        // onItemClick reads this static instance and config, so the row's listener assigns its own
        // pair before delegating. Each bind also replaces them.
        final BrowesImageUtils rowImageUtils = new BrowesImageUtils(context);
        // The config is built against the grid and the item_nine_img view id inside each cell,
        // with this row's own URL array.
        final TransferConfig rowConfig = rowImageUtils.setRecycleViewTestTransferee(viewHolder.nineimg_rv, R.id.item_nine_img, item.getImageUrl().split(","));
        BrowesImageUtils.imageUtils = rowImageUtils;
        config = rowConfig;
        iniAdapter.setOnItemClickListener(new ItemNineImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, View v) {
                BrowesImageUtils.imageUtils = rowImageUtils;
                config = rowConfig;
                HotDoorNineImageAdapter.this.onItemClick(index, v);
            }
        });

        viewHolder.nineimg_rv.setAdapter(iniAdapter);

        viewHolder.userName.setText(item.getUserName());
        //时间设置
        Long time = System.currentTimeMillis() - Long.valueOf(item.getTime());
        // A post time in the future gives a negative value and also lands here.
        if (time < 1 * 60 * 1000) { //小于1分钟
            viewHolder.currentTime.setText("刚刚");
        } else if (60 * 60 * 1000 > time && time > 1 * 60 * 1000) { //小于1小时的
            // Integer division floors, so 150000 ms gives 150000 / 1000 / 60 = 2.
            viewHolder.currentTime.setText(time / 1000 / 60 + "分钟前");
        } else if (60 * 60 * 1000 < time) {   //多于1小时
            // Compares DateUtil.getDate4 of the post time with that of now, both parsed as longs;
            // any nonzero difference switches the row to the getDate5 format.
            Long yeartime = Long.valueOf(DateUtil.getDate4(Long.parseLong(item.getTime())))
                    - Long.valueOf(DateUtil.getDate4(System.currentTimeMillis()));
            if (yeartime != 0) {
                viewHolder.currentTime.setText(DateUtil.getDate5(Long.parseLong(item.getTime())));
            } else {  //今年的
                // When getDate4 matches, DateUtil.format chooses the wording: its 今天 result shows
                // whole hours (7500000 ms gives 2), its 很多天 result shows getDate3, and any other
                // result is shown as returned.
                if (DateUtil.format(Long.parseLong(item.getTime())).equals("今天")) {
                    viewHolder.currentTime.setText(time / (60 * 60 * 1000) + "小时前");
                } else if (DateUtil.format(Long.parseLong(item.getTime())).equals("很多天")) {
                    viewHolder.currentTime.setText(DateUtil.getDate3(Long.parseLong(item.getTime())));
                } else {
                    viewHolder.currentTime.setText(DateUtil.format(Long.parseLong(item.getTime())));
                }
            }
        } else {

            // Reached only when the elapsed time is exactly 60000 or 3600000 ms.
            viewHolder.currentTime.setText(DateUtil.getDate5(Long.parseLong(item.getTime())));
        }

        // Shows the placeholder while loading and the error drawable on failure, with the avatar
        // cropped to a circle.
        Glide.with(context)
                .load(item.getHeadImgUrl()).
                error(R.drawable.store_details_hotcourse_hareimg).
                placeholder(R.drawable.placeholder_icon).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into(viewHolder.headImg);
        // Concatenating with "" passes a CharSequence, so TextView's setText(int) resource-id
        // overload is never chosen.
        viewHolder.commentCount.setText("" + item.getReviewCount());
        viewHolder.goodCount.setText("" + item.getPraiseCount());
        viewHolder.momentsContent.setText(item.getText());
        // Testing the view's text rather than the item also hides the view when the item text is
        // null, because setText shows null as empty.
        if (viewHolder.momentsContent.getText().toString().equals("")) {
            viewHolder.momentsContent.setVisibility(View.GONE);
        } else {
            viewHolder.momentsContent.setVisibility(View.VISIBLE);
        }
        // Only 1 shows the pressed icon; any other value shows the normal one.
        if (item.getIsPraised() == 1) {
            viewHolder.praisImg.setImageResource(R.drawable.parise_press_icon);
        } else {
            viewHolder.praisImg.setImageResource(R.drawable.item_hotdoor_buttom_thumbs);
        }

        viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setHardDown must have run before the avatar is
                // tapped.
                HardDown.harddown(position,item);
            }
        });
        //关注用户设置，不能关注自己
        if(MainApplication.getInstances().getUserInfo() != null){
            // Runs only when user info exists. On the user's own posts follow and more are hidden;
            // on other posts both are shown, with the label chosen by getIsAttend, where 1 means
            // followed.
            if(item.getFromUserId() == MainApplication.getInstances().getUserInfo().getUserId()){
                viewHolder.followUserName.setVisibility(View.GONE);
                viewHolder.more.setVisibility(View.GONE);
            }else{
                viewHolder.more.setVisibility(View.VISIBLE);
                viewHolder.followUserName.setVisibility(View.VISIBLE);
                if(item.getIsAttend() == 1){
                    viewHolder.followUserName.setText("已关注");
                }else{
                    viewHolder.followUserName.setText("关注");
                }
            }
        }else{
            // Without user info the author can't be matched, so follow and more are shown for
            // every post.
            viewHolder.more.setVisibility(View.VISIBLE);
            viewHolder.followUserName.setVisibility(View.VISIBLE);
            if(item.getIsAttend() == 1){
                viewHolder.followUserName.setText("已关注");
            }else{
                viewHolder.followUserName.setText("关注");
            }
        }
        viewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unguarded like the avatar, delete and more callbacks, so setComment must run
                // before a tap.
                comment.comment(position,item);
            }
        });
        viewHolder.thumbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no praise listener the tap does nothing. An item whose getIsPraised is
                // anything other than 0 only gets a toast, and nothing here changes the icon.
                if (listener != null) {
                    if(item.getIsPraised() == 0){
                        listener.praise(position, item);
                    }else {
                        T.showShort(context,"您已经赞过了");
                    }
                }
            }
        });
        viewHolder.followUserName.setOnClickListener(new View.OnClickListener() { //关注用户
            @Override
            public void onClick(View v) {
                // Follow taps are dropped while no listener is set; the same handler runs whether
                // the label reads followed or not.
                if(userAttendListener != null){
                    userAttendListener.userAttend(position,item);
                }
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


    @Override
    public void onItemClick(int position, View v) { //点击到具体图片
        // The index is the tapped grid cell; setting it on the shared config makes the viewer open
        // at that image, using whichever row last assigned config and imageUtils.
        config.setNowThumbnailIndex(position);
        BrowesImageUtils.imageUtils.getTransferee().apply(config).show();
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
                T.showShort(context,"点赞");
                break;
            default:
                break;
        }
    }

    /**
     * The praise and follow callbacks are null-checked before use; comment, HardDown, deleteDt and
     * more are called directly.
     */
    private Listener.PraiseListener listener;  //点赞监听
    private Listener.UserAttendListener userAttendListener;  //关注用户
    private Listener.Comment comment;  //评论
    private Listener.HardDown HardDown;  //头像详情页
    private Listener.DeleteDt deleteDt;  //发表动态删除事件
    private Listener.More more;  //更多



    /**
     * Each setter replaces the callback for every row, including rows already bound, because the
     * click handlers read the field at tap time.
     */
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

       RecyclerView nineimg_rv;
       private final View comment;
       private final View thumbs;

       private final TextView userName;
       private final TextView currentTime;
       private final ImageView headImg;
       private final Button followUserName;


       private final TextView commentCount;
       private final TextView goodCount;
       private final ImageView praisImg;
       private final TextView momentsContent;  //动态文字

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            more = itemView.findViewById(R.id.hotdooritem_buttom_more_content);
            delete_username = itemView.findViewById(R.id.delete_username);
            gzrl = itemView.findViewById(R.id.gzrl);
            scrl = itemView.findViewById(R.id.scrl);
            top = itemView.findViewById(R.id.top);
            nineimg_rv = itemView.findViewById(R.id.hotdoor_nineimg_rv);
            comment = itemView.findViewById(R.id.hotdooritem_buttom_comment_content);
            thumbs = itemView.findViewById(R.id.hotdooritem_buttom_thumbs_content);
            userName = itemView.findViewById(R.id.username);
            currentTime = itemView.findViewById(R.id.current_time);
            headImg = itemView.findViewById(R.id.hotdooritem_top_img);
            followUserName = itemView.findViewById(R.id.follow_username);
            commentCount = itemView.findViewById(R.id.item_comment_count);
            goodCount = itemView.findViewById(R.id.item_good_count);
            praisImg = itemView.findViewById(R.id.hotdooritem_buttom_thumbs);
            momentsContent = itemView.findViewById(R.id.item_moments_content);
        }
    }
}
