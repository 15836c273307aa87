/*
 * Shows a bottom popup for one dynamic item: its comments, with pull-to-refresh and paged loading,
 * and a text box for posting a comment or a reply. Each page comes from
 * DiscoveryPresenter.getReviewList into the shared list that feeds the DelegationAdapter; a
 * refresh replaces the list and a load-more appends to it. Reply taps from CommentAdapter set
 * COMMENT_TYPE and the target comment, and the send button passes a login check before
 * commentRequest picks one of three presenter calls by that type. After a top-level comment
 * succeeds, the whole list reloads and the owner is told through commentUpdataNum; after a reply
 * succeeds, only that comment's reply list is fetched again and redrawn.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.CommentAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxLifecycleUtils;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.ReplyListBean;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.DiscoveryContract;
import com.zalvovan.turun.ui.discovery.presenter.DiscoveryPresenter;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.utils.Config;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.kevin.delegationadapter.DelegationAdapter;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * One object takes every event here: it is the presenter's view, the send-button click handler,
 * CommentAdapter's reply callback and the refresh and load-more listener.
 */
public class CommentPopupWindow extends BasePopupWindow implements DiscoveryContract.View, View.OnClickListener, CommentAdapter.ReplyListener, OnLoadMoreListener, OnRefreshListener {


    private String TAG = "CommentPopupWindow";
    private Context context;
    private DiscoveryPresenter presenter;
    private UserDynamic.DataBean item;
    private LoginBean.DataBean userInfo;
    private VideoCompressDialog loadingDialog;
    /**
     * Chooses the request commentRequest sends. bindEvent sets it to 1, the reply callbacks set it
     * to 2 or 3, and it goes back to 1 only after a reply succeeds, so a failed reply can be sent
     * again to the same target.
     */
    private int COMMENT_TYPE;
    private EditText editText;
    /**
     * The top-level comment being replied to; its id is the reply list that updataUserComment
     * fetches again.
     */
    private ReviewListBean.DataBean reviewData;
    /**
     * The reply being answered when COMMENT_TYPE is 3; only that path reads it.
     */
    private ReviewListBean.DataBean.ReplyListBean reviewData2;
    private int position;
    /**
     * Row in list of the top-level comment being replied to, supplied by the adapter callback and
     * used to patch and redraw only that row.
     */
    private int num;
    private DelegationAdapter delegationAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Comments loaded so far, in page order; a refresh clears and refills it, a load-more appends
     * to it.
     */
    private List<ReviewListBean.DataBean> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * 1 for a refresh, 2 for a load-more; read inside the async callback of request to choose
     * between replacing and appending.
     */
    private int REFRESHLAYOUT_TYPE;
    /**
     * 1-based number of the last requested page: onRefresh resets it to 1, onLoadMore adds one,
     * and a failed load-more takes it back so the next try asks for the same page.
     */
    private int page;
    private commentUpdataNum commentListener;
    RecyclerView commentRecycleview;

    /**
     * The base constructor runs first, so the content view exists before bindEvent looks up its
     * children; position is only handed back through commentUpdataNum.
     */
    public CommentPopupWindow(Context context, UserDynamic.DataBean item, int position) {
        super(context);
        this.context = context;
        this.item = item;
        this.position = position;
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
    }

    /**
     * Must be called before a top-level comment succeeds, because that callback uses
     * commentListener without a null check.
     */
    public void setC(commentUpdataNum commentListener) {
        this.commentListener = commentListener;
    }

    // Rejects any input containing emoji / symbol characters
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One match anywhere in the inserted chunk makes filter return an empty string, which
            // drops the whole chunk: pasting a word that holds one emoji inserts nothing.
            // Returning null keeps the input as typed.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };



    // Counts Chinese characters as 2 and all others as 1
    public static int getLength(String value){
        // Example: "ab中" weighs 1 + 1 + 2 = 4. Each char is tested alone, so a char outside the
        // range, such as one half of a surrogate pair, adds 1.
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }


