/*
 * Hosts four tab fragments under a bottom tab bar, and on the same screen a slide-over panel that
 * lists, pages and posts comments for one feed item. onCreate sizes the status-bar spacer, adds or
 * restores the fragments, wires the comment list and may start an update check. After that, tab
 * selection shows one fragment and hides the rest. Camera, storage and location permissions are
 * requested under fixed request codes, which onRequestPermissionsResult and onActivityResult
 * branch on; a granted camera leads to a scanner whose text ScanQr sends to the server. Comment
 * posting keeps shared state: showPl, replyContent, secondCommentContent or a btn2 click set
 * COMMENT_TYPE and the targets, and commentRequest reads them when the input dialog sends. Update
 * downloads run on plain threads, write one file in external storage and report progress to the
 * main thread through a Handler.
 */
package com.zalvovan.turun.ui.main.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.CommentAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.base.BaseFragment;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.ReplyListBean;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.ScanQrBean;
import com.zalvovan.turun.bean.TabEntity;
import com.zalvovan.turun.bean.UpdataApkBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.soft.SoftKeyBoardListener;
import com.zalvovan.turun.ui.discovery.activity.SendMomentsActivity;
import com.zalvovan.turun.ui.discovery.activity.UserDiscoveryActivity;
import com.zalvovan.turun.ui.main.fragment.MainCourseFragment;
import com.zalvovan.turun.ui.main.fragment.MainDiscoveryFragment;
import com.zalvovan.turun.ui.main.fragment.MainFragment;
import com.zalvovan.turun.ui.main.fragment.MainMeFragment;
import com.zalvovan.turun.ui.me.activity.LoginActivity;
import com.zalvovan.turun.ui.me.activity.SettingActivity;
import com.zalvovan.turun.ui.store.activity.ScanQrDataShowActivity;
import com.zalvovan.turun.ui.store.activity.ScanQrLockerActivity;
import com.zalvovan.turun.ui.store.activity.VendingPayActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.BaidudituUtil;
import com.zalvovan.turun.utils.Config;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.FileUtil;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.DownApkDialog;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.NoLoginDialog;
import com.zalvovan.turun.view.PermissionDialog;
import com.zalvovan.turun.view.SendTextDialog;
import com.zalvovan.turun.view.UpdateAppPopWindow;
import com.zalvovan.turun.zxing.android.CaptureActivity;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the comment adapter's reply listener and as the refresh and load-more listener for the
 * comment panel. As a result, the reply, paging and refresh callbacks below all share the fields
 * that describe the open panel.
 */
