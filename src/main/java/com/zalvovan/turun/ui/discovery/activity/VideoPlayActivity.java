/*
 * Plays one feed post's video full screen and lets the user follow its author, like it, and read
 * or write comments in a slide-in panel (fx_pl). initView reads the post (db) from the intent and
 * fills the header. It routes the video URL through the application's HttpProxyCacheServer, loops
 * playback, and finally calls initpl to set up the comment list. Follow, like and comment actions
 * each send a Retrofit Flowable. On success they update db and call remoteItem, so the screen that
 * launched this one receives the changed item and its position. Sending a comment is split across
 * calls that share state: a click or reply callback sets COMMENT_TYPE, reviewData, reviewData2,
 * num and std, the dialog's send stores sentStr, and commentRequest reads all of them.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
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
 * The refresh and load-more listeners drive paging of the comment list. ReplyListener receives
 * taps on a comment, on a reply and on a commenter's avatar from CommentAdapter.
 */
public class VideoPlayActivity extends BaseActivity implements OnRefreshListener, CommentAdapter.ReplyListener, OnLoadMoreListener {


    /**
     * Used only as the log tag for successful comment posts.
     */
    private static final String TAG = "V1";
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
    private boolean startVedio = true;
    /**
     * Playback position in milliseconds. onPause saves it and onResume seeks back to it. It starts
     * at 0, so the first onResume seeks to the beginning.
     */
    int currentTime;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;


    @Override
    public void initView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // topview is a spacer as tall as the status bar, because the window is full screen. The
        // cast requires its parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();
        Intent intent = getIntent();
        // Everything below dereferences db, so the launching intent must carry a serializable
        // "item"; without it this line leaves db null and the next uses throw
        // NullPointerException.
        db = (UserDynamic.DataBean) intent.getSerializableExtra("item");
        EventBusUtil.register(this);
        // When type is 2, onViewClicked will not open the author's profile from the avatar, and
        // commentHardDown will not open it for comments written by the author.
        type = intent.getIntExtra("type", 0);
        // The follow button is hidden when the stored userId matches the post author. A logged-out
        // user reads the default 0, so the button shows for them.
        if (SPUtils.getInstance().getInt("userId", 0) == db.getFromUserId()) {
            toolbarFlow.setVisibility(View.GONE);
        }else {
            toolbarFlow.setVisibility(View.VISIBLE);
        }
        String hardImg = intent.getStringExtra("img");
        // Returned unchanged in remoteItem so the caller knows which list row to update.
        position = intent.getIntExtra("position", 0);
        // Draws the avatar from the "img" extra, cropped to a circle. The same drawable is used as
        // placeholder and on load error.
        Glide.with(this).load(hardImg).error(R.drawable.store_details_hotcourse_hareimg).placeholder(R.drawable.store_details_hotcourse_hareimg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(toolbarHeadImg);
        // Appending "" turns the count into a String. setText(int) would otherwise treat the
        // number as a resource id.
        praisecount.setText(db.getPraiseCount() + "");
        commentcount.setText(db.getReviewCount() + "");
        text.setText(db.getText());
        // Only the value 1 counts as liked; any other value shows the unliked icon. The follow
        // label below uses the same rule for isAttend.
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

//        视频缓存代理服务器
        MainApplication app = (MainApplication) MainApplication.getInstances();
        HttpProxyCacheServer proxy = app.getProxy();
//获取代理地址
        String proxyUrl = proxy.getProxyUrl(info.videoPath);


        videoPlayer.setVideoPath(proxyUrl);
        videoPlayer.setZOrderOnTop(true);
        videoPlayer.setZOrderMediaOverlay(true);
        // The spinner stays visible until onPrepared hides it.
        progressBar.setVisibility(View.VISIBLE);
        //设置控件
        MediaController mediaController = new MediaController(this);
        // The controller is attached but hidden, so no on-screen playback controls ever appear.
        mediaController.setVisibility(View.GONE);
        mediaController.setMediaPlayer(videoPlayer);
        videoPlayer.setMediaController(mediaController);
        videoPlayer.start();
        videoPlayer.requestFocus();
        videoPlayer.setFocusable(false);
        videoPlayer.setFocusableInTouchMode(false);

        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);

