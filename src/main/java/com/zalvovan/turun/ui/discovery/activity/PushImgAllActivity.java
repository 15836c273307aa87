/*
 * Lets the user write a caption and review a three-column grid of chosen image paths, then
 * publishes them together. Caption length is capped by a weighted count, and an input filter drops
 * emoji. Sending checks a stored login flag, shows a loading overlay, then compresses the images
 * one at a time. Each compression task's onPostExecute adds the result as a multipart part,
 * advances smallImg and starts the next task; after the last image it posts the caption and all
 * parts through releaseDynamic. The send button's enabled state marks whether an upload is
 * running, and the cleanup in onPause depends on it.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.iceteck.silicompressorr.SiliCompressor;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.discovery.PushImgAllAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.ListSendBean;
import com.zalvovan.turun.soft.SoftKeyBoardListener;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.NoLoginDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the adapter's callback target: the adapter calls addCheck for its add action and
 * itemCheck for an item tap.
 */
public class PushImgAllActivity extends BaseActivity implements PushImgAllAdapter.PushImgAllInter {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.push_tv)
    EditText push_tv;
    @Bind(R.id.text_num)
    TextView text_num;
    @Bind(R.id.push_rv)
    RecyclerView rv;
    @Bind(R.id.send_okbtn)
    Button btn;//发布
    @Bind(R.id.lodin_rl)
    RelativeLayout lodin_rl;//进度条

    /**
     * list is cleared and refilled in place, never replaced, and notifyDataSetChanged follows each
     * refill.
     */
    private PushImgAllAdapter puaAdapter;
    /**
     * Source image paths in grid order; pushAllImg compresses and uploads them in this same order.
     */
    private List<String> list;
    /**
     * Sent to the picker and preview screens as "hideList" and replaced by the copy either screen
     * returns.
     */
    private ListSendBean lsb;
    private ListSendBean lll;
    //记录光标的位置
    private int num = 100;
    /**
     * Index of the next image to compress, which also names its output file; reset in initView and
     * in pushAllImg.
     */
    private int smallImg = 0;
    /**
     * pushAllImg replaces this builder at the start of each publish so parts from an earlier
     * attempt are not sent again.
     */
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    /**
     * Paths of the compressed copies. They are deleted after a successful publish, in onPause while
     * no upload runs, and in onDestroy.
     */
    private List<String> list2 = new ArrayList<>();

    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Set by the keyboard listener so the send handler toggles the soft input only while it is
     * shown; toggling a hidden keyboard would open it.
     */
    private boolean jpFlag=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pushimgall;
    }

    @Override
    public void initView() {
        // Sizes the top spacer to the status bar height so the layout leaves room for the status
        // bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();
        smallImg = 0;
        list2.clear();
        btn.setEnabled(true);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("show");
        // The launching intent must carry the "show" bundle; without it getStringArrayList is
        // called on null and throws a NullPointerException.
        ArrayList<String> l = bundle.getStringArrayList("showList");
        list = new ArrayList<>();
        lsb = (ListSendBean) intent.getSerializableExtra("hideList");
        // Copies into a list the activity owns, so it can later clear and refill it.
        for (int i = 0; i < l.size(); i++) {
            list.add(l.get(i));
        }
        puaAdapter = new PushImgAllAdapter(list, this);
        puaAdapter.setPiaInter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);
        rv.setFocusable(false);
        rv.setAdapter(puaAdapter);
        // setFilters replaces any filters already on the field, leaving only the emoji filter.
        push_tv.setFilters(new InputFilter[]{inputFilter});
        push_tv.addTextChangedListener(new TextWatcher() {
            private String before = "";
            private int at;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The old text and the change's start index are kept so an over-long edit can be
                // undone in afterTextChanged.
                before = charSequence.toString();
                at = i;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the text within 100 weighted units. The text before each change is kept,
                // so going over restores that text. With 50 CJK characters
                // (100 units), a 51st gives 102, and the text returns to its 50 characters. The
                // setText call runs this watcher again, which then takes the else branch.
                if (getLength(editable.toString()) > 100) {
                    // setText runs beforeTextChanged again, so the position is read first.
                    int pos = at;
                    push_tv.setText(before);
                    push_tv.setSelection(pos);
                } else {
                    // The counter shows weighted units, so "ab中" shows 4, not 3.
                    num = editable.toString().length();
                    text_num.setText(getLength(editable.toString()) + "");
                }
            }
        });

        softKeyBoardListener = new SoftKeyBoardListener(this);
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

    @OnClick({R.id.btn_back, R.id.send_okbtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.send_okbtn:
                // A missing flag counts as logged out; the dialog only offers a way to the login
                // screen and nothing is uploaded.
                if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                    final NoLoginDialog nld = new NoLoginDialog(PushImgAllActivity.this);
                    nld.setOli(new NoLoginDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            Intent intent = new Intent(PushImgAllActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    nld.show();
                } else {
                    // Disabling first blocks a second send and tells onPause that an upload is
                    // running, so it keeps the compressed files.
                    btn.setEnabled(false);
                    // The button is re-enabled here because no upload starts on an empty list.
                    if (list.size() == 0) {
                        btn.setEnabled(true);
                        T.showShort(this, "发布图片不可为空");
                        return;
                    }
                    lodin_rl.setVisibility(View.VISIBLE);

                    if (jpFlag){
                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.toggleSoftInput(0, 0);
                    }

                    // pushAllImg runs on a new thread; the compression and the upload run later
                    // through the AsyncTask chain.
                    T.showShort(this, "正在上传");
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            pushAllImg();
                        }
                    }.start();

                }
                break;
        }
    }


    /**
     * Weighs each char: those in the range U+4E00 to U+9FA5 count 2, all others 1. Example: "ab中"
     * gives 1 + 1 + 2 = 4. Each UTF-16 char is checked on its own, so a surrogate pair counts 2.
     */
    public static int getLength(String str) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < str.length(); i++) {
            String temp = str.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * Rejects an inserted chunk whole if any char in it matches: returning "" inserts nothing, and
     * null keeps the input unchanged. Pasting "hi☀" inserts nothing, because ☀ falls in U+2600 to
     * U+27FF.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {

                return "";
            }
            return null;
        }
    };

    //增加的点击事件
    @Override
    public void addCheck() {
        // Opens the picker with type 2 under request code 1; onActivityResult takes the new list
        // and lsb from its result.
        Intent intent = new Intent(PushImgAllActivity.this, SendDiscoveryActivity.class);
        intent.putExtra("hideList", lsb);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 1);
    }

    //item的点击事件
    @Override
    public void itemCheck(int num) {
        // Opens the preview at the tapped index under request code 2, passing the current list and
        // lsb.
        Intent intent = new Intent(this, PushImgAllItemShowActivity.class);
        intent.putExtra("hideList", lsb);
        intent.putExtra("num", num);
        Bundle ulb = new Bundle();
        ulb.putStringArrayList("showList", (ArrayList<String>) list);
        intent.putExtra("show", ulb);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Bundle bundle = data.getBundleExtra("show");
                ArrayList<String> l = bundle.getStringArrayList("showList");
                list.clear();
                for (int i = 0; i < l.size(); i++) {
                    list.add(l.get(i));
                }
                lsb = (ListSendBean) data.getSerializableExtra("hideList");
                puaAdapter.notifyDataSetChanged();
            } else if (requestCode == 2) {
                Bundle bundle = data.getBundleExtra("show");
                ArrayList<String> l = bundle.getStringArrayList("showList");
                list.clear();
                for (int i = 0; i < l.size(); i++) {
                    list.add(l.get(i));
                }
                lsb = (ListSendBean) data.getSerializableExtra("hideList");
                puaAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Resets the index and the parts, then compresses the first image. The precondition is that
     * list is non-empty, which the send handler checks before calling this.
     */
    public void pushAllImg() {
        // Resetting here gives each send a fresh index and an empty set of parts.
        smallImg = 0;
        builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The first copy goes under Pictures/images/0; later copies use their index as the last
        // path segment.
        new ImageCompressionAsyncTask(PushImgAllActivity.this).execute(list.get(0), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/images/" + smallImg);
    }

    /**
     * Each instance compresses one image. Its onPostExecute either starts the next instance or,
     * after the last image, sends the upload, so the tasks form a chain that runs in list order.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {


        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the source path and params[1] the destination; the returned path of the
            // compressed copy is handed to onPostExecute.
            String filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]));
            return filePath;
        }


        @Override
        protected void onPostExecute(String s) {
            File imageFile = new File(s);
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // Every image is sent under the same form field name "file", in compression order.
            builder.addFormDataPart("file", imageFile.getName(), imageBody);


            String name = imageFile.getName();
            float length = imageFile.length() / 1024f; // Size in KB
            // Recorded for deletion. list2 is never cleared, so paths from failed attempts build
            // up and are deleted together.
            list2.add(imageFile.getAbsolutePath());
            Log.e("asdasdasd", name + "   " + length + imageFile.getAbsolutePath());

            smallImg++;
            // With three images, smallImg becomes 1, 2, then 3; the third step fails 3 > 3 and
            // starts the upload.
            if (list.size() > smallImg) {
                Log.e("asdasdasd", "asd" + list.get(smallImg));
                new ImageCompressionAsyncTask(PushImgAllActivity.this).execute(list.get(smallImg), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/images/" + smallImg);
            } else {
                // A missing user id is sent as 0.
                int userId = SPUtils.getInstance().getInt("userId", 0);
                List<MultipartBody.Part> files = builder.build().parts();
                // The caption is read at upload time, so edits made while images compress are
                // included.
                Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().releaseDynamic("", "", push_tv.getText().toString(),
                        userId, 0, 0, 2, 1, "", files, null);
                f.compose(RxScheduler.<BaseResponse>Flo_io_main())
                        .compose(RxScheduler.<BaseResponse>Flo_io_main())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse>() {
                            @Override
                            public void accept(BaseResponse baseResponse) throws Exception {
                                // The null check covers the case where the views were unbound
                                // before the response arrives.
                                if (lodin_rl != null) {
                                    lodin_rl.setVisibility(View.GONE);
                                }
                                // Status "0" means success: listeners are told to refresh, the
                                // copies are deleted and the screen closes; any other status shows
                                // the server's msg and keeps the screen open.
                                if (baseResponse.status.equals("0")) {
                                    EventBusUtil.sendEvent(new Event<>(EventCode.UPDATADISCOVERY, "", -1));
                                    for (int i = 0; i < list2.size(); i++) {
                                        File file = new File(list2.get(i));
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    // Re-enabling the button lets a later onPause run its cleanup.
                                    btn.setEnabled(true);
                                    T.showShort(PushImgAllActivity.this, "发布成功");

                                    finish();
                                } else {
                                    btn.setEnabled(true);
                                    T.showShort(PushImgAllActivity.this, baseResponse.msg);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (lodin_rl != null) {
                                    lodin_rl.setVisibility(View.GONE);
                                }
                                // On a network or parsing error the button is re-enabled so the
                                // user can retry; a retry compresses every image again.
                                btn.setEnabled(true);
                                T.showShort(PushImgAllActivity.this, AppConstant.getErrorMessage(throwable));
                            }
                        });
            }
        }
    }

    @Override
    protected void onPause() {
        // The compressed copies are deleted whenever the screen leaves the foreground while no
        // upload is running (the send button is disabled during an upload), not only on finish.
        if (btn.isEnabled()) {
            for (int i = 0; i < list2.size(); i++) {
                File file = new File(list2.get(i));
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Deletes every copy unconditionally, even if an upload was still running.
        for (int i = 0; i < list2.size(); i++) {
            File file = new File(list2.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
        super.onDestroy();
        Log.e("pushimg", "ddddddd");
    }



}
