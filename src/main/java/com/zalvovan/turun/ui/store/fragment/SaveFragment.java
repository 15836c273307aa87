/*
 * Shows the lockers of one device as a three-column grid under an image banner and lets the user
 * claim one. updata fetches the device's lockers and banner for the stored user id, refills the
 * list handed to the adapter and refreshes it. A tapped locker reaches saveLocker through the
 * adapter callback: type 1 opens LockerPayActivity for a result, and other types confirm in a
 * dialog and then call openLocker. A successful open reloads with type 1 so the fresh list can
 * check who now holds that locker. Each request calls ScanQrLockerActivity.setLogin with 0 when it
 * starts and with 8 when it ends.
 */
package com.zalvovan.turun.ui.store.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.SaveLockerAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseFragment;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.SaveLockerBean;
import com.zalvovan.turun.ui.store.activity.LockerPayActivity;
import com.zalvovan.turun.ui.store.activity.ScanQrLockerActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.GlideImageLoader;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MyViewDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the adapter's SaveLockerInter in initView, so locker taps come back to saveLocker.
 */
@SuppressLint("ValidFragment")
public class SaveFragment extends BaseFragment implements SaveLockerAdapter.SaveLockerInter {
    @Bind(R.id.qrlockerbanner)
    Banner banner;
    @Bind(R.id.locker_rv)
    RecyclerView rv;
    private SaveLockerAdapter slAdapter;
    /**
     * Filled only by updata, which clears and refills it on every successful load; the field
     * itself is never reassigned, since the adapter was given this list object.
     */
    private List<SaveLockerBean.DataBean.LockerListBean> lockerListBeans = new ArrayList<>();
    /**
     * Set only by the one-argument constructor; sent with both requests and passed on to
     * LockerPayActivity.
     */
    private String deviceId;

    /**
     * For the system's re-creation only; ScanQrLockerActivity removes such an instance.
     */
    public SaveFragment() {
    }