public class MainActivity extends BaseActivity implements CommentAdapter.ReplyListener, OnRefreshListener,
        OnLoadMoreListener {
    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.fx_pl)
    RelativeLayout fx_pl;
    @Bind(R.id.comment_refreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.comment_recycleview)
    RecyclerView comment_recycleview;
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Extra key under which the scanner's result intent carries the decoded text that
     * onActivityResult passes to ScanQr.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int LOCATION_CODE = 1;
    /**
     * Request code for the scanner activity. onActivityResult matches this value 0 together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    private String TAG = "MainActivity";
    /**
     * Tab titles. Index i pairs with mIconSelectIds[i] and mIconUnselectIds[i] in initTab and with
     * case i of SwitchTo, so the three arrays must keep the same length and order.
     */
    private String[] mTitles = {"门店", "课程", "发现", "我的"};

    private int[] mIconUnselectIds = {
            R.mipmap.ic_home_normal, R.mipmap.ic_girl_normal,R.mipmap.ic_video_normal,R.mipmap.ic_care_normal};
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected, R.mipmap.ic_girl_selected,R.mipmap.ic_video_selected,
            R.mipmap.ic_care_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragmentList = new ArrayList<>();
    public MainFragment mainStoreFragment;
    public MainCourseFragment mainCourseFragment;
    public MainMeFragment mainMeFragment;
    public MainDiscoveryFragment mainDiscoveryFragment;
    /**
     * Static handle to the activity most recently created, assigned in onCreate.
     */
    public static MainActivity instance;
    /**
     * Natural height of the tab bar, measured once in onCreate. startAnimation uses it as the full
     * height to grow to or shrink from.
     */
    private static int tabLayoutHeight;
    private int apksize;
    /**
     * Permission set for scanning; only index 0, the camera, is ever read.
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    private AlertDialog dialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        initTab();
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Gives the top spacer the status bar's height, so the content below starts beneath the
        // status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // Fragments must be added before SwitchTo can show or hide them, and initFragment also
        // picks the starting tab.
        initFragment(savedInstanceState);
        // measure(0, 0) passes unspecified size constraints, which yields the bar's natural height
        // before any layout pass has run.
        tabLayout.measure(0, 0);
        tabLayoutHeight = tabLayout.getMeasuredHeight();

        SetTranslanteBar();


        BaidudituUtil.getBaidudituUtil().initBaiduMap(this);
        // Seeds the back-press reference time. onKeyDown unboxes it, so it must hold a value
        // before the first key press.
        backtime2 = System.currentTimeMillis();
        printResolution(this);
        application = MainApplication.getInstances();
        // initpl needs the bound RecyclerView and refresh layout, and it must run before showPl
        // touches delegationAdapter.
        initpl();

        // check for an update at most once every three days
        String upApkTime = SPUtils.getInstance().getString("upapktime", "0");
        // The stored value is the time in milliseconds at which an offered update was last
        // declined; the default "0" makes a first launch always check. 259200000 equals 3 × 24 ×
        // 3600 × 1000. Example: declined at time T, the next check runs on the first launch after
        // T + 259200000.
        if (System.currentTimeMillis() - 259200000L > Double.valueOf(upApkTime)) {
            updataAPK();
        }
    }
    /**
     * Logs width × height in pixels, density dpi and smallest width in dp. It changes no state.
     */
    public void printResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;
        int densityDpi = dm.densityDpi;
        int  smallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        Log.e("ssss", "屏幕分辨率:" + widthPixels + "*" + heightPixels + ",dpi:" + densityDpi + ",sw:" + smallestScreenWidthDp);

    }
    /**
     * Builds one TabEntity per title and forwards each selection to SwitchTo. Reselecting the
     * current tab does nothing.
     */
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * On a fresh start, creates all four fragments and adds them to the same container under fixed
     * tags. After recreation, it instead finds the fragments the manager restored by those same
     * tags, so no duplicates are added. The tab to show comes from the saved bundle, where getInt
     * yields 0 if the key was never stored.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int currentTabPosition = 0;
        if (savedInstanceState != null) {
            mainStoreFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag
                    ("mainStoreFragment");
            mainCourseFragment = (MainCourseFragment) getSupportFragmentManager().findFragmentByTag
                    ("mainCourseFragment");
            mainDiscoveryFragment = (MainDiscoveryFragment) getSupportFragmentManager().findFragmentByTag
                    ("mainDiscoveryFragment");
            mainMeFragment = (MainMeFragment) getSupportFragmentManager().findFragmentByTag
                    ("mainMeFragment");
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            mainStoreFragment = new MainFragment();
            mainCourseFragment = new MainCourseFragment();

            mainDiscoveryFragment = new MainDiscoveryFragment();
            mainMeFragment = new MainMeFragment();


            transaction.add(R.id.fragment_view, mainStoreFragment, "mainStoreFragment");
            transaction.add(R.id.fragment_view, mainCourseFragment, "mainCourseFragment");
            transaction.add(R.id.fragment_view, mainDiscoveryFragment, "mainDiscoveryFragment");
            transaction.add(R.id.fragment_view, mainMeFragment, "mainMeFragment");
        }
        // In the restored case this transaction is empty. Committing it before SwitchTo queues the
        // adds ahead of the show/hide transaction, so they apply in that order.
        transaction.commit();
        SwitchTo(currentTabPosition);
        // Keeps the bar's highlighted tab in step with the fragment just shown.
        tabLayout.setCurrentTab(currentTabPosition);
    }

    /**
     * Shows the fragment for the given index and hides the other three: 0 mainStoreFragment, 1
     * mainCourseFragment, 2 mainDiscoveryFragment, 3 mainMeFragment. Commits allow state loss, so
     * a switch after onSaveInstanceState does not throw. Any other index builds nothing and
     * commits nothing.
     */
    private void SwitchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.show(mainStoreFragment);
                transaction.hide(mainCourseFragment);
                transaction.hide(mainDiscoveryFragment);
                transaction.hide(mainMeFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.show(mainCourseFragment);
                transaction.hide(mainStoreFragment);
                transaction.hide(mainDiscoveryFragment);
                transaction.hide(mainMeFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.show(mainDiscoveryFragment);
                transaction.hide(mainStoreFragment);
                transaction.hide(mainCourseFragment);
                transaction.hide(mainMeFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.show(mainMeFragment);
                transaction.hide(mainStoreFragment);
                transaction.hide(mainCourseFragment);
                transaction.hide(mainDiscoveryFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Collapses the tab bar (false) or expands it (true) over 500 ms. It animates the layout
     * height between 0 and tabLayoutHeight while fading alpha the same way. The update listener
     * reapplies the shared LayoutParams each frame so the new height causes a relayout. Example:
     * hiding a 150 px bar steps the height 150 → 0 while alpha goes 1 → 0.
     */
    @TargetApi(11)
    private void startAnimation(boolean showOrHide) {
        final ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();

        ValueAnimator valueAnimator;
        ObjectAnimator alpha;
        if (!showOrHide) {
            valueAnimator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            alpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 1f, 0f);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, tabLayoutHeight);
            alpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 0f, 1f);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                tabLayout.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(valueAnimator, alpha);
        animatorSet.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Handles three event codes: 18 jumps to the fourth tab, 4 carries a login result, and
     * UPDATADISCOVERY asks the discovery fragment to reload. Other codes only reach the base
     * class.
     */
    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
        if (event.getTabCode() == 18) {
            // Does the same show/hide as SwitchTo(3), spelled out here. setCurrentTab keeps the
            // bar highlight matching.
            tabLayout.setCurrentTab(3);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(mainMeFragment);
            transaction.hide(mainStoreFragment);
            transaction.hide(mainCourseFragment);
            transaction.hide(mainDiscoveryFragment);
            transaction.commitAllowingStateLoss();
        }
        // 登录成功存下LoginBean
        if (event.getTabCode() == 4) {
            // Stores the whole bean on the application object and re-broadcasts its first data
            // entry as Login_Data. The data list therefore needs at least one entry, because
            // get(0) throws on an empty list.
            LoginBean loginBean = (LoginBean) event.getData();
            Log.i(TAG, "recEvent: " + loginBean.toString());
            List<LoginBean.DataBean> da = loginBean.getData();
            int size = da.size();
            application.setClubData(loginBean);
            EventBusUtil.sendEvent(new Event<>(EventCode.Login_Data, loginBean.getData().get(0), -1));
        }
        if (event.getTabCode() == EventCode.UPDATADISCOVERY) {
            mainDiscoveryFragment.updata();
        }
    }

    /**
     * Requests both storage permissions under code 111 when writing is not granted; otherwise it
     * goes straight to startLocation. onRequestPermissionsResult handles the 111 answer and also
     * ends in startLocation on a grant.
     */
    private void checkPermission(Activity activity) {
        String[] PERMISSIONS_STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"};

        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(this,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 111);
            } else {
                startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * From API 23, calls initBaiduMap when both location permissions are held, or requests both
     * under LOCATION_CODE otherwise. Below API 23 it does nothing, because permissions there are
     * granted at install time.
     */
    public void startLocation() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //已授权
                BaidudituUtil.getBaidudituUtil().initBaiduMap(this);
            } else {
                //未授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
            }
        }
    }


    /**
     * Opens the QR scanner only for a logged-in user; without the "loginflag" preference it offers
     * the login screen instead. From API 23 the camera permission is checked first. If it is
     * missing, it is requested under code 321, and onRequestPermissionsResult starts the scanner
     * once it is granted. The scan comes back through onActivityResult under REQUEST_CODE_SCAN.
     */
    public void startScanCamera() {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(MainActivity.this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            nld.show();
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                int i = ContextCompat.checkSelfPermission(this, permissions[0]);
                if (i != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserRequestPermission();
                } else {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
            } else {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Media picker results are read with Phoenix.result. The selection is posted as a sticky
        // event, so SendMomentsActivity still receives it after subscribing, even though the post
        // comes after startActivity.
        if (requestCode == 49374 && resultCode == Activity.RESULT_OK) {
            List<MediaEntity> result = Phoenix.result(data);
            for (int i = 0; i < result.size(); i++) {
                Log.i(TAG, "onActivityResult: " + result);
            }
            Intent intent = new Intent(this, SendMomentsActivity.class);
            startActivity(intent);
            EventBusUtil.sendStickyEvent(new Event<List<MediaEntity>>(EventCode.ALBUM_SELECTION_RESULT_DATA_CODE,
                    result, -1));
        }
        // A finished scan: the decoded text goes to ScanQr. A cancelled scan or a null intent does
        // nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                ScanQr(content);
            }
        }
        // Return from the settings page opened by goToAppSetting. If the camera is now granted,
        // this closes dialog when it is showing and opens the scanner; otherwise nothing happens.
        if (requestCode == 123 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int i = ContextCompat.checkSelfPermission(this, permissions[0]);
            if (i == PackageManager.PERMISSION_GRANTED) {
                // 检查该权限是否已经获取
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);

            }
        }
        // Return from the settings page opened by goToAppSetting2. If storage is still denied,
        // System.exit(0) ends the process; if granted, the flow continues to startLocation, as on
        // the 111 path.
        if (requestCode == 1234 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int i = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (i != PackageManager.PERMISSION_GRANTED) {
                System.exit(0);
            } else {
                // 检查该权限是否已经获取
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                startLocation();
            }
        }
    }


    private void showDialogTipUserRequestPermission() {
        startRequestPermission();
    }

    /**
     * Requests the camera permission under code 321; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void startRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted before the user answered, so
        // nothing is decided.
        if (grantResults.length == 0) {
            return;
        }
        // Camera: a grant opens the scanner. A denial where no rationale should be shown, which is
        // what Android reports after "don't ask again", leads to the settings prompt. An ordinary
        // denial leaves things as they are.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            } else {
                boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                if (!b) {
                    showDialogTipUserGoToAppSettting();
                }
            }
        }
        // Location under LOCATION_CODE: initBaiduMap runs whether or not the permission was
        // granted.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                BaidudituUtil.getBaidudituUtil().initBaiduMap(this);
            } else {
                BaidudituUtil.getBaidudituUtil().initBaiduMap(this);
            }
        }
        // Storage under code 111: a grant moves on to startLocation. A "don't ask again" denial
        // offers the settings prompt, and any other denial exits the process.
        if (requestCode == 111 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                if (!b) {
                    // 用户还是想用我的 APP 的
                    // 提示用户去应用设置界面手动开启权限
                    showDialogTipUserGoToAppSettting2();
                } else
                    System.exit(0);
            } else
                startLocation();
        }
    }

    /**
     * Asks the user to enable the camera in settings. OK opens the details page through
     * goToAppSetting; the other choice does nothing.
     */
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

    /**
     * Opens the system details page for the named package under code 123, so returning here
     * re-checks the camera in onActivityResult.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.zalvovan.turun", null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    /**
     * Storage variant of the prompt. The dialog is made non-cancelable and its refusal exits the
     * process, so the screen never goes on without a decision.
     */
    private void showDialogTipUserGoToAppSettting2() {
        PermissionDialog pd = new PermissionDialog(this );
        pd.setCancelable(false);
        pd.setTv("请在设置中开启存储权限，以正常使用功能");
        pd.setDpi(new PermissionDialog.DialogPermissionInter() {
            @Override
            public void DPok() {
                goToAppSetting2();
            }

            @Override
            public void DPno() {
                System.exit(0);

            }
        });
        pd.show();
    }

    /**
     * Opens the same details page as goToAppSetting but under code 1234, which onActivityResult
     * answers by exiting or by continuing to startLocation.
     */
    private void goToAppSetting2() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.zalvovan.turun", null);
        intent.setData(uri);
        startActivityForResult(intent, 1234);
    }

    /**
     * Sends the scanned text to the server and opens the screen for the device it names: the vending
     * payment, the locker hall, or the scan-result screen (which also shows a refused device scan).
     */
    public void ScanQr(String qr) {
        // The user id is read from preferences and is 0 when none is stored. Network and parse
        // errors reach the second consumer and appear as a toast.
        Flowable<ScanQrBean> f = RetrofitClient.getInstance().getApi().ScanQr(qr, SPUtils.getInstance().getInt("userId", 0));
        f.compose(RxScheduler.Flo_io_main()).subscribe(new Consumer<ScanQrBean>() {
            @Override
            public void accept(ScanQrBean scanQrBean) throws Exception {
                // refused with no device to show: only the message
                if (scanQrBean.getData() == null) {
                    T.showShort(MainActivity.this, scanQrBean.getMsg());
                    return;
                }
                String deviceType = scanQrBean.getData().getDeviceType();
                Intent intent;
                // Only status 0 chooses a device screen: "vending" opens the payment screen and
                // "lockerPlus" the locker screen. Every other status or type falls through to the
                // result screen. Example: status 0 with "lockerPlus" opens ScanQrLockerActivity,
                // while status 1 with "vending" opens ScanQrDataShowActivity.
                if (scanQrBean.getStatus() == 0 && deviceType.equals("vending")) {
                    intent = new Intent(MainActivity.this, VendingPayActivity.class);
                } else if (scanQrBean.getStatus() == 0 && deviceType.equals("lockerPlus")) {
                    intent = new Intent(MainActivity.this, ScanQrLockerActivity.class);
                } else {
                    intent = new Intent(MainActivity.this, ScanQrDataShowActivity.class);
                }
                // The whole response travels as the "sqb" extra, which is why ScanQrBean has to be
                // a type putExtra accepts.
                intent.putExtra("sqb", scanQrBean);
                startActivity(intent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                T.showShort(MainActivity.this, AppConstant.getErrorMessage(throwable));
            }
        });
    }

    /**
     * Back first closes the comment panel if it is open. Otherwise, a press more than 1000 ms
     * after the reference time shows a hint, moves the reference time forward and returns false. A
     * press within 1000 ms moves the task to the background instead of finishing it. Example: hint
     * at t = 5000 and next press at t = 5600 gives 4600 < 5000, so the app goes to the background;
     * a press at t = 6200 gives 5200 ≥ 5000 and shows the hint again. All other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(fx_pl.getVisibility() == View.VISIBLE){
                fx_pl.setVisibility(View.GONE);
                return true;
            }
            backtime = System.currentTimeMillis();
            if (backtime - 1000 >= backtime2) {
                backtime2 = System.currentTimeMillis();
                T.showShort(this, getString(R.string.back_app));
                return false;
            } else {
                moveTaskToBack(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the current back press and of the last hint, in milliseconds. Both are boxed Longs,
     * so backtime2 must be set in onCreate before onKeyDown compares them.
     */
    Long backtime;
    Long backtime2;
    private MainApplication application;



    /**
     * Stores the callback that commentRequest calls with no null check after a top-level comment
     * posts. It must be set before such a post succeeds.
     */
    public void setBackinter(BackInter backinter) {
        this.backinter = backinter;
    }
    public BackInter backinter ;

    private DelegationAdapter delegationAdapter;
    /**
     * Comments of the open item, handed to delegationAdapter through setDataItems. Refresh
     * replaces the contents, load-more appends, and updataUserComment edits one entry in place by
     * index.
     */
    private List<ReviewListBean.DataBean> list = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * The current input dialog. It is replaced on each compose action and dismissed when the soft
     * keyboard hides.
     */
    SendTextDialog std;
    /**
     * Receives the feed position and the item whose review count was just raised, so the feed row
     * can be redrawn.
     */
    public  interface BackInter{
        void backItem(int position,UserDynamic.DataBean item);
    }
    /**
     * Feed position of the item whose comments are open; it is passed back through backinter.
     */
    public int position;
    /**
     * Opens the panel for one feed item. It records the item and its position and resets the mode
     * to a top-level comment. It empties the list at once so the previous item's comments are not
     * shown, and autoRefresh then runs onRefresh to load page 1 for this item.
     */
    public void showPl(int position ,UserDynamic.DataBean item){
        fx_pl.setVisibility(View.VISIBLE);
        this.position = position;
        this.item = item;
        COMMENT_TYPE = 1;
        list.clear();
        delegationAdapter.setDataItems(list);
        smartRefreshLayout.autoRefresh();
    }
    /**
     * Sets up the comment panel once: a vertical list whose DelegationAdapter hands rows to
     * CommentAdapter. Reply and avatar taps on those rows come back here through ReplyListener,
     * and this activity also receives pull-to-refresh and load-more.
     */
    public void initpl(){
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
                // 这里隐藏比较好
                if (std != null) std.dismiss();
            }
        });
    }


    /**
     * Starts a reply to a top-level comment (mode 2), for a logged-in user only. data becomes the
     * reply target and num its index in list, which updataUserComment later patches. The send
     * callback hides the dialog and keyboard, keeps the text and calls commentRequest.
     * commentRequest reads these fields, so they are set before the dialog is shown.
     */
    @Override
    public void replyContent(int postion, ReviewListBean.DataBean data, int num) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(MainActivity.this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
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
            public void send(String sentText) {
                std.dismiss();
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, 0);
                sentStr = sentText;
                commentRequest();
            }
        });
        std.setEt("回复" + data.getFromUserName());
        std.showPopupWindow();

        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, here opening it together with the input
        // dialog.
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Works like replyContent but replies to a reply (mode 3). item is the reply whose author is
     * addressed, db is the comment it sits under, and num is that comment's index in list.
     */
    @Override
    public void secondCommentContent(ReviewListBean.DataBean.ReplyListBean item, ReviewListBean.DataBean db
            , int num) {
        if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
            NoLoginDialog nld = new NoLoginDialog(MainActivity.this);
            nld.setOli(new NoLoginDialog.OutLoginInter() {
                @Override
                public void OLok() {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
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
            public void send(String sentText) {
                std.dismiss();
                InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm2.toggleSoftInput(0, 0);
                sentStr = sentText;
                commentRequest();
            }
        });
        std.setEt("回复" + item.getFromUserName());
        std.showPopupWindow();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens the comment author's profile screen, passing the author id as "userId".
     */
    @Override
    public void commentHardDown(ReviewListBean.DataBean data) {
        Intent intent = new Intent(this, UserDiscoveryActivity.class);
        intent.putExtra("userId", data.getFromUserId());
        startActivity(intent);
    }
    /**
     * 1-based page of comments last requested. onRefresh resets it, onLoadMore raises it, and a
     * failed load lowers it again.
     */
    private int page;
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setNoMoreData(false);
        Flowable<ReviewListBean> rlb = RetrofitClient.getInstance().getApi().getReviewList(item.getId(), page, Config.PAGE_NUMBER);
        rlb.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReviewListBean>() {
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
                T.showShort(MainActivity.this, AppConstant.getErrorMessage(throwable));
                refreshLayout.finishRefresh(false);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        Flowable<ReviewListBean> rlb = RetrofitClient.getInstance().getApi().getReviewList(item.getId(), page, Config.PAGE_NUMBER);
        rlb.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReviewListBean>() {
            @Override
            public void accept(ReviewListBean baseResponse) throws Exception {
                ReviewListBean reviewListBean = baseResponse;
                int size = list.size();
                list.addAll(reviewListBean.getData());
                delegationAdapter.setDataItems(list);
                comment_recycleview.scrollToPosition(size);
                refreshLayout.finishLoadMore();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                T.showShort(MainActivity.this, AppConstant.getErrorMessage(throwable));
                page--;
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Comment targeted by a reply in modes 2 and 3. Its id is both the parent of the new reply and
     * the key for reloading its replies.
     */
    private ReviewListBean.DataBean reviewData;
    /**
     * Text from the most recent send, read by commentRequest.
     */
    private String sentStr;
    /**
     * Reply whose author is addressed in mode 3.
     */
    private ReviewListBean.DataBean.ReplyListBean reviewData2;

    /**
     * Posts sentStr according to COMMENT_TYPE: 1 comments on item, 2 replies to reviewData's
     * author, and any other value replies under reviewData to reviewData2's author. The user id is
     * read from the application's user info at send time. Status "0" means success. Any other
     * status shows the server's message and leaves the mode unchanged, so a retry posts the same
     * kind.
     */
    private void commentRequest() {

        if (COMMENT_TYPE == 1) {
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().getuserReview
                    (MainApplication.getInstances().getUserInfo().getUserId(), item.getId(), sentStr);
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse baseResponse) throws Exception {
                    if (baseResponse.status.equals("0")) {
                        std.setEt("你有什么想对Ta说的呢");
                        Log.i(TAG, "onSuccess: " + baseResponse.toString());
                        // Raises the local review count so backinter can update the feed row
                        // without refetching; autoRefresh then reloads the comment list.
                        item.setReviewCount(item.getReviewCount() + 1);
                        // 刷新recycleView
                        smartRefreshLayout.autoRefresh();
                        backinter.backItem(position,item);
                    } else {
                        T.showShort(MainActivity.this, baseResponse.msg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    T.showShort(MainActivity.this, AppConstant.getErrorMessage(throwable));
                }
            });
        } else if (COMMENT_TYPE == 2) {
            // 回复某条评论
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userReRly(MainApplication.getInstances().
                    getUserInfo().getUserId(), reviewData.getMsgId(), sentStr, reviewData.getId(), reviewData.getFromUserId());
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse baseResponse) throws Exception {
                    if (baseResponse.status.equals("0")) {
                        std.setEt("你有什么想对Ta说的呢");
                        // Returns to mode 1 once the reply is posted, so a later send without a
                        // new reply target comments on item.
                        COMMENT_TYPE = 1;
                        Log.i(TAG, "onSuccess: " + baseResponse.toString());
                        // 刷新recycleView
                        updataUserComment();

                    } else {
                        T.showShort(MainActivity.this, baseResponse.msg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    T.showShort(MainActivity.this, AppConstant.getErrorMessage(throwable));
                }
            });
        } else {
            // 回复某条评论
            Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().userReRly(MainApplication.getInstances().
                            getUserInfo().getUserId(), reviewData.getMsgId(), sentStr, reviewData.getId(),
                    reviewData2.getFromUserId());
            // Differs from mode 2 only in the addressed user, reviewData2's author instead of the
            // comment's author. The reply still hangs under reviewData, and success likewise
            // reloads just that comment's replies.
            f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
                @Override
                public void accept(BaseResponse baseResponse) throws Exception {
                    if (baseResponse.status.equals("0")) {
                        std.setEt("你有什么想对Ta说的呢");
                        COMMENT_TYPE = 1;
                        Log.i(TAG, "onSuccess: " + baseResponse.toString());
                        // 刷新recycleView
                        updataUserComment();

                    } else {
                        T.showShort(MainActivity.this, baseResponse.msg);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    T.showShort(MainActivity.this, AppConstant.getErrorMessage(throwable));
                }
            });
        }
    }

    /**
     * Mode of the next send: 1 comment on item, 2 reply to a comment, 3 reply to a reply. showPl,
     * btn2, replyContent and secondCommentContent each set it before their dialog can send.
     */
    private int COMMENT_TYPE;
    /**
     * Feed item whose comments the panel shows. showPl sets it, and paging and mode-1 posts read
     * it, so showPl must run first.
     */
    private UserDynamic.DataBean item;
    /**
     * Index in list of the comment being replied to.
     */
    private int num;

    /**
     * Fetches the reply list of reviewData, puts it on the list entry at num and redraws only that
     * row. A non-zero status or an error leaves the row unchanged.
     */
    public void updataUserComment() {
        Flowable<ReplyListBean> f = RetrofitClient.getInstance().getApi().getReplyList(reviewData.getId());
        f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReplyListBean>() {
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
     * btn2 starts a top-level comment on the open item for a logged-in user, with the same send
     * flow as replyContent. btn3 closes the panel.
     */
    @OnClick({R.id.btn2,  R.id.btn3})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn2:
            if (!SPUtils.getInstance().getBoolean("loginflag", false)) {
                NoLoginDialog nld = new NoLoginDialog(MainActivity.this);
                nld.setOli(new NoLoginDialog.OutLoginInter() {
                    @Override
                    public void OLok() {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
                nld.show();
                return;
            }

            COMMENT_TYPE = 1;
            std = new SendTextDialog(this);
            std.setStDinter(new SendTextDialog.STDinter() {
                @Override
                public void send(String sentText) {
                    std.dismiss();
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm2.toggleSoftInput(0, 0);
                    sentStr = sentText;
                    commentRequest();
                }
            });
            std.showPopupWindow();
            InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            break;

                case R.id.btn3:

                    fx_pl.setVisibility(View.GONE);
                    break;
            }
        }
    /**
     * Asks the update service for the newest version and sends the current version code. Status 0
     * means an update is offered, and its notes and version name are shown. Accepting downloads on
     * a new thread: straight away on Wi-Fi, otherwise after a size check and confirmation.
     * Declining stores the time that onCreate compares against. Errors are swallowed, so a failed
     * check shows nothing.
     */
    public void updataAPK() {
            Flowable<UpdataApkBean> f = RetrofitClient.getInstance().getApi().UpdataApk(
                    "http://www.app-updates.example/getNewestVersion.do","turun",""+ SettingActivity.getVersionCode(this).versionCode);
    f.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UpdataApkBean>() {
        @Override
        public void accept(UpdataApkBean baseResponse) throws Exception {
            if (baseResponse.getStatus() == 0) {
                // Clears the stop flag before any download can start, because both download loops
                // run only while it is false.
                interceptFlag = false;
                UpdateAppPopWindow popWindow = new UpdateAppPopWindow(MainActivity.this);
                popWindow.setTv(baseResponse.getData().getLog());
                popWindow.setTitle(baseResponse.getData().getVersionName());

            popWindow.setUai(new UpdateAppPopWindow.UpdataApkInter() {
                @Override
                public void upAPK() {
                    popWindow.dismiss();
                    if (!isWifi()) {
                        // getSize and downApk open network connections, which Android refuses on
                        // the main thread, so both run on new threads.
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
                    // Records the time of declining, so onCreate skips the check for the next
                    // 259200000 ms.
                    SPUtils.getInstance().setString("upapktime", "" + System.currentTimeMillis());
                }
            });
                popWindow.showPopupWindow();
            }

        }
        }, new Consumer<Throwable>() {
         @Override
        public void accept(Throwable throwable) throws Exception {
        }
        });

        }
    /**
     * Percent done, written by a download thread and read by mUpdateProgressHandler on the main
     * thread.
     */
    private int mProgress;
    ProgressDialog m_pDialog;
    /**
     * Stop flag for the download loops; true halts them on their next pass. It starts true, is
     * cleared when an update is offered or finishes, and is set again by the progress dialog's
     * cancel button.
     */
    boolean interceptFlag = true;

    /**
     * Shows a horizontal progress dialog. The later setCancelable(false) overrides the earlier
     * true, so only its button closes it. That button sets interceptFlag, so the running download
     * stops after its current chunk. The window size is set after show so the attributes apply to
     * the created window. Callers run this on the main thread.
     */
    public void setProgressDialog() {
        m_pDialog = new ProgressDialog(this);
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        m_pDialog.setTitle("正在更新");
        m_pDialog.setProgress(100);
        m_pDialog.setIndeterminate(false);
        m_pDialog.setCancelable(true);
        m_pDialog.setCancelable(false);
        m_pDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消本次更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface d, int i) {
                interceptFlag = true;
                m_pDialog.dismiss();

            }
        });

        m_pDialog.show();

        Window window = m_pDialog.getWindow();

        window.setGravity(Gravity.CENTER);//设置位置   Gravity.TOP  ...
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;//设置框体宽
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置框体的高
        window.setAttributes(params);
    }
    /**
     * 打开文件
     *
     * @param file
     */
    private void openFile(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                apkUri =
                        FileProvider.getUriForFile(this, "com.zalvovan.turun.fileprovider", file);
            } else {
                apkUri = Uri.fromFile(file);
            }

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            List<ResolveInfo> resolveLists = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // 然后全部授权
            for (ResolveInfo resolveInfo : resolveLists) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so its messages run there. 1 pushes mProgress to the dialog. 2
     * clears the stop flag, closes the dialog and opens the file the download threads wrote.
     */
    private Handler mUpdateProgressHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    m_pDialog.setProgress(mProgress);
                    break;
                case 2:
                    interceptFlag = false;
                    m_pDialog.cancel();
                    openFile(new File(Environment.getExternalStorageDirectory().getPath() + "/turun.apk"));

                    break;
            }
        }
    };
    /**
     * Called on a background thread. It connects and reads the size, shows the progress dialog on
     * the main thread, then starts another thread that streams the body into external storage.
     * Progress is count / length × 100; example: 524288 bytes read of 2097152 gives 25. An
     * IOException shows the failure message. The same connection serves for both the size and the
     * body and is closed in finally.
     */
    public void downApk(final String httpUrl) {
        try {

            URL url = new URL(httpUrl);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            final float length = conn.getContentLength();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setProgressDialog();
                    new Thread() {
                        public void run() {//下载方法写在线程中
                            InputStream is = null;
                            FileOutputStream fos = null;
                            try {

                                is = conn.getInputStream();
                                // Makes sure the external storage root exists before the package
                                // file is written into it.
                                File file = new File(Environment.getExternalStorageDirectory().getPath());

                                if (!file.exists()) {
                                    file.mkdir();
                                }
                                String apkPath = Environment.getExternalStorageDirectory().getPath() + "/turun.apk";
                                File apkFile = new File(apkPath);
                                fos = new FileOutputStream(apkFile);
                                int count = 0;

                                byte[] buf = new byte[1024];


                                // Each pass reads up to 1024 bytes and re-checks the flag, so a
                                // cancel takes effect within one chunk.
                                while (!interceptFlag) {
                                    int numread = is.read(buf);

                                    count += numread;
                                    mProgress = (int) (((float) count / length) * 100);

                                    //更新进度条
                                    mUpdateProgressHandler.sendEmptyMessage(1);

                                    // read returns -1 at end of stream. The check comes before
                                    // write, so -1 is never used as a length, and message 2 then
                                    // starts the install.
                                    if (numread < 0) {

                                        //下载完了，安装它
                                        mUpdateProgressHandler.sendEmptyMessage(2);
                                        break;
                                    }
                                    fos.write(buf, 0, numread);
                                }
                                fos.close();
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                showDownloadFailed();
                            } finally {
                                FileUtil.closeQuietly(fos);
                                FileUtil.closeQuietly(is);
                                conn.disconnect();
                            }
                        }

                        ;
                    }.start();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** Closes the progress dialog and says that the update download failed. */
    private void showDownloadFailed() {
        // Posted to the main thread because the download threads may not touch the dialog or show
        // toasts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_pDialog.dismiss();
                T.showShort(MainActivity.this, "更新下载失败");
            }
        });
    }

    /**
     * True only when an active network exists and is Wi-Fi. No active network counts as not Wi-Fi,
     * which routes an update through the size prompt.
     */
    public boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) return false;
        return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Runs off Wi-Fi. It opens a connection only to read the content length and then closes it. On
     * the main thread it asks the user to confirm, showing the size in megabytes. Confirming shows
     * the progress dialog and downloads on a new thread with the same loop as downApk. If
     * connecting fails, the error is logged and no prompt appears.
     */
    protected void getSize(final String httpUrl) {
        try {

            URL url = new URL(httpUrl);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            final float length = conn.getContentLength();
            conn.disconnect();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownApkDialog dad = new DownApkDialog(MainActivity.this);
                    dad.setOli(new DownApkDialog.OutLoginInter() {
                        @Override
                        public void OLok() {
                            setProgressDialog();//显示进度条
                            new Thread() {
                                public void run() {//下载方法写在线程中
                                    HttpURLConnection dlConn = null;
                                    InputStream is = null;
                                    FileOutputStream fos = null;
                                    try {

                                        // A second connection is opened because the one used for
                                        // the size was already disconnected.
                                        dlConn = (HttpURLConnection) new URL(httpUrl).openConnection();
                                        is = dlConn.getInputStream();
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
                                            int numread = is.read(buf);
                                            count += numread;
                                            mProgress = (int) (((float) count / length) * 100);
                                            mUpdateProgressHandler.sendEmptyMessage(1);
                                            if (numread < 0) {
                                                //下载完了，安装它
                                                mUpdateProgressHandler.sendEmptyMessage(2);
                                                break;
                                            }
                                            fos.write(buf, 0, numread);
                                        }
                                        fos.close();
                                        is.close();

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        showDownloadFailed();
                                    } finally {
                                        FileUtil.closeQuietly(fos);
                                        FileUtil.closeQuietly(is);
                                        if (dlConn != null) {
                                            dlConn.disconnect();
                                        }
                                    }
                                }

                                ;
                            }.start();
                        }
                    });
                    // Size in MiB to two decimals; example: 5242880 bytes / 1024 / 1024 gives
                    // "5.00".
                    dad.setTv("当前非wifi环境，下载更新将会消耗" + String.format("%.2f", length / 1024 / 1024) + "mb");
                    dad.show();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }



    }