                // After any seek, such as the one onResume makes, playback restarts if it is
                // paused. This is why returning to the screen continues the video that onPause
                // stopped.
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

        // Restarting on completion makes the video loop forever.
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoPlayer.start();
                videoPlayer.requestFocus();

            }
        });

        // The network check runs off the main thread, and runOnUiThread brings the toast back to
        // the UI thread. Playback starts whatever the result.
        new Thread() {
            @Override
            public void run() {
                if (!AppConstant.isNetWork()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(VideoPlayActivity.this, "连接失败 请检查网络");
                        }
                    });
                }
            }
        }.start();


        // Must run before any showPl call, because showPl uses delegationAdapter, which is created
        // inside initpl.
        initpl();
    }

    /**
     * Converts milliseconds to an mm:ss label. Example: 125000 gives 125 s, mm = 125 % 3600 / 60 =
     * 2 and ss = 125 % 60 = 5, so the label reads "02:05".
     */
    public void changeTime(TextView tv, int time) {
        time = time / 1000;
        int hours = time / 3600;
        int mm = time % 3600 / 60;
        int ss = time % 60;

        String timeText = String.format("%02d:%02d", mm, ss);
        tv.setText(timeText);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The seek fires the OnSeekCompleteListener that onPrepared installed, and that listener
        // resumes playback.
        videoPlayer.seekTo(currentTime);

    }


    /**
     * Message 1 reposts itself every 10 ms, forming a repeating tick. Message 0 removes the
     * pending tick and stops it.
     */
    Handler UIhandler = new Handler() {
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

    @Override
    protected void onPause() {
        super.onPause();
        // The position must be read before pause so onResume can return to the same frame.
        currentTime = videoPlayer.getCurrentPosition();
        videoPlayer.pause();

    }

    @OnClick({R.id.back_btn, R.id.discovery_videoplay, R.id.toolbar_headImg, R.id.toolbar_flow, R.id.video_like, R.id.video_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.toolbar_headImg:
                // Type 2 suppresses opening the author's profile; see initView.
                if (type == 2) {
                    return;
                }
                Intent intent1 = new Intent(this, UserDiscoveryActivity.class);
                intent1.putExtra("userId", db.getFromUserId());
                startActivity(intent1);
                break;
            case R.id.toolbar_flow:
                // Logged-out users get a dialog whose confirm button opens LoginActivity. The
                // return means no request is sent.
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(VideoPlayActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                    return;
                }
                // This local shadows the type field. Its value is the action code sent to
                // userAttend: 2 when already following (unfollow), 1 otherwise (follow).
                int type = 0;
                if (db.getIsAttend() == 1) {
                    type = 2;
                } else {
                    type = 1;
                }
                // The anonymous Consumer can only capture an effectively final variable, and type
                // is reassigned above, so it is copied first.
                int finalType = type;
                Flowable<BaseResponse> ff = RetrofitClient.getInstance().getApi().userAttend(SPUtils.getInstance().getInt("userId", 0), type, db.getFromUserId());
                ff.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // Status "0" means success. The new follow state comes from finalType
                        // rather than a reload, and the label is then redrawn from it.
                        if (baseResponse.status.equals("0")) {
                            if (finalType == 1) {
                                db.setIsAttend(1);
                            } else {
                                db.setIsAttend(0);
                            }
                            if (db.getIsAttend() == 1) {
                                toolbarFlow.setText("已关注");
                            } else {
                                toolbarFlow.setText("关注");
                            }
                            // Records the changed db as this activity's result so the caller can
                            // refresh its row.
                            remoteItem();
                        } else {
                            // A non-zero status shows the server's msg, and the label is left
                            // unchanged.
                            T.showShort(VideoPlayActivity.this, baseResponse.msg);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(VideoPlayActivity.this, AppConstant.getErrorMessage(throwable));
                    }
                });
                break;
            case R.id.video_like:
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(VideoPlayActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                    return;
                }
                // Liking is one-way here: an already liked post only shows a toast, and no request
                // is sent.
                if (db.getIsPraised() == 1) {
                    T.showShort(this, "您已经赞过了");
                    return;
                }
                Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userPraise(SPUtils.getInstance().getInt("userId", 0), db.getId());
                f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (baseResponse.status.equals("0")) {
                            // The count is incremented locally instead of being fetched again.
                            // Example: 7 becomes 8 and the label shows "8".
                            db.setPraiseCount(db.getPraiseCount() + 1);
                            db.setIsPraised(1);
                            praisecount.setText(db.getPraiseCount() + "");
                            hotdooritemButtomThumbs.setImageResource(R.drawable.parise_press_icon);
                            remoteItem();
                        } else {
                            T.showShort(VideoPlayActivity.this, baseResponse.msg);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(VideoPlayActivity.this, AppConstant.getErrorMessage(throwable));
                    }
                });
                break;
            case R.id.video_comment:
                // This callback must be set before showPl, because commentRequest calls backinter
                // after a top-level comment. db is also the item passed to showPl, so posting on a
                // count of 3 makes item 4, and backItem then shows "4".
                setBackinter(new BackInter() {
                    @Override
                    public void backItem(int position, UserDynamic.DataBean item) {
                        db.setReviewCount(item.getReviewCount());
                        commentcount.setText(db.getReviewCount() + "");
                        remoteItem();
                    }
                });
                showPl(position, db);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, so no events reach a destroyed activity.
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    private int position;

    /**
     * Each call replaces the pending result. The caller receives the last position and item when
     * this activity finishes.
     */
    public void remoteItem() {
        // 通过intent对象返回结果，必须要调用一个setResult方法，
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("item", db);

        setResult(Activity.RESULT_OK, intent);

    }

    /**
     * The comment panel. showPl makes it visible; btn3 and the back key hide it.
     */
    @Bind(R.id.fx_pl)
    RelativeLayout fx_pl;

    @Bind(R.id.comment_refreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.comment_recycleview)
    RecyclerView comment_recycleview;

    private DelegationAdapter delegationAdapter;
    /**
     * Backing list shared with the adapter. onRefresh replaces its contents, onLoadMore appends to
     * it, and updataUserComment edits the element at num.
     */
    private List<ReviewListBean.DataBean> list = new ArrayList<>();

    private CommentAdapter commentAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * A 1-based page number. onRefresh resets it to 1 and onLoadMore advances it.
     */
    private int page;
    /**
     * 一评评论 2 二评评论 3 评论评论
     */
    private int COMMENT_TYPE;
    /**
     * reviewData is the comment being replied to (modes 2 and 3). reviewData2 is the reply being
     * answered (mode 3 only), and its author becomes the recipient.
     */
    private ReviewListBean.DataBean.ReplyListBean reviewData2;

    private ReviewListBean.DataBean reviewData;

    /**
     * btn2 opens the dialog for a new top-level comment; btn3 closes the comment panel.
     */
    @OnClick({R.id.btn2, R.id.btn3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn2:

                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(VideoPlayActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                    return;
                }
                // Reset to 1 so the text is posted as a top-level comment even if a reply mode was
                // set earlier.
                COMMENT_TYPE = 1;
                // A new dialog is created for each compose, and the std field is replaced.
                // commentRequest and keyBoardHide use whichever dialog was created last.
                std = new SendTextDialog(this);
                std.setStDinter(new SendTextDialog.STDinter() {
                    @Override
                    public void send(String str) {
                        // Dismisses the dialog and toggles the keyboard closed before sending.
                        std.dismiss();
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(0, 0);
                        // commentRequest reads sentStr instead of taking a parameter, so it must
                        // be set before the call.
                        sentStr = str;
                        commentRequest();
                    }
                });
                std.showPopupWindow();
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Forces the keyboard open so the dialog's text field can take input at once.
                manager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.btn3:
                fx_pl.setVisibility(View.GONE);
                break;
        }
    }

    public void setBackinter(BackInter backinter) {
        this.backinter = backinter;
    }

    public interface BackInter {
        public void backItem(int position, UserDynamic.DataBean item);
    }

    /**
     * Null until video_comment is clicked. commentRequest's top-level branch calls it.
     */
    public BackInter backinter;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The post whose comments the panel shows. showPl sets it, and onRefresh, onLoadMore and
     * commentRequest read it.
     */
    private UserDynamic.DataBean item;
    public int position2;
    private int type;
    private UserDynamic.DataBean db;

    /**
     * The list is emptied and the adapter updated before autoRefresh, so comments from an earlier
     * opening never show. autoRefresh then runs onRefresh, which needs item set first.
     */
    public void showPl(int position, UserDynamic.DataBean item) {
        fx_pl.setVisibility(View.VISIBLE);
        this.position2 = position;
        this.item = item;
        COMMENT_TYPE = 1;
        list.clear();
        delegationAdapter.setDataItems(list);
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Wires the comment list: CommentAdapter is added as a delegate of DelegationAdapter and
     * reports taps back through this activity's ReplyListener methods.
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
//监听键盘
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                std.dismiss();

            }
        });
    }

    /**
     * Index in list of the comment being replied to. updataUserComment redraws that row.
     */
    private int num;
    SendTextDialog std;

    /**
     * Opens the reply dialog for a top-level comment (mode 2) and stores the comment and its row
     * index for commentRequest.
     */
    @Override
    public void replyContent(int postion, ReviewListBean.DataBean data, int num) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(VideoPlayActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        COMMENT_TYPE = 2;
        this.reviewData = data;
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
        // The hint shows a reply label followed by the commenter's name.
        std.setEt("回复" + data.getFromUserName());
        std.showPopupWindow();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

    }

    /**
     * 二级评论回复
     */
    @Override
    public void secondCommentContent(ReviewListBean.DataBean.ReplyListBean item, ReviewListBean.DataBean db, int num) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(VideoPlayActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
            return;
        }
        // Mode 3 stores both the reply being answered and its parent comment, because the request
        // attaches the new reply under the parent.
        COMMENT_TYPE = 3;
        this.reviewData2 = item;
        this.reviewData = db;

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
        manager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

    }

    /**
     * Opens the commenter's profile unless type is 2 and the commenter is the post's author.
     */
    @Override
    public void commentHardDown(ReviewListBean.DataBean data) {
        if (type == 2 && db.getFromUserId() == data.getFromUserId()) {
            return;
        }
        Intent intent1 = new Intent(this, UserDiscoveryActivity.class);
        intent1.putExtra("userId", data.getFromUserId());
        startActivity(intent1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the no-more-data flag lets load-more work again after an earlier end of data.
        page = 1;
        refreshLayout.setNoMoreData(false);
        Flowable<ReviewListBean> rlb = RetrofitClient.getInstance().getApi().getReviewList(item.getId(), page, Config.PAGE_NUMBER);
        rlb.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReviewListBean>() {
            @Override
            public void accept(ReviewListBean baseResponse) throws Exception {
                // Replaces the whole list with page 1.
                list.clear();
                list.addAll(baseResponse.getData());
                delegationAdapter.setDataItems(list);
                refreshLayout.finishRefresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                T.showShort(VideoPlayActivity.this, AppConstant.getErrorMessage(throwable));
                // Reports the refresh as failed; the list keeps its previous contents.
                refreshLayout.finishRefresh(false);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request. On failure it is rolled back, so a retry asks for
        // the same page. Example: loading page 2 fails, page returns to 1, and the next load-more
        // asks for 2 again.
        page = page + 1;
        Flowable<ReviewListBean> rlb = RetrofitClient.getInstance().getApi().getReviewList(item.getId(), page, Config.PAGE_NUMBER);
        rlb.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReviewListBean>() {
            @Override
            public void accept(ReviewListBean baseResponse) throws Exception {
                // The size before appending is the index of the first new item, so the list
                // scrolls there. Example: with 10 items and 10 more arriving, it scrolls to index
                // 10.
                int size = list.size();
                list.addAll(baseResponse.getData());
                delegationAdapter.setDataItems(list);
                comment_recycleview.scrollToPosition(size);
                refreshLayout.finishLoadMore();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                T.showShort(VideoPlayActivity.this, AppConstant.getErrorMessage(throwable));
                page = page - 1;
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Sends sentStr according to COMMENT_TYPE: 1 comments on the post, 2 replies to reviewData,
     * and any other value replies to reviewData2 under reviewData.
     */
    private void commentRequest() {
        if (COMMENT_TYPE == 1) {
            // The user id comes from the application's user info here, not from SPUtils as in the
            // follow and like requests.
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().getuserReview(MainApplication.getInstances().getUserInfo().getUserId(), item.getId(), sentStr);
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse baseResponse) throws Exception {
                    if (baseResponse.status.equals("0")) {
                        // Restores the dialog's default hint after a successful send.
                        std.setEt("你有什么想对Ta说的呢");
                        Log.i(TAG, "onSuccess: " + baseResponse.toString());
//修改评论数
                        item.setReviewCount(item.getReviewCount() + 1);
//刷新
                        smartRefreshLayout.autoRefresh();
                        backinter.backItem(position2, item);

                    } else {
                        T.showShort(VideoPlayActivity.this, baseResponse.msg);
                    }
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    T.showShort(VideoPlayActivity.this, AppConstant.getErrorMessage(throwable));
                }
            });

        } else if (COMMENT_TYPE == 2) {
            // In mode 2 the reply goes to the comment's author; mode 3 below differs only in using
            // reviewData2's author as the recipient.
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userReRly(MainApplication.getInstances().getUserInfo().getUserId(), reviewData.getMsgId(), sentStr, reviewData.getId(), reviewData.getFromUserId());
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse baseResponse) throws Exception {
                    if (baseResponse.status.equals("0")) {
                        std.setEt("你有什么想对Ta说的呢");
                        // Falls back to top-level mode so the next send without a reply target
                        // comments on the post.
                        COMMENT_TYPE = 1;
                        Log.i(TAG, "onSuccess: " + baseResponse.toString());
                        // Only the replied-to comment's replies are fetched again, not the whole
                        // list.
                        updataUserComment();
                    } else {
                        T.showShort(VideoPlayActivity.this, baseResponse.msg);
                    }
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    T.showShort(VideoPlayActivity.this, AppConstant.getErrorMessage(throwable));
                }
            });

        } else {
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userReRly(MainApplication.getInstances().getUserInfo().getUserId(), reviewData.getMsgId(), sentStr, reviewData.getId(), reviewData2.getFromUserId());
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse baseResponse) throws Exception {
                    if (baseResponse.status.equals("0")) {
                        std.setEt("你有什么想对Ta说的呢");
                        COMMENT_TYPE = 1;
                        Log.i(TAG, "onSuccess: " + baseResponse.toString());
                        updataUserComment();

                    } else {
                        T.showShort(VideoPlayActivity.this, baseResponse.msg);
                    }
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    T.showShort(VideoPlayActivity.this, AppConstant.getErrorMessage(throwable));
                }
            });

        }
    }

    private String sentStr;

    //刷新当前评论条目
    public void updataUserComment() {
        // Fetches the reply list of reviewData and puts it on the list element at num, then
        // redraws only that row with notifyItemChanged.
        Flowable<ReplyListBean> f = RetrofitClient.getInstance().getApi().getReplyList(reviewData.getId());
        f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReplyListBean>() {
            @Override
            public void accept(ReplyListBean baseResponse) throws Exception {
                // This response's status is numeric, unlike the string status of BaseResponse.
                if (baseResponse.getStatus() == 0) {
//                        刷新list中节点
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
     * The back key first closes an open comment panel and consumes the event; with the panel
     * hidden it finishes the activity.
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
     * userDescovery返回
     */
    @Override
    public void onStickyEventBus(Event event) {
        super.onStickyEventBus(event);
        // Reacts only to updates from the user-discovery screen for the same post id. The local db
        // shadows the field, so only the views change here and this.db keeps its old values.
        if (event.getTabCode() == EventCode.USERDISCOVERY_DETAILS) {
            UserDynamic.DataBean db = (UserDynamic.DataBean) event.getData();
            if (db.getId() == this.db.getId()) {

                praisecount.setText(db.getPraiseCount() + "");
                commentcount.setText(db.getReviewCount() + "");
                if (db.getIsPraised() == 1) {
                    hotdooritemButtomThumbs.setImageResource(R.drawable.parise_press_icon);
                } else {
                    hotdooritemButtomThumbs.setImageResource(R.drawable.item_hotdoor_buttom_thumbs_write);
                }
                if (db.getIsAttend() == 1) {
                    toolbarFlow.setText("已关注");
                } else {
                    toolbarFlow.setText("关注");
                }
            }
        }
    }
}