    @SuppressLint("ValidFragment")
    public SaveFragment(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    protected void initView(View view) {
        slAdapter = new SaveLockerAdapter(getActivity(), lockerListBeans);
        slAdapter.setSli(this);
        // Three columns per row, scrolling vertically.
        GridLayoutManager gl = new GridLayoutManager(getActivity(), 3);
        rv.setLayoutManager(gl);
        rv.setFocusable(false);
        gl.setOrientation(GridLayoutManager.VERTICAL);
        rv.setAdapter(slAdapter);
        // The first load uses type 0, so the result only refreshes the grid and never checks a
        // particular locker.
        updata(0, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_save;
    }

    @Override
    protected boolean isUnBindButterKnife() {
        return false;
    }

    /**
     * Builds the banner. A null or empty string shows the single bundled default image; otherwise
     * the string is split on commas into image URLs, e.g. "a.jpg,b.jpg" gives two slides and
     * "a.jpg" gives one. It is called on every load, so settings and images are reapplied each
     * time before start.
     */
    private void initBanner(String imgArr) {
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.isAutoPlay(true);
        // Slides change every 2000 milliseconds.
        banner.setDelayTime(2000);
        if (imgArr == null || imgArr.equals("")) {
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.main_store_bannerdef);
            banner.setImages(list);
        } else {
            List<String> store_banner_imglist = new ArrayList<>();
            if (imgArr.contains(",")) {
                String[] img = imgArr.split(",");
                for (int i = 0; i < img.length; i++) {
                    store_banner_imglist.add(img[i]);
                }
            } else {
                store_banner_imglist.add(imgArr);
            }
            banner.setImages(store_banner_imglist);
        }
        banner.start();
    }

    /**
     * Reloads the lockers and banner for deviceId. With type 1, llb names the locker just opened:
     * if the reloaded entry with the same lockerNum has a currentUid equal to the stored user id,
     * the activity switches to tab 1 with llb; otherwise a toast reports the locker as taken by
     * someone else. With type 0, llb is not read and may be null.
     */
    public void updata(int type, SaveLockerBean.DataBean.LockerListBean llb) {
        ScanQrLockerActivity.setLogin(0);
        // A missing stored userId is sent as 0.
        Flowable<SaveLockerBean> f = RetrofitClient.getInstance().getApi().saveLocker(deviceId, SPUtils.getInstance().getInt("userId", 0));
        f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SaveLockerBean>() {
                    @Override
                    public void accept(SaveLockerBean baseResponse) throws Exception {
                        ScanQrLockerActivity.setLogin(8);
                        // Status 0 means success; any other status shows the server message and
                        // the default banner.
                        if (baseResponse.getStatus() == 0) {
                            initBanner(baseResponse.getData().getBanneList());
                            lockerListBeans.clear();
                            for (int i = 0; i < baseResponse.getData().getLockerList().size(); i++) {
                                lockerListBeans.add(baseResponse.getData().getLockerList().get(i));
                                if (type == 1 && baseResponse.getData().getLockerList().get(i).getLockerNum().equals(llb.getLockerNum())) {
                                    // The uid is compared as text, e.g. a stored userId of 42 must
                                    // match a currentUid of "42".
                                    if (baseResponse.getData().getLockerList().get(i).getCurrentUid().equals("" + SPUtils.getInstance().getInt("userId", 0))) {
                                        ScanQrLockerActivity.setTab(1, llb);
                                    } else {
                                        T.showShort(getActivity(), "开柜失败,已被他人占用");
                                    }
                                }
                            }
                            // The head image URL is handed to the adapter before
                            // notifyDataSetChanged redraws the grid.
                            slAdapter.setUrl(baseResponse.getData().getUserHeadImage());
                            slAdapter.notifyDataSetChanged();
                        } else {
                            initBanner(null);
                            T.showShort(getActivity(), baseResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a request or parse failure the grid keeps its previous items; only
                        // the banner resets to the default image.
                        ScanQrLockerActivity.setLogin(8);
                        initBanner(null);
                        T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Adapter callback for a tapped locker. Type 1 starts payment with the locker's name, number,
     * deviceId and type 1 under request code 1001. Any other type asks for confirmation first,
     * naming the locker by lockerName when it is set and by lockerNum otherwise.
     */
    @Override
    public void saveLocker(int type, SaveLockerBean.DataBean.LockerListBean llb) {
        if (type == 1) {
            Intent intent = new Intent(getActivity(), LockerPayActivity.class);
            intent.putExtra("lockerName", llb.getLockerName());
            intent.putExtra("lockerNum", llb.getLockerNum());
            intent.putExtra("orderId", "");
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1001);
        } else {
            MyViewDialog mvd = new MyViewDialog(getActivity());
            if (llb.getLockerName() != null && !llb.getLockerName().equals("")) {
                mvd.setTv("是否使用" + llb.getLockerName() + "号柜?", "取消", "确定");
            } else {
                mvd.setTv("是否使用" + llb.getLockerNum() + "号柜?", "取消", "确定");
            }
            mvd.setMvi(new MyViewDialog.MyViewInter() {
                @Override
                public void left() {
                    mvd.dismiss();
                }

                @Override
                public void right() {
                    // The dialog is dismissed before the request starts; cancelling only dismisses
                    // it.
                    mvd.dismiss();
                    openLocker(llb);
                }
            });
            mvd.show();
        }
    }

    /**
     * Only request code 1001 with RESULT_OK is handled. When the returned pay extra is "ok", the
     * returned llb is passed to ScanQrLockerActivity.setTab(1, ...), the same step updata takes
     * after a successful open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            String pay = data.getStringExtra("pay");
            SaveLockerBean.DataBean.LockerListBean llb = (SaveLockerBean.DataBean.LockerListBean) data.getSerializableExtra("llb");
            if (pay.equals("ok")) {
                ScanQrLockerActivity.setTab(1, llb);
            }
        }
    }

    /**
     * Asks the server to open llb for the stored user on deviceId. Here status is a string
     * compared with "0". On success the list is reloaded with type 1 so updata confirms who holds
     * llb; otherwise the server message is shown.
     */
    public void openLocker(SaveLockerBean.DataBean.LockerListBean llb) {
        ScanQrLockerActivity.setLogin(0);
        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().openLocker(SPUtils.getInstance().getInt("userId", 0),
                deviceId, llb.getLockerName(), llb.getLockerNum(), 2);
        f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        ScanQrLockerActivity.setLogin(8);
                        if (baseResponse.status.equals("0")) {
                            updata(1, llb);
                        } else {
                            T.showShort(getActivity(), baseResponse.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ScanQrLockerActivity.setLogin(8);
                        T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Becoming visible reloads the grid with type 0; becoming hidden calls setLogin(8), the same
     * value each request sets when it finishes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updata(0, null);
        } else {
            ScanQrLockerActivity.setLogin(8);
        }
    }
}
