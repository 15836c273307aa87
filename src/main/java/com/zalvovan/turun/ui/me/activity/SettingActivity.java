/*
 * Runs the settings screen: it shows the cache size, the app version and the user's club, and lets
 * the user clear cache, choose a club, log out, bind a face after a camera permission check, save
 * a new server base address, and check for an app update. onViewClicked dispatches every bound row
 * by view id. An update starts with a server query, then downloads the APK on worker threads, at
 * once on Wi-Fi or after a size prompt otherwise. Progress reaches the UI through
 * mUpdateProgressHandler, which finally checks the file's signature and opens the installer.
 * interceptFlag stops the download loop and is also set by a polling thread that watches for
 * network loss until onDestroy clears actFlag.
 */
package com.zalvovan.turun.ui.me.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.UpdataApkBean;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.DataCleanManager;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.FileUtil;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.ChooseClubPopWindow;
import com.zalvovan.turun.view.DownApkDialog;
import com.zalvovan.turun.view.NoUpdataDialog;
import com.zalvovan.turun.view.OutLoginDialog;
import com.zalvovan.turun.view.PermissionDialog;
import com.zalvovan.turun.view.UpdateAppPopWindow;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * 设置中心
 */

public class SettingActivity extends BaseActivity {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.setting_cache_text)
    TextView settingCacheText;
    @Bind(R.id.setting_go_icon)
    ImageView settingGoIcon;
    @Bind(R.id.setting_clearcache)
    RelativeLayout settingClearcache;
    @Bind(R.id.me_current_v)
    TextView meCurrentV;
    @Bind(R.id.setting_currentV_icon)
    ImageView settingCurrentVIcon;
    @Bind(R.id.setting_update)
    RelativeLayout settingUpdate;
    @Bind(R.id.seting_clubname)
    TextView setingClubname;
    @Bind(R.id.setting_club_icon)
    ImageView settingClubIcon;
    @Bind(R.id.setting_club_choose)
    RelativeLayout settingClubChoose;
    @Bind(R.id.setting_about)
    RelativeLayout settingAbout;
    @Bind(R.id.setting_face_bound)
    RelativeLayout face_Rl;
    @Bind(R.id.seting_clubface)
    TextView seting_clubface;
    @Bind(R.id.et_ip)
    EditText etIP;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.out_user)
    TextView outLogin;

    private MainApplication application;
    /**
     * The logged-in user's record from the application object; it is null when none is held, and
     * onActivityResult updates its face-binding state.
     */
    private LoginBean.DataBean userInfo;

    /**
     * Only the camera permission is handled; the checks below always read permissions[0].
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    /**
     * The layout named here has to contain every id that SettingActivity$$ViewBinder looks up as
     * required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Sizes the top spacer to the status bar height; the cast assumes topview's parent is a
        // LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        application = MainApplication.getInstances();
        SetTranslanteBar();
        // Keeps the network-polling thread running; onDestroy sets this to false.
        actFlag = true;
        meCurrentV.setText("当前版本V" + AppUtils.getVersionName(this));
        try {
            // If computing the cache size throws, the exception is only printed and the label
            // keeps its layout text.
            String data = DataCleanManager.getTotalCacheSize(this);
            Log.e("aaaaaaaa", data);
            settingCacheText.setText(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no cached user, the club label is left as it is.
        userInfo = application.getUserInfo();
        if (userInfo != null) {
            setingClubname.setText(userInfo.getCompanyName());
        }
        // The loginflag preference decides whether the logout and face-binding rows are shown at
        // all.
        if (SPUtils.getInstance().getBoolean("loginflag", false)) {
            outLogin.setVisibility(View.VISIBLE);
            face_Rl.setVisibility(View.VISIBLE);
        } else {
            outLogin.setVisibility(View.GONE);
            face_Rl.setVisibility(View.GONE);
        }
        // Started on each initView call; it polls once a second until actFlag turns false.
        NetUpdataFlag netUpdataFlag = new NetUpdataFlag();
        netUpdataFlag.start();

        // Shows the saved base address, or the built-in default when none is stored.
        etIP.setText(SPUtils.getInstance().getString("baseUrlIp", "http://app-server.example/"));

        // Saving the address also resets loginflag and userId, as a logout does, and then ends the
        // process after a 1000 ms delay.
        tvSure.setOnClickListener(v -> {
            SPUtils.getInstance().setString("baseUrlIp", etIP.getText().toString().trim());

            SPUtils.getInstance().setBoolean("loginflag", false);
            SPUtils.getInstance().setInt("userId", 0);
            new Handler().postDelayed(() -> System.exit(0), 1000);

        });
    }


    /**
     * The ids listed here match the views that SettingActivity$$ViewBinder wires to this method;
     * each case is picked by the clicked view's id.
     */
    @OnClick({R.id.back_btn, R.id.setting_update, R.id.setting_about, R.id.setting_clearcache, R.id.setting_club_choose, R.id.setting_face_bound, R.id.out_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.setting_update:
                updataAPK();
                break;
            case R.id.out_user:
                // Nothing is cleared until the dialog's confirm callback OLok runs. It resets
                // loginflag and userId, posts the logout and follow events for other screens, and
                // then closes this screen.
                OutLoginDialog old = new OutLoginDialog(this);
                old.setOli(new OutLoginDialog.OutLoginInter() {
                    @Override
                    public void OLok() {
                        SPUtils.getInstance().setBoolean("loginflag", false);
                        SPUtils.getInstance().setInt("userId", 0);
                        EventBusUtil.sendEvent(new Event<>(EventCode.Login_out, "outlogin", -1));
                        EventBusUtil.sendEvent(new Event<>(EventCode.FOLLOW_LOGIN_OK, "", -1));
                        SettingActivity.this.finish();
                    }
                });
                old.show();
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_clearcache:
                // The toast reads the label before the reset below, so it reports the amount that
                // is being cleared.
                T.showShort(this, "已清理" + settingCacheText.getText().toString() + "缓存");
                DataCleanManager.clearAllCache(this);
                // The label is set to a fixed zero text instead of being measured again.
                settingCacheText.setText("0.0K");
                break;
            case R.id.setting_club_choose:
                // The club list is kept at login only (none while logged out or after a restart).
                List<LoginBean.DataBean> data = application.getClubData() == null ? null : application.getClubData().getData();
                // A missing or empty club list makes the click do nothing.
                if (data != null && data.size() > 0) {
                    ChooseClubPopWindow clubPopWindow = ChooseClubPopWindow.getInstance(this, data);
                    clubPopWindow.showPopupWindow();
                }

                break;

//            app的人脸认证
            case R.id.setting_face_bound:
                // Asks the server for this user's face-binding state, sending the stored userId,
                // or 0 when none is saved.
                Flowable<BaseResponse<String>> faceNumFlow = RetrofitClient.getInstance().getApi().getFaceNum(SPUtils.getInstance().getInt("userId", 0));
                // Both compose calls and the explicit schedulers move the request onto the io
                // scheduler and deliver its result on the main thread, where the consumers touch
                // views.
                faceNumFlow.compose(RxScheduler.Flo_io_main())
                        .compose(RxScheduler.Flo_io_main())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseResponse<String>>() {
                                       @Override
                                       public void accept(BaseResponse<String> baseResponse) throws Exception {
                                           // A data value of "0" leads into binding; any other
                                           // value shows the already-bound toast. A null data
                                           // throws inside accept, and RxJava passes that to the
                                           // error consumer below.
                                           if (baseResponse.data.equals("0")) {
                                               // From API 23 the camera permission is granted at
                                               // runtime and has to be checked; below that it is
                                               // granted at install, so the face screen opens
                                               // directly.
                                               if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                   boolean sho = ActivityCompat.shouldShowRequestPermissionRationale(SettingActivity.this, Manifest.permission.CAMERA);
                                                   // Only sel decides the branch; sho and sel2 are only
                                                   // written to the log.
                                                   int sel = ContextCompat.checkSelfPermission(SettingActivity.this, permissions[0]);
                                                   int sel2 = PermissionChecker.checkSelfPermission(SettingActivity.this, permissions[0]);
                                                   Log.e("camsmsmsms", "sadasdasdasd   " + sho + sel + "    " + sel2);
                                                   if (sel != PackageManager.PERMISSION_GRANTED) {//没有授权，申请权限
                                                       // Starts the system permission request;
                                                       // onRequestPermissionsResult continues the flow from
                                                       // there.
                                                       showDialogTipUserRequestPermission();
                                                   } else {
                                                       Intent faceIntent = new Intent(SettingActivity.this, FaceBoundActivity.class);
                                                       // Request code 1 lets onActivityResult record a
                                                       // bound face when the result is RESULT_OK.
                                                       startActivityForResult(faceIntent, 1);
                                                   }
                                               } else {
                                                   Intent faceIntent = new Intent(SettingActivity.this, FaceBoundActivity.class);
                                                   startActivityForResult(faceIntent, 1);
                                               }
                                           } else {
                                               T.showShort(SettingActivity.this, "您已绑定过人脸");
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Network and server failures show the text AppConstant
                                        // derives from the throwable.
                                        T.showShort(SettingActivity.this, AppConstant.getErrorMessage(throwable));
                                    }
                                });
                break;
        }
    }

    @Override
    public void recEvent(Event event) {
        super.onStickyEventBus(event);
        // Events with tab code 9 carry the newly chosen club name, and the cast requires that data
        // to be a String; all other events are ignored here.
        if (event.getTabCode() == 9) {
            String clubName = (String) event.getData();
            setingClubname.setText(clubName);

        }
    }

    @Override
    protected boolean isRegEventBus() {
        // Returning true opts this screen into the event bus events that recEvent receives.
        return true;
    }

    public void updataAPK() {
        // Sends the app name and the current versionCode as a decimal string, for example 12
        // becomes "12".
        Flowable<UpdataApkBean> f = RetrofitClient.getInstance().getApi().UpdataApk("http://update-server.example/getNewestVersion.do", "turun", "" + getVersionCode(this).versionCode);
        f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdataApkBean>() {
                               @Override
                               public void accept(final UpdataApkBean baseResponse) throws Exception {
                                   // Status 0 means a newer version exists and opens the popup
                                   // with its change log and version name; any other status shows
                                   // the server's message.
                                   if (baseResponse.getStatus() == 0) {
                                       // Arms the download flow: the copy loops run only while
                                       // this is false, and the network watcher reacts only while
                                       // it is false.
                                       interceptFlag = false;
                                       UpdateAppPopWindow popWindow = new UpdateAppPopWindow(SettingActivity.this);
                                       popWindow.setTv(baseResponse.getData().getLog());
                                       popWindow.setTitle(baseResponse.getData().getVersionName());
                                       popWindow.setUai(new UpdateAppPopWindow.UpdataApkInter() {
                                           @Override
                                           public void upAPK() {
                                               popWindow.dismiss();
                                               // When the device is off Wi-Fi, including when it
                                               // has no active network, the size is fetched first
                                               // so the user can confirm the data cost; on Wi-Fi
                                               // the download starts at once. Both run on new
                                               // threads because Android does not allow network I/O
                                               // on the main thread.
                                               if (!isWifi()) {
                                                   new Thread() {
                                                       @Override
                                                       public void run() {
                                                           super.run();
                                                           getSize(baseResponse.getData().getDownLoadUrl());
                                                       }
                                                   }.start();
                                               } else {
                                                   new Thread() {
                                                       @Override
                                                       public void run() {
                                                           super.run();
                                                           downApk(baseResponse.getData().getDownLoadUrl());
                                                       }
                                                   }.start();
                                               }
                                           }

                                           @Override
                                           public void noAPK() {

                                           }
                                       });

                                       popWindow.showPopupWindow();
                                   } else {
                                       T.showShort(SettingActivity.this, baseResponse.getMsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                T.showShort(SettingActivity.this, AppConstant.getErrorMessage(throwable));
                            }
                        });
    }

    /**
     * 获取当前应用的包信息（含版本号）
     */
    public static PackageInfo getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // pi stays null when the package lookup fails; the exception is only printed.
        PackageInfo pi = null;
        try {
            // Flags 0 ask for the basic package record, which already holds versionCode and
            // versionName.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }


    /**
     * Returns true only when there is an active network and its type is Wi-Fi; with no active
     * network it returns false, which sends updataAPK to the size-prompt path.
     */
    public boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetInfo == null) {
            return false;
        } else {
            return (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI);
        }
    }


    private int apksize;

    /**
     * Non-Wi-Fi path: fetch the update's size first and ask the user before downloading. This runs
     * on a worker thread, and UI work is posted back with runOnUiThread. A failure to fetch the
     * size, including a malformed URL, shows the generic error toast.
     */
    protected void getSize(String httpUrl) {
        try {
            URL url = new URL(httpUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // Content length in bytes from the response headers. This connection only asks for the
            // size; the body is fetched on a new connection after the user agrees in the dialog.
            final float length = conn.getContentLength();
            conn.disconnect();
            // The prompt is built on the UI thread, because this method runs on a worker thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownApkDialog downApkDialog = new DownApkDialog(SettingActivity.this);
                    downApkDialog.setOli(new DownApkDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            // The progress dialog exists before the download thread starts, so the
                            // handler's messages find m_pDialog set.
                            setProgressDialog();
                            new Thread() {
                                @Override
                                public void run() {
                                    HttpURLConnection dlConn = null;
                                    InputStream inputStream = null;
                                    FileOutputStream fos = null;
                                    try {
                                        // Opens a second connection to the same URL, because the
                                        // one used for the size was already disconnected.
                                        dlConn = (HttpURLConnection) new URL(httpUrl).openConnection();
                                        inputStream = dlConn.getInputStream();
                                        // Makes sure the external storage root exists before the
                                        // APK is written into it.
                                        File file = new File(Environment.getExternalStorageDirectory().getPath());
                                        if (!file.exists()) {
                                            file.mkdir();
                                        }
                                        // mUpdateProgressHandler reads the file back from this
                                        // same fixed path when the download ends, so the two paths
                                        // must stay the same.
                                        String apkPath = Environment.getExternalStorageDirectory().getPath() + "/turun.apk";
                                        File apkFile = new File(apkPath);
                                        fos = new FileOutputStream(apkFile);
                                        int count = 0;
                                        byte[] buf = new byte[1024];
                                        // Copies up to 1024 bytes per pass until the stream ends
                                        // or interceptFlag is set by the cancel button or the
                                        // network watcher. mProgress is the share of the header
                                        // length as a percentage; for example, 512000 of 1024000
                                        // bytes gives 50.
                                        while (!interceptFlag) {
                                            int numread = inputStream.read(buf);
                                            count += numread;
                                            mProgress = (int) (((float) count / length) * 100);
                                            //更新进度
                                            mUpdateProgressHandler.sendEmptyMessage(1);
                                            // read returns -1 at end of stream. Message 2 then
                                            // starts the check and install, and the -1 never
                                            // reaches write.
                                            if (numread < 0) {
                                                //下载完成
                                                mUpdateProgressHandler.sendEmptyMessage(2);
                                                break;
                                            }
                                            fos.write(buf, 0, numread);
                                        }
                                        fos.close();
                                        inputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // Closes the progress dialog and shows the failure toast
                                        // on the UI thread.
                                        showDownloadFailed();
                                    } finally {
                                        FileUtil.closeQuietly(fos);
                                        FileUtil.closeQuietly(inputStream);
                                        if (dlConn != null) {
                                            dlConn.disconnect();
                                        }
                                    }
                                }
                            }.start();
                        }
                    });
                    // Converts bytes to megabytes with two decimals; for example, 5242880 / 1024 /
                    // 1024 gives "5.00".
                    downApkDialog.setTv("当前非wifi环境，下载更新将会消耗"+String.format("%.2f",length/1024.f/1024.f)+"mb");
                    downApkDialog.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(SettingActivity.this, "获取最新版程序异常");
                }
            });
        }
    }
    /**
     * Builds and shows the horizontal progress dialog used by both download paths. Its only button
     * sets interceptFlag, which ends the copy loop on its next pass, and closes the dialog.
     */
    public void setProgressDialog() {
        m_pDialog = new ProgressDialog(this);
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_pDialog.setTitle("正在更新");
        m_pDialog.setProgress(100);
        m_pDialog.setIndeterminate(false);
        m_pDialog.setCancelable(true);
        // Being the later call, this one takes effect: back presses and outside taps cannot close
        // the dialog, only the button can.
        m_pDialog.setCancelable(false);
        //取消更新按钮
        m_pDialog.setButton(AlertDialog.BUTTON_POSITIVE, "取消本次更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                interceptFlag = true;
                m_pDialog.dismiss();
            }
        });
        m_pDialog.show();
        // After show, centres the dialog window and lets it size to its content.
        Window window = m_pDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Created as the activity is built on the main thread, so worker threads send messages here to
     * touch the dialog. Message 1 copies mProgress into the bar. Message 2 sets interceptFlag so
     * the network watcher stays quiet, closes the dialog, and opens the installer only when the
     * file passes isSignedLikeThisApp; otherwise it deletes the file and shows the error toast.
     */
    private Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    m_pDialog.setProgress(mProgress);
                    break;
                case 2:
                    interceptFlag = true;
                    m_pDialog.cancel();
                    File apkFile = new File(Environment.getExternalStorageDirectory().getPath() + "/turun.apk");
                    if (isSignedLikeThisApp(apkFile)) {
                        openFile(apkFile);
                    } else {
                        apkFile.delete();
                        T.showShort(SettingActivity.this, "获取最新版程序异常");
                    }
                    break;
            }
        }
    };

    /**
     * 进度条对话框
     */
    ProgressDialog m_pDialog;
    /**
     * Written by the download threads and read by the handler as the bar's percentage.
     */
    private int mProgress;
    private static String downloadUpdateApkFilePath;

    /** Closes the progress dialog and says that the update download failed. */
    private void showDownloadFailed() {
        // Safe to call from a download thread, because the dialog and the toast are handled on the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_pDialog.dismiss();
                T.showShort(SettingActivity.this, "更新下载失败");
            }
        });
    }

    /**
     * Accepts the archive only if it parses, declares this app's package name, and has a signature
     * array equal to the installed app's non-empty one; any exception counts as a mismatch.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void openFile(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= 24){
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                apkUri = FileProvider.getUriForFile(this, "com.zalvovan.turun.fileprovider", file);
            }else {
                apkUri = Uri.fromFile(file);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Grants URI access to each activity that can handle the install intent, in addition
            // to the flag on the intent.
            List<ResolveInfo> resolveLists = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for(ResolveInfo resolveInfo : resolveLists) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no installer handling the intent, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Wi-Fi path: it connects on the calling worker thread, then shows the progress dialog on the
     * UI thread and reads the body from this same connection on another new thread, writing the
     * file to the same path that getSize uses.
     */
    public void downApk(String httpUrl) {
        try {
            URL url = new URL(httpUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // The content length from the headers is used only to compute the percentage.
            final float length = conn.getContentLength();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setProgressDialog();
                    new Thread() {
                        @Override
                        public void run() {
                            InputStream inputStream = null;
                            FileOutputStream fos = null;
                            try {
                                inputStream = conn.getInputStream();
                                File file = new File(Environment.getExternalStorageDirectory().getPath());
                                if (!file.exists()) {
                                    file.mkdir();
                                }
                                String apkPath = Environment.getExternalStorageDirectory().getPath() + "/turun.apk";
                                File apkFile = new File(apkPath);
                                fos = new FileOutputStream(apkFile);
                                int count = 0;
                                byte[] buf = new byte[1024];
                                while (!interceptFlag) {
                                    int numread = inputStream.read(buf);
                                    count += numread;
                                    mProgress = (int) (((float) count / length) * 100);
                                    //更新进度
                                    mUpdateProgressHandler.sendEmptyMessage(1);
                                    if (numread < 0) {
                                        //下载完成
                                        mUpdateProgressHandler.sendEmptyMessage(2);
                                        break;
                                    }
                                    fos.write(buf, 0, numread);
                                }
                                fos.close();
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                showDownloadFailed();
                            } finally {
                                FileUtil.closeQuietly(fos);
                                FileUtil.closeQuietly(inputStream);
                                // That thread owns the connection from here on and disconnects it
                                // when done, whether the copy succeeds or fails.
                                conn.disconnect();
                            }
                        }
                    }.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(SettingActivity.this, "获取最新版程序异常");
                }
            });
        }
    }

    /**
     * Read by the polling thread after each sleep; onDestroy clears it so the thread returns.
     */
    private boolean actFlag = true;

    /**
     * Polls the network state once a second. If the network is down while interceptFlag is false,
     * it sets the flag to stop any copy loop, closes the progress dialog if there is one, and
     * offers a retry dialog whose confirm calls updataAPK again. Because the flag is set first,
     * one outage shows the dialog only once until updataAPK clears the flag.
     */
    public class NetUpdataFlag extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupted sleep is only logged, and polling goes on.
                    e.printStackTrace();
                }
                // The check comes after the sleep, so the thread can run for up to one second
                // after onDestroy.
                if (!actFlag) {
                    return;
                }
                if (!AppConstant.isNetWork()) {
                    if (!interceptFlag) {
                        interceptFlag = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 下载尚未开始时进度框还未创建
                                if (m_pDialog != null) {
                                    m_pDialog.dismiss();
                                }
                                NoUpdataDialog noUpdataDialog = new NoUpdataDialog(SettingActivity.this);
                                noUpdataDialog.setOli(new NoUpdataDialog.OutLoginInter() {
                                    @Override
                                    public void OLok() {
                                        updataAPK();
                                    }
                                });
                                noUpdataDialog.show();
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * 判断是否取消更新
     */
    boolean interceptFlag = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets NetUpdataFlag return on its next wake-up.
        actFlag = false;
    }


    private void showDialogTipUserRequestPermission() {
        // No explanation is shown first; the system request starts right away.
        startRequestPermission();
    }

    private void startRequestPermission() {
        // Code 321 identifies this request in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(SettingActivity.this, permissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request with at least one result is handled; an empty result array, as
        // happens when the request is interrupted, is ignored.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {//点击拒绝
                // After a denial, false means the user chose not to be asked again, so only the
                // app settings can grant the permission, and the settings prompt is shown; an
                // ordinary denial does nothing more.
                boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                if (!showRequestPermission) {
                    showDialogTipUserGoToAppSettting();
                }
            } else {
                Intent faceIntent = new Intent(SettingActivity.this, FaceBoundActivity.class);
                startActivityForResult(faceIntent, 1);
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {
        PermissionDialog pd = new PermissionDialog(this);
        pd.setTv("请在设置中开启相机权限，以正常使用功能");
        pd.setDpi(new PermissionDialog.DialogPermissionInter() {
            @Override
            public void DPok() {
                goToAppSetting();
            }

            @Override
            public void DPno() {

            }
        });
        pd.show();
    }

    private void goToAppSetting() {
        // Opens this package's system details page; request code 123 makes onActivityResult check
        // the camera permission again on return.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.zalvovan.turun", null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK (a bound face) marks the cached user info and clears the
        // label.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            seting_clubface.setText("");
            if (userInfo != null) {
                userInfo.getUserInfoVo().setIsBindFace(1);
            }

        }
        // Coming back from the settings page with the permission now granted goes straight to face
        // binding; without it, nothing happens.
        if (requestCode == 123 && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int sel = ContextCompat.checkSelfPermission(SettingActivity.this, permissions[0]);
            if (sel == PackageManager.PERMISSION_GRANTED) {
                Intent faceIntent = new Intent(SettingActivity.this, FaceBoundActivity.class);
                startActivityForResult(faceIntent, 1);
            }
        }
    }
}
