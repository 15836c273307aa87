/*
 * Shows one short video from a serialized feed item, with like, follow and comment controls, plus
 * a slide-in comment panel that pages through comments and their replies. initView reads the item
 * and its list position from the launching Intent, fills the header, starts looping playback
 * through the cache proxy, and calls initpl to set up the comment list. Like and follow call the
 * REST API through RxJava, update the shared item db on success, and call remoteItem so the caller
 * gets the changed item and its position as the activity result. Posting a comment takes two
 * steps: btn2 or a reply callback sets COMMENT_TYPE and the target comment fields, then the
 * dialog's send callback stores the text and calls commentRequest, which branches on that type.
 * The playback position is saved in onPause and restored in onResume.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.CommentAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.ReplyListBean;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.soft.SoftKeyBoardListener;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.Config;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.video2.VideoDetailInfo2;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.NoLoginDialog;
import com.zalvovan.turun.view.SendTextDialog;
import com.zalvovan.turun.view.ShapeImageView;
import com.zalvovan.turun.view.VideoPlayer;
import com.kevin.delegationadapter.DelegationAdapter;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频详情
 */
public class VideoPlayActivity2 extends BaseActivity implements CommentAdapter.ReplyListener, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.toolbar_headImg)
    ShapeImageView toolbarHeadImg;
    @Bind(R.id.toolbar_username)
    TextView toolbarUsername;
    @Bind(R.id.toolbar_flow)
    Button toolbarFlow;
    @Bind(R.id.discovery_videoplay)
    VideoPlayer videoPlayer;
    @Bind(R.id.hotdooritem_buttom_thumbs)
    ImageView hotdooritemButtomThumbs;
    @Bind(R.id.hotdooritem_buttom_comment)
    ImageView hotdooritemButtomComment;
    @Bind(R.id.praisecount)
    TextView praisecount;
    @Bind(R.id.commentcount)
    TextView commentcount;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.ic1)
    View ic1;
    @Bind(R.id.ic2)
    View ic2;
    @Bind(R.id.btn_tv)
    RelativeLayout btn_tv;
    @Bind(R.id.fx_pl)
    RelativeLayout fx_pl;
    @Bind(R.id.comment_refreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.comment_recycleview)
    RecyclerView comment_recycleview;

    /**
     * The feed item being shown, taken from the "item" extra. initView dereferences it at once, so
     * that extra is required. Its fields are updated in place after likes, follows and new
     * comments, and remoteItem sends it back.
     */
    private UserDynamic.DataBean db;
    /**
     * Launch mode from the "type" extra, defaulting to 0. When it is 2, taps on the author's
     * avatar do not open a profile, whether in the header or in the comment list.
     */
    private int type;
    /**
     * Index of the item in the caller's list, from the "position" extra, returned unchanged by
     * remoteItem.
     */
    private int position;

    private boolean startVedio = true;
    /**
     * Playback position in milliseconds, saved by onPause and sought to in onResume. It starts at
     * 0.
     */
    int currentTime;

    /**
     * Set by the video_comment click and called after a top-level comment succeeds, with position2
     * and item, so the header's comment count follows the new total.
     */
    public BackInter backinter;
    /**
     * Item whose comments the panel shows, set by showPl. Comment loading and top-level posts use
     * its id, and when the panel is opened from video_comment it is the same object as db.
     */
    private UserDynamic.DataBean item;
    public int position2;
    /**
     * Row index in list of the comment whose replies were answered, used by updataUserComment to
     * refresh that row.
     */
    private int num;
    /**
     * The current send dialog. A new one is created for each compose, and the keyboard listener
     * dismisses whichever one is current.
     */
    SendTextDialog std;
    /**
     * Text from the last send, which commentRequest reads.
     */
    private String sentStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play2;
    }

    @Override
    public void initView() {
        // The spacer view is sized to the status bar height so the content starts below it. The
        // cast requires topview's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();
        Intent intent = getIntent();
        db = (UserDynamic.DataBean) intent.getSerializableExtra("item");
        EventBusUtil.register(this);
        type = intent.getIntExtra("type", 0);
        // The follow button is hidden when the user id stored in preferences equals the author's
        // id, which is the case when viewing your own video. With no stored id, the default 0 is
        // compared.
        if (SPUtils.getInstance().getInt("userId", 0) == db.getFromUserId()) {
            toolbarFlow.setVisibility(View.GONE);
        } else {
            toolbarFlow.setVisibility(View.VISIBLE);
        }
        String hardImg = intent.getStringExtra("img");
        position = intent.getIntExtra("position", 0);
        // Glide loads the avatar URL from the "img" extra, cropped to a circle, and shows the same
        // fallback drawable while loading and on error.
        Glide.with(this).load(hardImg)
                .error(R.drawable.store_details_hotcourse_hareimg)
                .placeholder(R.drawable.store_details_hotcourse_hareimg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(toolbarHeadImg);
        // Counts are concatenated onto an empty string because TextView.setText(int) would treat a
        // bare int as a resource id.
        praisecount.setText("" + db.getPraiseCount());
        commentcount.setText("" + db.getReviewCount());
        text.setText(db.getText());
        // isPraised and isAttend are flags where 1 means liked or followed. Any other value shows
        // the unset state.
        if (db.getIsPraised() == 1) {
            hotdooritemButtomThumbs.setImageResource(R.drawable.parise_press_icon);
        } else {
            hotdooritemButtomThumbs.setImageResource(R.drawable.item_hotdoor_buttom_thumbs_write);
        }
        toolbarUsername.setText(db.getUserName());
        if (db.getIsAttend() == 1) {
            toolbarFlow.setText("已关注");
        } else {
            toolbarFlow.setText("关注");
        }
        VideoDetailInfo2 info = new VideoDetailInfo2();
        info.type = db.getMode();
        info.videoPath = db.getVideoUrl();

        // The video URL goes through the app's shared HttpProxyCacheServer, whose proxy URL lets
        // the videocache library serve and cache the stream locally.
        HttpProxyCacheServer proxy = MainApplication.getInstances().getProxy();
        String proxyUrl = proxy.getProxyUrl(info.videoPath);
        videoPlayer.setVideoPath(proxyUrl);
        videoPlayer.setZOrderOnTop(true);
        videoPlayer.setZOrderMediaOverlay(true);
        // The progress bar stays visible until onPrepared hides it.
        progressBar.setVisibility(View.VISIBLE);

        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        mediaController.setMediaPlayer(videoPlayer);
        videoPlayer.setMediaController(mediaController);
        videoPlayer.start();
        videoPlayer.requestFocus();
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                // After onResume seeks back to the saved position, this listener restarts playback
                // if it is not running, since onPause left the player paused.
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        if (!videoPlayer.isPlaying()) {
                            videoPlayer.start();
                        }
                    }
                });
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {

                    }
                });
            }
        });

        // The player's start and pause events drive UIhandler: start begins its 10 ms message loop
        // and pause stops it.
        videoPlayer.setOnStatueListener(new VideoPlayer.onStatueListener() {
            @Override
            public void onStart() {
                UIhandler.sendEmptyMessage(1);
            }

            @Override
            public void onPause() {
                UIhandler.sendEmptyMessage(0);
            }
        });
        // Restarting on completion makes the video loop indefinitely.
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoPlayer.start();
                videoPlayer.requestFocus();
            }
        });

        // The network check runs on a plain thread, and only the toast is posted back with
        // runOnUiThread, because a toast needs a thread with a Looper.
        new Thread() {
            @Override
            public void run() {
                boolean netWork = AppConstant.isNetWork();
                if (!netWork) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(VideoPlayActivity2.this, "连接失败 请检查网络");
                        }
                    });
                }
            }
        }.start();
        // The comment panel's list, refresh layout and keyboard listener are set up last, once the
        // views are bound.
        initpl();
    }

    /**
     * Formats milliseconds as mm:ss. For 125000 ms, second is 125, mm is 125 % 3600 / 60 = 2 and
     * ss is 5, giving 02:05. hh is computed but not printed, so 3725000 ms also shows 02:05.
     */
    public void changeTime(TextView tv, int time) {
        int second = time / 1000;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        @SuppressLint("DefaultLocale") String str = String.format("%02d:%02d", mm, ss);
        tv.setText(str);
    }

    /**
     * Seeks back to the position saved by onPause. The seek-complete listener installed in
     * onPrepared then resumes playback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.seekTo(currentTime);
    }

    /**
     * Records the position before pausing so onResume can return to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        currentTime = videoPlayer.getCurrentPosition();
        videoPlayer.pause();
    }

    /**
     * Handles the header, like, comment and panel-toggle clicks, switching on the view id.
     */
    @OnClick({R.id.back_btn, R.id.toolbar_headImg, R.id.toolbar_flow, R.id.show, R.id.video_like, R.id.video_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.toolbar_headImg:
                // In launch type 2, the avatar tap does nothing.
                if(type==2){
                    return;
                }
                Intent intent = new Intent(this, UserDiscoveryActivity.class);
                intent.putExtra("userId", db.getFromUserId());
                startActivity(intent);
                break;
            case R.id.toolbar_flow:
                // When not logged in, a dialog offers to open LoginActivity and no follow request
                // is sent.
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    final NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(VideoPlayActivity2.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                    return;
                }
                // This local type shadows the field. 2 asks the server to unfollow an author
                // already followed, 1 to follow. For example, isAttend 1 gives 2, and on success
                // isAttend becomes 0 and the button shows the unfollowed label.
                final int type = db.getIsAttend() == 1 ? 2 : 1;
                Flowable<BaseResponse> ff = RetrofitClient.getInstance().getApi().userAttend(SPUtils.getInstance().getInt("userId", 0), type, db.getFromUserId());
                ff.compose(RxScheduler.Flo_io_main())
                        .compose(RxScheduler.Flo_io_main())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {
                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {
                                // Status "0" means success. Any other status shows the server's
                                // msg and leaves db unchanged.
                                if (baseResponse.status.equals("0")) {
                                    if (type == 1) {
                                        db.setIsAttend(1);
                                    } else {
                                        db.setIsAttend(0);
                                    }
                                    if (db.getIsAttend() == 1) {
                                        toolbarFlow.setText("已关注");
                                    } else {
                                        toolbarFlow.setText("关注");
                                    }
                                    // Publishes the changed item so the caller sees the new follow
                                    // state when this screen closes.
                                    remoteItem();
                                } else {
                                    T.showShort(VideoPlayActivity2.this, (baseResponse).msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                T.showShort(VideoPlayActivity2.this, AppConstant.getErrorMessage(throwable));
                            }
                        });
                break;
            case R.id.show:
                // ic1's visibility decides the toggle, and ic1, ic2 and btn_tv change together.
                if (ic1.getVisibility() == View.VISIBLE) {
                    ic1.setVisibility(View.GONE);
                    ic2.setVisibility(View.GONE);
                    btn_tv.setVisibility(View.GONE);
                } else {
                    ic1.setVisibility(View.VISIBLE);
                    ic2.setVisibility(View.VISIBLE);
                    btn_tv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.video_like:
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    final NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(VideoPlayActivity2.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                    return;
                }
                // A like cannot be undone here: a second tap only shows a toast and sends nothing.
                if (db.getIsPraised() == 1) {
                    T.showShort(this, "您已经赞过了");
                    return;
                }
                Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userPraise(SPUtils.getInstance().getInt("userId", 0), db.getId());
                f.compose(RxScheduler.Flo_io_main())
                        .compose(RxScheduler.Flo_io_main())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {
                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {
                                if (baseResponse.status.equals("0")) {
                                    // The count is raised locally instead of reloaded, so 7
                                    // becomes 8 once the status is "0".
                                    db.setPraiseCount(db.getPraiseCount() + 1);
                                    db.setIsPraised(1);
                                    praisecount.setText("" + db.getPraiseCount());
                                    hotdooritemButtomThumbs.setImageResource(R.drawable.parise_press_icon);
                                    remoteItem();
                                } else {
                                    T.showShort(VideoPlayActivity2.this, baseResponse.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                T.showShort(VideoPlayActivity2.this, AppConstant.getErrorMessage(throwable));
                            }
                        });
                break;
            case R.id.video_comment:
                // The callback copies the comment count from the panel's item back into db and
                // refreshes the label. Because showPl receives db itself, item and db are the same
                // object.
                setBackinter(new BackInter() {
                    @Override
                    public void backItem(int position, UserDynamic.DataBean item) {
                        db.setReviewCount(item.getReviewCount());
                        commentcount.setText(""+ db.getReviewCount());
                        remoteItem();
                    }
                });
                // Opens the comment panel for this item, passing the caller's position through as
                // position2.
                showPl(position, db);
                break;
        }
    }

    /**
     * Unregisters from the event bus that initView registered with, before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    /**
     * Stores the caller's list position and the current db as RESULT_OK data. It does not finish
     * the activity, so the result is delivered when the activity ends, carrying the values of the
     * last call.
     */
    public void remoteItem(){
        Intent intent = new Intent();
        intent.putExtra("position",position);
        intent.putExtra("item",db);
        setResult(RESULT_OK,intent);
    }
    /**
     * Back first closes the comment panel if it is open and consumes the key. Otherwise finish is
     * called and the key still reaches the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fx_pl.getVisibility() == View.VISIBLE) {
                fx_pl.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets the comment panel report an item with a changed comment count back to whoever opened
     * it.
     */
    public interface BackInter {
        void backItem(int position, UserDynamic.DataBean item);
    }

    /**
     * btn2 always posts a top-level comment: it sets COMMENT_TYPE to 1 before opening the dialog,
     * as do showPl and each successful reply.
     */
    @OnClick({R.id.btn2, R.id.btn3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn2:
                // When not logged in, the login screen is offered and no send dialog opens.
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    final NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(VideoPlayActivity2.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                    return;
                }
                COMMENT_TYPE = 1;
                std = new SendTextDialog(this);
                // When send fires, the dialog closes, the keyboard is toggled away, and the text
                // goes to commentRequest through sentStr.
                std.setStDinter(new SendTextDialog.STDinter() {
                    @Override
                    public void send(String str) {
                        std.dismiss();
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(0, 0);
                        sentStr = str;
                        commentRequest();
                    }
                });
                std.showPopupWindow();
                // toggleSoftInput flips the keyboard state. This call raises the keyboard for the
                // dialog just shown, and the call in send lowers it.
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.btn3:
                // btn3 only hides the comment panel. Its list stays loaded until the next showPl
                // clears it.
                fx_pl.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void setBackinter(BackInter backinter) {
        this.backinter = backinter;
    }

    /**
     * Opens the panel for item. It clears the old comments at once so none from a previous item
     * show, resets the posting mode, and triggers onRefresh through autoRefresh to load page 1.
     */
    public void showPl(int position, UserDynamic.DataBean item) {
        fx_pl.setVisibility(View.VISIBLE);
        this.position2 = position;
        this.item = item;
        this.COMMENT_TYPE = 1;
        list.clear();
        delegationAdapter.setDataItems(list);
        smartRefreshLayout.autoRefresh();
    }

    private DelegationAdapter delegationAdapter;
    private CommentAdapter commentAdapter;

    /**
     * Builds the comment list with CommentAdapter as the only delegate, which reports reply and
     * avatar taps back here through ReplyListener. This activity also serves as the refresh and
     * load-more listener.
     */
    public void initpl() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        comment_recycleview.setLayoutManager(layoutManager);
        delegationAdapter = new DelegationAdapter();
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setReplyListener(this);
        delegationAdapter.addDelegate(commentAdapter);
        comment_recycleview.setAdapter(delegationAdapter);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setRefreshHeader(new MRefreshHeader(this));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(this));

        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard dismisses the current send dialog, so closing the keyboard
                // closes the compose dialog along with it.
                std.dismiss();
            }
        });
    }

    /**
     * Top-level comment targeted by a reply in modes 2 and 3. Its msgId and id go into the reply
     * request, and its id selects the replies reloaded afterwards.
     */
    private ReviewListBean.DataBean reviewData;
    /**
     * Reply being answered in mode 3, whose author becomes the reply's target user.
     */
    private ReviewListBean.DataBean.ReplyListBean reviewData2;

    /**
     * Starts a reply to a top-level comment. It records the comment and its row index, sets mode
     * 2, and opens a send dialog whose setEt text is a reply prefix followed by the commenter's
     * name. The postion parameter is not used.
     */
    @Override
    public void replyContent(final int postion, ReviewListBean.DataBean data, int num) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            final NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(VideoPlayActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        COMMENT_TYPE = 2;
        reviewData = data;
        this.num = num;
        std = new SendTextDialog(this);
        std.setStDinter(new SendTextDialog.STDinter() {
            @Override
            public void send(String str) {
                std.dismiss();
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.toggleSoftInput(0, 0);
                sentStr = str;
                commentRequest();
            }
        });
        std.setEt("回复" + data.getFromUserName());
        std.showPopupWindow();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Starts a reply to a reply. The parameter db is the parent comment and shadows the field db.
     * Mode 3 sends the parent's ids but targets item's author, and num is the parent's row, so the
     * refreshed replies land there.
     */
    @Override
    public void secondCommentContent(ReviewListBean.DataBean.ReplyListBean item, ReviewListBean.DataBean db, int num) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            final NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(VideoPlayActivity2.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        COMMENT_TYPE = 3;
        reviewData2 = item;
        reviewData = db;
        this.num = num;
        std = new SendTextDialog(this);
        std.setStDinter(new SendTextDialog.STDinter() {
            @Override
            public void send(String str) {
                std.dismiss();
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.toggleSoftInput(0, 0);
                sentStr = str;
                commentRequest();
            }
        });
        std.setEt("回复" + item.getFromUserName());
        std.showPopupWindow();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens the profile of the tapped commenter, except in launch type 2 when that commenter is
     * the video's author.
     */
    @Override
    public void commentHardDown(ReviewListBean.DataBean data) {
        if(type==2){
            if(db.getFromUserId()==data.getFromUserId()){
                return;
            }
        }
        Intent intent = new Intent(this, UserDiscoveryActivity.class);
        intent.putExtra("userId", data.getFromUserId());
        startActivity(intent);
    }

    /**
     * Current comment page, counted from 1. onRefresh resets it and onLoadMore advances it.
     */
    private int page;//评论回复分页
    /**
     * The same instance is cleared and refilled but never reassigned, and it is the list handed to
     * delegationAdapter.
     */
    private List<ReviewListBean.DataBean> list = new ArrayList<>();

    //this is refresh
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // Loads page 1 of item's comments, Config.PAGE_NUMBER per page, replaces the whole list,
        // and re-enables load-more. On error it shows a toast and marks the refresh failed,
        // keeping the current rows.
        page = 1;
        refreshLayout.setNoMoreData(false);
        Flowable<ReviewListBean> rlb = RetrofitClient.getInstance().getApi().getReviewList(item.getId(), page, Config.PAGE_NUMBER);
        rlb.compose(RxScheduler.Flo_io_main())
                .compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReviewListBean>() {
                    @Override
                    public void accept(ReviewListBean baseResponse) throws Exception {
                        ReviewListBean reviewListBean = baseResponse;
                        list.clear();
                        list.addAll(reviewListBean.getData());
                        delegationAdapter.setDataItems(list);
                        refreshLayout.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(VideoPlayActivity2.this, AppConstant.getErrorMessage(throwable));
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    //this is loadmore
    @Override
    public void onLoadMore(final RefreshLayout refreshLayout) {
        // Requests the next page. page is advanced before the call and undone on error, so after a
        // failed page 3 it is back to 2 and the retry asks for 3 again.
        page++;
        Flowable<ReviewListBean> rlb = RetrofitClient.getInstance().getApi().getReviewList(item.getId(), page, Config.PAGE_NUMBER);
        rlb.compose(RxScheduler.Flo_io_main())
                .compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReviewListBean>() {
                    @Override
                    public void accept(ReviewListBean baseResponse) throws Exception {
                        ReviewListBean reviewListBean = baseResponse;
                        // Only the appended range is notified. With 10 rows and 10 new ones, rows
                        // 10 to 19 are inserted and the list scrolls to row 10, the first new
                        // comment.
                        int size = list.size();
                        list.addAll(reviewListBean.getData());
                        delegationAdapter.notifyItemRangeInserted(size, list.size() - size);
                        comment_recycleview.scrollToPosition(size);
                        refreshLayout.finishLoadMore();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(VideoPlayActivity2.this, AppConstant.getErrorMessage(throwable));
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private SoftKeyBoardListener softKeyBoardListener;
    private static final String TAG = "V2";
    /**
     * Posting mode read by commentRequest: 1 is a top-level comment on item, 2 a reply to
     * reviewData, and 3 a reply to reviewData2 under reviewData. Any value other than 1 or 2 takes
     * the mode 3 path.
     */
    private int COMMENT_TYPE;

    /**
     * Sends sentStr according to COMMENT_TYPE. The user id comes from MainApplication's user info,
     * not from preferences.
     */
    private void commentRequest() {
        if (COMMENT_TYPE == 1) {

            // A top-level comment on item. item and backinter are assigned when the panel is
            // opened through video_comment.
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().getuserReview(MainApplication.getInstances().getUserInfo().getUserId(), item.getId(), sentStr);
            f.compose(RxScheduler.Flo_io_main())
                    .compose(RxScheduler.Flo_io_main())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            if (baseResponse.status.equals("0")) {
                                std.setEt("你有什么想对Ta说的呢");
                                Log.i(TAG, "onSuccess: " + baseResponse.toString());
                                // On success the count is raised locally, the list reloads from
                                // page 1 to show the new comment, and backinter pushes the count
                                // to the header and the activity result.
                                item.setReviewCount(item.getReviewCount() + 1);
                                smartRefreshLayout.autoRefresh();
                                backinter.backItem(position2, item);
                            } else {
                                T.showShort(VideoPlayActivity2.this, (baseResponse).msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            T.showShort(VideoPlayActivity2.this, AppConstant.getErrorMessage(throwable));
                        }
                    });
        } else if (COMMENT_TYPE == 2) {//回复评论
            // Reply to a top-level comment. The arguments are the comment's msgId, the text, the
            // comment id and the commenter as target user.
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userReRly(MainApplication.getInstances().getUserInfo().getUserId(),
                    reviewData.getMsgId(), sentStr, reviewData.getId(), reviewData.getFromUserId());
            f.compose(RxScheduler.Flo_io_main())
                    .compose(RxScheduler.Flo_io_main())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            if (baseResponse.status.equals("0")) {
                                std.setEt("你有什么想对Ta说的呢");
                                COMMENT_TYPE = 1;
                                Log.i(TAG, "onSuccess: " + baseResponse.toString());
                                // Only the answered comment's replies are reloaded, not the whole
                                // list.
                                updataUserComment();
                            } else {
                                T.showShort(VideoPlayActivity2.this, (baseResponse).msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            T.showShort(VideoPlayActivity2.this, AppConstant.getErrorMessage(throwable));
                        }
                    });
        } else {//回复评论下的回复
            // Same request as mode 2, except the target user is the author of the reply being
            // answered.
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userReRly(MainApplication.getInstances().getUserInfo().getUserId(),
                    reviewData.getMsgId(), sentStr, reviewData.getId(), reviewData2.getFromUserId());
            f.compose(RxScheduler.Flo_io_main())
                    .compose(RxScheduler.Flo_io_main())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            if (baseResponse.status.equals("0")) {
                                std.setEt("你有什么想对Ta说的呢");
                                COMMENT_TYPE = 1;
                                Log.i(TAG, "onSuccess: " + baseResponse.toString());
                                updataUserComment();
                            } else {
                                T.showShort(VideoPlayActivity2.this, baseResponse.msg);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            T.showShort(VideoPlayActivity2.this, AppConstant.getErrorMessage(throwable));
                        }
                    });
        }
    }

    /**
     * Fetches the replies of reviewData and swaps them into row num of list, so num must still
     * index that comment. The status checked here is numeric 0, unlike the string status of
     * BaseResponse, and errors are ignored without a toast.
     */
    public void updataUserComment() {
        Flowable<ReplyListBean> f = RetrofitClient.getInstance().getApi().getReplyList(reviewData.getId());
        f.compose(RxScheduler.Flo_io_main())
                .compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReplyListBean>() {
                    @Override
                    public void accept(ReplyListBean baseResponse) throws Exception {
                        if (baseResponse.getStatus() == 0) {
                            list.get(num).setReplyList(baseResponse.getData());
                            delegationAdapter.notifyItemChanged(num);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Applies sticky events posted elsewhere. A changed copy of this item, matched by id,
     * refreshes the counts and the like icon, and a follow-state event sets the button label.
     */
    @Override
    public void onStickyEventBus(Event event) {
        super.onStickyEventBus(event);
        if (event.getTabCode() == EventCode.USERDISCOVERY_DETAILS) {
            // This local db shadows the field, and this.db is the item on screen.
            UserDynamic.DataBean db = (UserDynamic.DataBean) event.getData();
            if (db.getId() == this.db.getId()) {
                praisecount.setText("" + db.getPraiseCount());
                commentcount.setText("" + db.getReviewCount());
                if (db.getIsPraised() == 1) {
                    hotdooritemButtomThumbs.setImageResource(R.drawable.parise_press_icon);
                } else {
                    hotdooritemButtomThumbs.setImageResource(R.drawable.item_hotdoor_buttom_thumbs_write);
                }
            }
        }
        if(event.getTabCode() == EventCode.USERDISCOVERY_DETAILS_GZ){
            // The event data must be an Integer: 1 means followed, anything else not followed.
            int i = (int) event.getData();
            if(i==1){
                toolbarFlow.setText("已关注");
            }else{
                toolbarFlow.setText("关注");
            }
        }
    }

    /**
     * While the video plays, message 1 reposts itself every 10 ms. Message 0, sent on pause,
     * removes any pending 1 so the loop stops. Neither message touches a view.
     */
    Handler UIhandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UIhandler.sendEmptyMessageDelayed(1, 10);
            } else if (msg.what == 0) {
                UIhandler.removeMessages(1);
            }
        }
    };
}
