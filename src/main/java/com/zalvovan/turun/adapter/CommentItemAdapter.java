/*
 * Shows the replies under one review entry, each as a single coloured line naming who replied to
 * whom, followed by the reply text. It keeps the parent entry and that entry's row position, so a
 * tap on a reply can be reported with both of them to the ReviewCommentListener set through
 * setReviewCommentListener.
 */
package com.zalvovan.turun.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.ui.discovery.contract.Listener;
import com.zalvovan.turun.utils.EventBusUtil;

import java.util.List;

class CommentItemAdapter extends RecyclerView.Adapter<CommentItemAdapter.ViewHolder> {


    private List<ReviewListBean.DataBean.ReplyListBean> replyList;
    private Context mContext;
    private Listener.ReviewCommentListener listener;
    private int num;
    private ReviewListBean.DataBean db;

    public CommentItemAdapter(Context mContext, List<ReviewListBean.DataBean.ReplyListBean> replyList, ReviewListBean.DataBean db, int num) {
        this.mContext = mContext;
        this.replyList = replyList;
        this.db = db;
        this.num = num;
        // Passes the context to EventBusUtil.register on every construction, and CommentAdapter
        // builds one of these adapters each time it binds a row.
        EventBusUtil.register(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_item_adapter_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // User-supplied names and content are escaped before they go into the markup, so only the
        // font tags written here are interpreted. For example, a name of a<b> is shown as the
        // literal text a<b> and does not start bold text. The two names use the first colour, and
        // the 回复 connector and the colon-prefixed content use the second.
        String html = "<font color = #5a89b0>" + escapeHtml(replyList.get(i).getFromUserName()) + "</font><font color = #666666>回复</font><font color = #5a89b0>" + escapeHtml(replyList.get(i).getUserName()) + "</font><font color = #666666>:" + escapeHtml(replyList.get(i).getContent()) + "</font>";
        viewHolder.itemUserName.setText(Html.fromHtml(html));

        viewHolder.commentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.reviewComment(replyList.get(i), db, num);
                }
            }
        });
    }

    // Escapes user text so it is shown literally instead of being parsed as markup
    private static String escapeHtml(String value) {
        // String.valueOf turns a null field into the text null, so a missing name or content shows
        // as that word instead of throwing.
        return TextUtils.htmlEncode(String.valueOf(value));
    }


    @Override
    public int getItemCount() {
        // A null reply list counts as empty.
        return replyList == null ? 0 : replyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView itemUserName;
        private final View commentContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemUserName = itemView.findViewById(R.id.comment_itemrecycle_username);
            commentContent = itemView.findViewById(R.id.item_comment_content);
        }
    }

    public void setReviewCommentListener(Listener.ReviewCommentListener listener) {
        this.listener = listener;
    }

}