    /**
     * Called once from the constructor. The order matters: the presenter, views and listeners are
     * all wired before autoRefresh, which fires onRefresh and so the first page request.
     */
    private void bindEvent(){
        EventBusUtil.register(context);
        presenter = new DiscoveryPresenter();
        presenter.attachView(this);
        COMMENT_TYPE = 1;
        loadingDialog = new VideoCompressDialog(context);
        // The loading dialog can't be closed by a tap outside, so it stays until a request
        // callback dismisses it.
        loadingDialog.setAllowDismissWhenTouchOutside(false);
        userInfo = MainApplication.getInstances().getUserInfo();
        commentRecycleview = findViewById(R.id.comment_recycleview);
        refreshLayout = findViewById(R.id.comment_refreshlayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        commentRecycleview.setLayoutManager(layoutManager);
        editText = findViewById(R.id.comment_text);
        editText.setFilters(new InputFilter[] { inputFilter });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: 50 Chinese chars were accepted (weight 100, editNum 50). Typing "a"
                // gives weight 101, so cut starts at 50 and the loop finds that weight 100 fits.
                // The text is reset to those 50 chars with the cursor at 50, and the re-run sees
                // weight 100 and stores editNum 50.
                if(getLength(editable.toString()) > 100){
                    T.showShort(context , "已超出最大字数限制");
                    // Keeps at most the first editNum chars of the new text, shortened until it
                    // fits. The setText call runs afterTextChanged again on the cut text.
                    int cut = Math.min(editNum, editable.length());
                    while (getLength(editable.toString().substring(0, cut)) > 100) {
                        cut--;
                    }
                    editText.setText(editable.toString().substring(0, cut));
                    editText.setSelection(cut);
                }else{
                    // Keeps the char count of the last text that fit; the branch above uses it as
                    // the starting point for cut.
                    editNum = editable.toString().length();
                }
            }
        });
        delegationAdapter = new DelegationAdapter();
        commentAdapter = new CommentAdapter(getContext());
        commentAdapter.setReplyListener(this);
        delegationAdapter.addDelegate(commentAdapter);
        commentRecycleview.setAdapter(delegationAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(context));
        refreshLayout.setRefreshFooter(new BallPulseFooter(context));
        // This fires onRefresh, which loads page 1, so the listeners set above must already be in
        // place.
        refreshLayout.autoRefresh();
        findViewById(R.id.comment_send).setOnClickListener(this);
        findViewById(R.id.comment_text).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(Event event) {
        if(event != null) {
            // Only events with tab code 17 are handled, and only by logging their data.
            if(event.getTabCode() == 17){
                Log.i(TAG, "onEventBus: " + event.getData());
            }
        }
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.comment_popupwindow_layout);
    }

    /**
     * Starts at 100. Field initializers run before the constructor body, so this value is in place
     * when bindEvent attaches the text watcher.
     */
    private int editNum = 100;
    @Override
    protected Animation onCreateShowAnimation() {
        // Slides from offset 1 to 0 over 500 ms when shown; the dismiss animation runs the same
        // path in reverse.
        return getTranslateVerticalAnimation(1F, 0F, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0F, 1F, 500);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorLoading() {

    }

    @Override
    public void emptyLoading() {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // The context passed to the constructor must be a LifecycleOwner or this cast throws
        // ClassCastException; requests are bound to that owner's lifecycle.
        return RxLifecycleUtils.bindLifecycle((LifecycleOwner) context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_send:
                // When the stored login flag is false, a prompt is shown and nothing is sent; its
                // confirm button opens LoginActivity.
                if(!SPUtils.getInstance().getBoolean("loginflag" , false)){
                    NoLoginDialog nld = new NoLoginDialog(context);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(context , LoginActivity.class);
                            context.startActivity(intent);
                        }
                    });
                    nld.show();
                    return;
                }
               // Read again because the user may have logged in through the prompt after the popup
               // was built.
               userInfo = MainApplication.getInstances().getUserInfo();
                if(editText.getText().toString().equals("")){
                    T.showShort(context , "回复内容不能为空");
                    return;
                }
                // Catches text made only of spaces, which passes the empty check above.
                if(TextUtils.isEmpty(editText.getText().toString().trim())){
                    T.showShort(context , "回复内容不能为空");
                    return;
                }
                // Each success and failure callback in commentRequest dismisses this dialog.
                loadingDialog.showPopupWindow();
               commentRequest();
                break;
        }
    }

    @Override
    public void replyContent(int postion ,ReviewListBean.DataBean data , int num) {
        // The next send becomes a reply to data, and num records that comment's row for the
        // refetch after success.
        editText.setHint("回复" + data.getFromUserName());
        COMMENT_TYPE = 2;
        reviewData = data;
        this.num = num;
    }

    @Override
    public void secondCommentContent(ReviewListBean.DataBean.ReplyListBean item , ReviewListBean.DataBean db , int num) {
        // The next send becomes a reply to a reply: item is the reply being answered, db its
        // top-level comment, and num that comment's row.
        editText.setHint("回复" + item.getFromUserName());
        COMMENT_TYPE = 3;
        reviewData2 = item;
        reviewData = db;
        this.num = num;
    }

    @Override
    public void commentHardDown(ReviewListBean.DataBean data) {

    }

    // 1: comment on the dynamic, 2: reply to a comment, otherwise: reply to a reply
    private void commentRequest(){
        if(COMMENT_TYPE == 1){
            presenter.getuserReview(userInfo.getUserId() , item.getId()  , editText.getText().toString() , new RequestListener() {
                @Override
                public void onSuccess(Object data) {
                    BaseResponse response = (BaseResponse) data;
                    loadingDialog.dismiss();
                    if(response.status.equals("0")){
                        editText.setText("");
                        editText.setHint("你有什么想对Ta说的呢");
                        Log.i(TAG, "onSuccess: " + response.toString());
                        // The count is raised on the shared item, and that same item goes to the
                        // listener so the caller can update its row. autoRefresh then reloads from
                        // page 1 to show the new comment.
                        item.setReviewCount(item.getReviewCount() + 1);
                        commentListener.uodataComment(position , item);
                        refreshLayout.autoRefresh();
                    }else{
                        T.showShort(context , response.msg);
                    }
                }
                @Override
                public void onFailure(String msg) {
                    loadingDialog.dismiss();
                    T.showShort(context , msg);
                }
            });
        }else if(COMMENT_TYPE == 2){
            // Sends the top-level comment's message id, id and author id along with the text.
            presenter.userReRly(userInfo.getUserId() , reviewData.getMsgId()  , editText.getText().toString() , reviewData.getId() , reviewData.getFromUserId() , new RequestListener() {
                @Override
                public void onSuccess(Object data) {
                    BaseResponse response = (BaseResponse) data;
                    loadingDialog.dismiss();
                    if(response.status.equals("0")){
                        editText.setText("");
                        editText.setHint("你有什么想对Ta说的呢");
                        COMMENT_TYPE = 1;
                        Log.i(TAG, "onSuccess: " + response.toString());
                        updataUserComment();
                    }else{
                        T.showShort(context , response.msg);
                    }
                }
                @Override
                public void onFailure(String msg) {
                    loadingDialog.dismiss();
                    T.showShort(context , msg);
                }
            });
        }else {
            // Mixes both targets: the reply's message id and author id, but the top-level
            // comment's id, so updataUserComment fetches replies again under that top-level
            // comment.
            presenter.userReRly(userInfo.getUserId() , reviewData2.getMsgId()  , editText.getText().toString() , reviewData.getId() , reviewData2.getFromUserId() , new RequestListener() {
                @Override
                public void onSuccess(Object data) {
                    BaseResponse response = (BaseResponse) data;
                    loadingDialog.dismiss();
                    if(response.status.equals("0")){
                        editText.setText("");
                        editText.setHint("你有什么想对Ta说的呢");
                        COMMENT_TYPE = 1;
                        Log.i(TAG, "onSuccess: " + response.toString());
                        updataUserComment();
                    }else{
                        T.showShort(context , response.msg);
                    }
                }
                @Override
                public void onFailure(String msg) {
                    loadingDialog.dismiss();
                    T.showShort(context , msg);
                }
            });
        }
    }


    /**
     * Fetches all replies of reviewData and puts them on row num. Only status 0 changes anything;
     * a failure leaves the list as it was.
     */
    public void updataUserComment(){
        presenter.getReplyList(reviewData.getId() , new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                ReplyListBean listBean = (ReplyListBean) data;
                if(listBean.getStatus() == 0){

                    list.get(num).setReplyList(listBean.getData());
                    delegationAdapter.notifyItemChanged(num);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        REFRESHLAYOUT_TYPE = 2;
        page++;
        request(refreshLayout);
    }


    private void request(RefreshLayout refreshLayout) {
        // Cleared on every request, so load-more works again after an earlier page came back
        // short.
        refreshLayout.setNoMoreData(false);
        presenter.getReviewList(item.getId(),page, Config.PAGE_NUMBER, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                ReviewListBean reviewListBean = (ReviewListBean) data;

                // A refresh replaces the whole list and hands it to the adapter again; a short
                // first page does not switch load-more off here.
                if (REFRESHLAYOUT_TYPE == 1) {
                    list.clear();
                    list.addAll(reviewListBean.getData());
                    delegationAdapter.setDataItems(list);
                    refreshLayout.finishRefresh();
                } else {
                    // size is the count before appending. It is both the insert start and the
                    // scroll target, so the first new comment comes into view.
                    int size = list.size();
                    list.addAll(reviewListBean.getData());
                    delegationAdapter.notifyItemRangeInserted(size, reviewListBean.getData().size());
                    commentRecycleview.scrollToPosition(size);
                    // A page shorter than Config.PAGE_NUMBER is taken as the last one and ends
                    // further load-more.
                    if (reviewListBean.getData().size() < Config.PAGE_NUMBER) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                Log.i(TAG, "onSuccess: " + reviewListBean.toString());
            }

            @Override
            public void onFailure(String msg) {
                // A failed refresh keeps the current list; a failed load-more steps page back by
                // one.
                if (REFRESHLAYOUT_TYPE == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        REFRESHLAYOUT_TYPE = 1;
        page = 1;
        request(refreshLayout);
    }



    /**
     * Called after a top-level comment succeeds, with the constructor's position and the item
     * whose review count was just raised.
     */
    public interface commentUpdataNum{
        void uodataComment(int position , UserDynamic.DataBean item);
    }

}
