/*
 * Shows a recorded video's thumbnail and duration from the intent, takes a caption limited to 100
 * weighted units with emoji rejected, and posts both in two network steps. The send click checks
 * the stored login flag, disables the button, shows lodin_rl and starts a thread running
 * pushVideo. pushVideo uploads the video file and passes the returned data and a saved frame PNG
 * to sendVideo, which publishes the caption. actFlag, cleared in onDestroy, makes the network
 * callbacks return early once the screen is gone. VideoCompressAsyncTask compresses a video first
 * and then follows the same upload-then-sendVideo path.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iceteck.silicompressorr.SiliCompressor;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.soft.SoftKeyBoardListener;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppManager;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.video.VideoDetailActivity;
import com.zalvovan.turun.video.VideoDetailInfo;
import com.zalvovan.turun.view.NoLoginDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PushVideoActivity extends BaseActivity {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.push_tv)
    EditText push_tv;
    @Bind(R.id.text_num)
    TextView text_num;
    @Bind(R.id.send_okbtn)
    Button btn;

    @Bind(R.id.video_img)
    ImageView img;
    @Bind(R.id.video_time)
    TextView time;
    @Bind(R.id.lodin_rl)
    RelativeLayout lodin_rl;

    /**
     * Plain character count of the caption, set by the text watcher, while the counter on screen
     * shows the weighted length instead.
     */
    private int num = 100;
    /**
     * Set from the intent in initView and read by onClick, pushVideo, sendVideo and onDestroy, so
     * initView must run before any of them.
     */
    private VideoDetailInfo info;
    /**
     * Starts as the intent's smallVideoPath; the compress task replaces it with its output, and
     * onDestroy deletes whatever file it names.
     */
    private String videoPath = "";

    private static final String TAG = "1111";
    private SoftKeyBoardListener softKeyBoardListener;
    @Override
    public int getLayoutId() {
        return R.layout.activity_pushvideo;
    }

    /**
     * Cleared in onDestroy; each asynchronous callback checks it before touching views or starting
     * the publish step.
     */
    private boolean actFlag = true;
    /**
     * True while the soft keyboard is showing, kept by the keyboard listener, so send can hide it
     * with a toggle only when it is up.
     */
    private boolean jpFlag=false;
    @Override
    public void initView() {
        /*初始化view*/


        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)topview.getLayoutParams();
        // Sizes the top spacer to the status bar height before SetTranslanteBar runs, so content
        // starts below the bar.
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);

        SetTranslanteBar();

        actFlag = true;

        btn.setEnabled(true);

        // Precondition: the starting intent carries a VideoDetailInfo under this key, since info
        // is dereferenced on the next line.
        info = (VideoDetailInfo) getIntent().getSerializableExtra("VideoDetailInfo");
        videoPath = info.smallVideoPath;

        Glide.with(this).load(info.imgPath).into(img);
        // info.time is taken as seconds; 3725 gives 01, 02 and 05 from the three helpers, shown as
        // 01:02:05.
        time.setText(getHour(info.time)+":"+getMinute(info.time)+":"+getSecoud(info.time));

        // Emoji in typed or pasted input are rejected by inputFilter before the watcher below sees
        // the change.
        push_tv.setFilters(new InputFilter[]{inputFilter});

        push_tv.addTextChangedListener(new TextWatcher() {
            // Text and change start captured just before each edit, so afterTextChanged can roll
            // an edit back.
            private String before = "";
            private int at;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                before = charSequence.toString();
                at = i;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Over the weighted limit, the text before the change is restored. With 50
                // Chinese characters (100 units), typing a 51st gives 102, so the 50 come back.
                // That setText fires this watcher again, and the else branch then updates num and
                // the counter.
                if (getLength(editable.toString())>100){
                    // setText runs beforeTextChanged again, so the position is read first.
                    int pos = at;
                    push_tv.setText(before);
                    // The caret returns to where the rejected edit began, which is inside the
                    // restored text because that edit started within it.
                    push_tv.setSelection(pos);
                } else {
                    num = editable.toString().length();
                    // Shows the weighted length from getLength, so "ab中" shows 4.
                    text_num.setText(getLength(editable.toString())+"");
                }
            }
        });

        softKeyBoardListener =new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                jpFlag = true;
            }

            @Override
            public void keyBoardHide(int height) {
                jpFlag = false;
            }
        });

    }
    @OnClick({R.id.lodin_rl,R.id.showvideo,R.id.btn_back,R.id.send_okbtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.showvideo:
                // info is changed in place, so jump also stays false on this screen's object after
                // the detail screen opens.
                info.jump = false;
                VideoDetailActivity.start(this, info);
                break;
            // The listener makes the loading overlay consume taps with no action, so views beneath
            // it get no clicks while it shows.
            case R.id.lodin_rl:
                break;
            case R.id.send_okbtn:
                // Not logged in: only a dialog appears whose confirm opens LoginActivity; nothing
                // uploads and the button stays enabled.
                if (!SPUtils.getInstance().getBoolean("loginflag",false)) {
                    NoLoginDialog nld = new NoLoginDialog(this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(PushVideoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                    break;
                }
                // Stays disabled until an upload or publish callback re-enables it, which blocks a
                // second send meanwhile.
                btn.setEnabled(false);
                lodin_rl.setVisibility(View.VISIBLE);

                if (jpFlag){
                    InputMethodManager manager = ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE));
                    // toggleSoftInput flips the keyboard state, so it is called only when jpFlag
                    // says the keyboard is showing, where it hides it.
                    manager.toggleSoftInput(0, 0);
                }

                T.showShort(this, "正在上传");

                // pushVideo reads the file and pulls a frame from the video, which is kept off the
                // UI thread by running it here.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        pushVideo();
                    }
                }.start();
                break;
        }
    }
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // Returning "" drops the whole inserted chunk if any part matches, so a paste holding one
        // emoji inserts nothing; null keeps the input as typed.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };
    /**
     * Weighted length: each character matching the range in chinese counts 2 and any other counts
     * 1, so an empty string gives 0 and "中a" gives 3. Counting goes by UTF-16 unit, so a surrogate
     * pair counts 2.
     */
    public static int getLength(String s) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * Runs on the worker thread started by onClick, uploading info.smallVideoPath as form part
     * "file". Before the request it grabs a frame with MediaMetadataRetriever and saves it as a
     * PNG named by the current time, for sendVideo to attach.
     */
    public void pushVideo() {
        Log.e("videotime","按钮点击:"+System.currentTimeMillis());

        File file = new File(info.smallVideoPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photo1part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        //将视频第一帧缩略图存入本地
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(file.getAbsolutePath());
        Bitmap bitmap = media.getFrameAtTime();
        // A failure in release is only logged, since the bitmap has already been taken.
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final File file1 = AppConstant.saveBitmapFile(bitmap, System.currentTimeMillis() + ".png");

        Log.e("videotime","上传开始:"+System.currentTimeMillis());
        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().upLoadVideo(photo1part);
        // observeOn delivers both callbacks on the main thread, so they may touch views even
        // though pushVideo itself runs on a worker thread.
        f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) throws Exception {

                // After onDestroy only the overlay is hidden, and the publish step is skipped.
                if (!actFlag){
                    if (lodin_rl!=null){
                        lodin_rl.setVisibility(View.GONE);
                    }
                    return;
                }
                // Status "0" is success; data is turned into a string and passed to sendVideo as
                // its url, together with the frame PNG.
                if (baseResponse.status.equals("0")) {
                    Log.e("videotime","上传成功:"+System.currentTimeMillis());
                    sendVideo(String.valueOf(baseResponse.data), file1);
                } else {
                    // On a failed status or an error the overlay is hidden and the button
                    // re-enabled, so the user can send again.
                    if (lodin_rl!=null) {
                        lodin_rl.setVisibility(View.GONE);
                    }
                    btn.setEnabled(true);
                    T.showShort(PushVideoActivity.this, baseResponse.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (!actFlag){
                    if (lodin_rl!=null){
                        lodin_rl.setVisibility(View.GONE);
                    }
                    return;
                }
                if (lodin_rl!=null) {
                    lodin_rl.setVisibility(View.GONE);
                }
                btn.setEnabled(true);
                T.showShort(PushVideoActivity.this, AppConstant.getErrorMessage(throwable));
            }
        });

    }


    /**
     * Publish step, called on the main thread from an upload callback with the url from that
     * upload and the frame PNG. The PNG goes in as a one-part multipart list, userId falls back to
     * 0 when none is stored, and mode comes from info.or.
     */
    public void sendVideo(String url, final File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        int userId = SPUtils.getInstance().getInt("userId",0);
        int mode = info.or;
        // Checked after the parts are built, so a destroyed activity sends no publish request.
        if (!actFlag){
            if (lodin_rl!=null){
                lodin_rl.setVisibility(View.GONE);
            }
            return;
        }
        Log.e("videotime","开始请求:"+System.currentTimeMillis());
        // Only url, caption text, userId, parts and mode vary between calls; the other arguments
        // are fixed.
        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().releaseDynamic(url, "", push_tv.getText().toString(), userId, 0, 0, 1, 1, "", parts, mode);
        f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) throws Exception {
                if (!actFlag){
                    if (lodin_rl!=null){
                        lodin_rl.setVisibility(View.GONE);
                    }
                    return;
                }
                // On success the overlay is hidden, UPDATADISCOVERY goes out on the event bus, the
                // PNG is deleted, and returnToActivity(MainActivity.class) is called.
                if(baseResponse.status.equals("0")){
                    if (lodin_rl!=null){
                        lodin_rl.setVisibility(View.GONE);
                    }
                    Log.e("videotime","发布完成:"+System.currentTimeMillis());
                    EventBusUtil.sendEvent(new Event<>(EventCode.UPDATADISCOVERY,"",-1));
                    file.delete();
                    btn.setEnabled(true);
                    T.showShort(PushVideoActivity.this,"发布成功");

                    AppManager.getAppManager().returnToActivity(MainActivity.class);

                }else{
                    btn.setEnabled(true);
                    if (lodin_rl!=null){
                        lodin_rl.setVisibility(View.GONE);
                    }
                    T.showShort(PushVideoActivity.this,baseResponse.msg);
                    file.delete();
                }
                Log.e("aaaaa", baseResponse.toString());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!actFlag){
                    if (lodin_rl!=null){
                        lodin_rl.setVisibility(View.GONE);
                    }
                    return;
                }
                if (lodin_rl!=null) {
                    lodin_rl.setVisibility(View.GONE);
                }
                // Each response path that passes the actFlag check deletes the PNG; the actFlag
                // paths leave it.
                file.delete();
                btn.setEnabled(true);
                T.showShort(PushVideoActivity.this, AppConstant.getErrorMessage(throwable));
            }
        });
    }


    /**
     * Hours from a count of seconds, padded to two digits: under 3600 gives 00, 7200 gives 02,
     * 36000 gives 10, and 360000 gives 100 because hours are not capped.
     */
    public String getHour(int seconds){
        String hour = "";
        if (seconds>=3600){
            if (seconds/3600<10){
                hour = "0"+(seconds/3600);
            }else {
                hour =seconds/3600+"";
            }
        }else{
            hour =("00");
        }
        return hour;
    }
    /**
     * Minutes within the hour: 3725 holds 62 whole minutes, at least 60, so 62 % 60 = 2 gives 02;
     * 600 gives 10; under 60 seconds gives 00.
     */
    public String getMinute(int seconds){
        String minute = "";
        if (seconds>=60){
            if (seconds/60>=60){
                if ((seconds/60)%60<10){
                    minute = "0"+(seconds/60)%60;
                }else {
                    minute =(seconds/60)%60 +"";
                }
            }else {
                if (seconds/60<10){
                    minute = "0"+(seconds/60);
                }else {
                    minute =(seconds/60) +"";
                }
            }
        }else{
            minute =("00");
        }
        return  minute;
    }
    /**
     * Seconds within the minute, padded to two digits: 3725 gives 05, 9 gives 09, 45 gives 45.
     */
    public String getSecoud(int seconds){
        String secoud = "";
        if (seconds>=60){
            if (seconds%60<10){
                secoud = "0"+seconds%60;
            }else {
                secoud = (seconds%60)+"";
            }
        }else {
            if (seconds<10){
                secoud ="0"+ seconds;
            }else {
                secoud = seconds+"";
            }
        }

        return secoud;
    }

    /**
     * Clears actFlag first so pending callbacks stop, then deletes the cached thumbnail at
     * info.imgPath and the video at videoPath when they exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        actFlag = false;
        //delete cache
        File file = new File(info.imgPath);
        if (file.exists()) file.delete();

        if (!videoPath.equals("")) {
            file = new File(videoPath);
            if (file.exists()) file.delete();
        }
    }


    /**
     * Compresses a video off the main thread, then on the main thread uploads the result and
     * publishes it through sendVideo, as pushVideo does. execute needs at least two strings, the
     * source path and the destination directory, which go straight to SiliCompressor.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {
        Context mContext;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                // A URISyntaxException leaves filePath null, which onPostExecute treats as
                // failure.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);

            Log.e("videotime","压缩完成:"+System.currentTimeMillis());

            if (compressedFilePath == null) {
                // On a null result the button is re-enabled only while the activity is alive, and
                // the overlay is not touched.
                if (actFlag) btn.setEnabled(true);
                return;
            }

            File imageFile = new File(compressedFilePath);
            // Size in KB as a float, shown in MB from 1024 KB up: 3,145,728 bytes is 3072 KB, so
            // it shows 3.0 MB.
            float length = (float)imageFile.length() / 1024f; // Size in KB
            String value;
            if (length >= 1024)
                value = length / 1024f + " MB";
            else
                value = length + " KB";
            String text = String.format(Locale.US, "%s\nName: %s\nSize: %s", "Video Compression Complete", imageFile.getName(), value);
            Log.e("aaaaaaa",text);
            Log.i("Silicompressor", "Path: " + compressedFilePath);

            // The compressed file replaces videoPath, so onDestroy deletes the compressed output
            // instead of the original path.
            videoPath = compressedFilePath;



            //上传视频
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            MultipartBody.Part photo1part = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);
            //将视频第一帧缩略图存入本地
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            // onPostExecute runs on the main thread, so this frame extraction and the PNG save
            // happen there.
            media.setDataSource(imageFile.getAbsolutePath());
            Bitmap bitmap = media.getFrameAtTime();
            final File file1 = AppConstant.saveBitmapFile(bitmap, System.currentTimeMillis() + ".png");

            // Without a saved frame PNG the task returns before uploading, leaving the button as
            // it was.
            if (file1 ==null){
                return;
            }

            Log.e("videotime","开始上传:"+System.currentTimeMillis());

            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().upLoadVideo(photo1part);
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse baseResponse) throws Exception {

                    // Unlike pushVideo, these callbacks never change lodin_rl; after onDestroy
                    // they simply return.
                    if (!actFlag)return;

                    if (baseResponse.status.equals("0")) {

                        Log.e("videotime","上传完成:"+System.currentTimeMillis());

                        sendVideo(String.valueOf(baseResponse.data), file1);
                    } else {
                        btn.setEnabled(true);
                        T.showShort(PushVideoActivity.this, baseResponse.msg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (!actFlag)return;
                    btn.setEnabled(true);
                    T.showShort(PushVideoActivity.this, AppConstant.getErrorMessage(throwable));
                }
            });

        }
    }

}
