/*
 * Binds top-level review entries into rows that show the reviewer's round avatar, name, text and
 * time, each with a nested list of replies. Every bind builds a fresh CommentItemAdapter over the
 * entry's reply list and registers this adapter as its listener, so taps on a reply come back
 * through reviewComment. Taps on the comment text, the avatar or a reply all go to one
 * ReplyListener set through setReplyListener. Until that listener is set, taps do nothing.
 */
package com.zalvovan.turun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.utils.DateUtil;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

public class CommentAdapter extends AdapterDelegate<ReviewListBean.DataBean, CommentAdapter.ViewHolder> implements Listener.ReviewCommentListener  {
    private Context mContext;
    /**
     * Receives all three tap callbacks. A null value means taps are ignored, because each handler
     * checks it first.
     */
    ReplyListener listener;

    public CommentAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position, ReviewListBean.DataBean item) {
        // A new layout manager and reply adapter are made on every bind. This way a recycled row
        // always shows the replies of the entry now bound to it, not those of the entry it showed
        // before.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        holder.commentItemRV.setLayoutManager(manager);
        CommentItemAdapter adapter = new CommentItemAdapter(mContext, item.getReplyList(), item, position);
        adapter.setReviewCommentListener(this);
        holder.commentItemRV.setAdapter(adapter);

        // Loads the avatar cropped to a circle. The placeholder shows while it loads, and the
        // fallback image shows if the load fails.
        Glide.with(mContext).load(item.getFromUserheadImgUrl()).error(R.drawable.store_details_hotcourse_hareimg).placeholder(R.drawable.placeholder_icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.headImg);

        holder.userComment.setText(item.getContent());

        // Runs the item time and the current time through DateUtil.getDate4 and parses both
        // results as numbers, so Long.valueOf throws if either result is not numeric. A zero
        // difference selects the getDate6 format, and any other difference selects getDate7.
        Long yeartime = Long.valueOf(DateUtil.getDate4(item.getTime())) - Long.valueOf(DateUtil.getDate4(System.currentTimeMillis()));
        if (yeartime == 0) {
            holder.time.setText(DateUtil.getDate6(item.getTime()));
        } else {
            holder.time.setText(DateUtil.getDate7(item.getTime()));
        }

        holder.commentUsetName.setText(item.getFromUserName());
        holder.userComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The adapter position captured when this row was bound is passed as both the
                    // first and the third argument.
                    listener.replyContent(position, item, position);

                }
            }
        });
        //頭像事件點擊

        holder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.commentHardDown(item);
                }
            }
        });
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.comment_adapter_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void reviewComment(ReviewListBean.DataBean.ReplyListBean item, ReviewListBean.DataBean db, int num) {
        if (listener != null) {
            listener.secondCommentContent(item, db, num);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView headImg;
        private final TextView userComment;
        private final TextView time;
        private final RecyclerView commentItemRV;
        private final TextView commentUsetName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.comment_head_img);
            time = itemView.findViewById(R.id.comment_time);
            commentItemRV = itemView.findViewById(R.id.comment_item_recycle);
            commentUsetName = itemView.findViewById(R.id.comment_username);
            userComment = itemView.findViewById(R.id.comment_usercommetnnt);


        }
    }

    public void setReplyListener(ReplyListener listener) {
        this.listener = listener;
    }

    public interface ReplyListener {
        public void replyContent(int position, ReviewListBean.DataBean item, int num);

        public void secondCommentContent(ReviewListBean.DataBean.ReplyListBean item, ReviewListBean.DataBean db, int num);

        public void commentHardDown(ReviewListBean.DataBean item);
    }
}
