/*
 * Runs a top-up screen: it loads the amount options into a three-column grid and the enabled
 * payment channels, lets the user pick one option and one channel, then requests an order from the
 * server and hands it to FastPay. initView must run first, since it registers this activity as
 * FastPay's result listener and creates list and the adapter that the two startup requests fill.
 * selectedDataBean is the shared state: initPZ sets it to the first option, itemCheck moves it,
 * and getAli and getWechat refuse to pay while it is null. The payment outcome comes back through
 * the IAliPayResultListener methods at the end.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.TopUpAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.AliPayBean;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.UserCZitemBean;
import com.zalvovan.turun.bean.UserPayBean;
import com.zalvovan.turun.bean.WeChatPayBean;
import com.zalvovan.turun.pay.FastPay;
import com.zalvovan.turun.pay.IAliPayResultListener;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppManager;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:充值
 */

public class TopUpActivity extends BaseActivity implements TopUpAdapter.TopUpInter, IAliPayResultListener {


    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.topup_type)
    RecyclerView topupTypeRecyclerView;
    @Bind(R.id.alipay_content)
    RelativeLayout alipayContent;
    @Bind(R.id.wxpay_content)
    RelativeLayout wxpayContent;
    @Bind(R.id.nullpay_content)
    RelativeLayout nullpay_content;
    @Bind(R.id.alipay_cb)
    CheckBox alicb;
    @Bind(R.id.wechatpay_cb)
    CheckBox wechatcb;
    @Bind(R.id.line)
    View line;

    private FastPay fastPay;
    private TopUpAdapter topUpAdapter;
    /**
     * Options shown in the grid. Each item's flag marks the chosen one, and exactly one is set
     * once initPZ has loaded at least one item.
     */
    private List<UserCZitemBean.DataBean> list;
    /**
     * Option sent with a pay request. It stays null until initPZ receives at least one option, and
     * while it is null paying is refused.
     */
    private UserCZitemBean.DataBean selectedDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initView() {

        // The cast assumes topview sits in a LinearLayout. Its height is set to the status bar
        // height so the content below it starts under the status bar area.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();

        // The listener is set here, before any pay call can be made from a click.
        fastPay = FastPay.create(this);
        fastPay.setResultListener(this);

        list = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // setTui registers this activity as the adapter's TopUpInter, so a tapped option reaches
        // itemCheck.
        topUpAdapter = new TopUpAdapter(this, list);
        topUpAdapter.setTui(this);
        topupTypeRecyclerView.setLayoutManager(manager);
        topupTypeRecyclerView.setAdapter(topUpAdapter);
        // Both requests run at once and can finish in either order; each may close the activity on
        // its own.
        initPZ();
        initPay();

    }

    @OnClick({R.id.back_btn, R.id.alipay_content, R.id.wxpay_content, R.id.pay, R.id.alipay_cb, R.id.wechatpay_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.alipay_content:
            case R.id.alipay_cb:
                wechatcb.setChecked(false);
                alicb.setChecked(true);
                break;
            case R.id.wxpay_content:
            case R.id.wechatpay_cb:
                wechatcb.setChecked(true);
                alicb.setChecked(false);
                break;
            case R.id.pay:
                // Any state other than the wechat box being checked, including neither box
                // checked, goes to getAli.
                if (wechatcb.isChecked()) {
                    getWechat();
                } else {
                    getAli();
                }

                break;
        }
    }

    /**
     * Loads the top-up options. A status of 0 with no items shows a message and closes the screen.
     * A non-zero status shows the server's msg and leaves the grid empty.
     */
    public void initPZ() {
        int peramsencryption_id = Integer.parseInt("45");
        Flowable<UserCZitemBean> f = RetrofitClient.getInstance().getApi().getUserCZStrate(
                peramsencryption_id);
        f.compose(RxScheduler.Flo_io_main()).
                compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserCZitemBean>() {
                    @Override
                    public void accept(UserCZitemBean baseResponse) throws Exception {
                        if (baseResponse.getStatus() == 0) {
                            if (baseResponse.getData().size() == 0) {
                                T.showShort(TopUpActivity.this, "暂不支持在线充值");
                                finish();
                            } else {
                                // Items are appended to list, then every flag is cleared and the
                                // first item is marked and selected. Example: three items arrive,
                                // so list holds 3 with flags true, false, false, and
                                // selectedDataBean is item 0.
                                for (int i = 0; i < baseResponse.getData().size(); i++) {
                                    list.add(baseResponse.getData().get(i));
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setFlag(false);
                                }
                                list.get(0).setFlag(true);
                                selectedDataBean = list.get(0);
                                topUpAdapter.notifyDataSetChanged();
                            }
                        } else {
                            T.showShort(TopUpActivity.this, baseResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors are turned into a message by AppConstant.getErrorMessage,
                        // and the grid stays as it was.
                        T.showShort(TopUpActivity.this, AppConstant.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Reads which channels are on, with 1 meaning on for each. With ali 1 and wechat 1, both rows
     * show with ali checked and wechat unchecked, so pay goes to getAli. With ali 0 and wechat 1,
     * the ali row and divider are hidden, ali is unchecked and wechat is checked, so pay goes to
     * getWechat. With both 0, a message is shown and the screen closes.
     */
    public void initPay() {
        int peramsencryption_id = Integer.parseInt("45");
        Flowable<UserPayBean> f = RetrofitClient.getInstance().getApi().getUserPay(
                peramsencryption_id);
        f.compose(RxScheduler.Flo_io_main()).
                compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserPayBean>() {
                    @Override
                    public void accept(UserPayBean baseResponse) throws Exception {
                        if ((baseResponse.getData().getAliPay() == 0) && (baseResponse.getData().getWechatPay() == 0)) {
                            T.showShort(TopUpActivity.this, "暂不支持在线充值");
                            finish();
                        } else {
                            if (baseResponse.getData().getAliPay() == 1) {
                                alipayContent.setVisibility(View.VISIBLE);
                                alicb.setChecked(true);
                                // The divider line is shown and hidden together with the ali row.
                                line.setVisibility(View.VISIBLE);
                            } else {
                                alipayContent.setVisibility(View.GONE);
                                alicb.setChecked(false);
                                line.setVisibility(View.GONE);
                            }

                            if (baseResponse.getData().getWechatPay() == 1) {
                                // Wechat is preselected only when ali is off, so with both on ali
                                // stays the default.
                                if (baseResponse.getData().getAliPay() == 0) {
                                    wechatcb.setChecked(true);
                                }
                                wxpayContent.setVisibility(View.VISIBLE);
                            } else {
                                wxpayContent.setVisibility(View.GONE);
                            }

                            if (baseResponse.getData().getWechatPay() == 0 && baseResponse.getData().getAliPay() == 0) {
                                nullpay_content.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(TopUpActivity.this, AppConstant.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Calls AppConstant.isNetWork() on a new thread, then returns to the UI thread through
     * runOnUiThread for all further work: the selection check, the request and the messages. With
     * no network it only shows a message.
     */
    public void getAli() {
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This check runs on the UI thread, which is also where itemCheck
                            // writes selectedDataBean.
                            if (selectedDataBean == null) {
                                T.showShort(TopUpActivity.this, "充值异常");
                                return;
                            }
                            // userId falls back to 0 when none is stored in SPUtils.
                            int userId = SPUtils.getInstance().getInt("userId", 0);
                            int peramsencryption_id = Integer.parseInt("45");
                            Flowable<AliPayBean> f = RetrofitClient.getInstance().getApi().getUserPayAli(
                                    peramsencryption_id, selectedDataBean.getId(), userId);
                            f.compose(RxScheduler.Flo_io_main()).
                                    compose(RxScheduler.Flo_io_main())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<AliPayBean>() {
                                        @Override
                                        public void accept(AliPayBean baseResponse) throws Exception {
                                            if (baseResponse.getStatus() == 0) {
                                                // The order data from the response goes to FastPay
                                                // as it is; the outcome arrives later in the
                                                // listener methods below.
                                                fastPay.aliPay(baseResponse.getData());
                                            } else {
                                                T.showShort(TopUpActivity.this, baseResponse.getMsg());
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            T.showShort(TopUpActivity.this, AppConstant.getErrorMessage(throwable));
                                        }
                                    });

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(TopUpActivity.this, "连接失败 请检查网络");
                        }
                    });

                }

            }
        }.start();
    }

    /**
     * Runs directly on the UI thread with no network pre-check; a failing request is reported from
     * its throwable instead.
     */
    public void getWechat() {
        // no top-up item selected yet (list not loaded or empty)
        if (selectedDataBean == null) {
            T.showShort(TopUpActivity.this, "充值异常");
            return;
        }
        // WXPayEntryActivity's default branch ("card", "topup") returns to MainActivity after a top-up.
        SPUtils.getInstance().setString("payact", "topup");
        int userId = SPUtils.getInstance().getInt("userId", 0);
        int peramsencryption_id = Integer.parseInt("45");
        Flowable<WeChatPayBean> f = RetrofitClient.getInstance().getApi().getUserPayWechat(
                peramsencryption_id, selectedDataBean.getId(), userId);
        f.compose(RxScheduler.Flo_io_main()).
                compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatPayBean>() {
                    @Override
                    public void accept(WeChatPayBean baseResponse) throws Exception {
                        if (baseResponse.getStatus() == 0) {
                            // The order fields come from the response data, with the literal
                            // "Sign=WXPay" passed between the prepay id and the timestamp.
                            fastPay.wechatPay(TopUpActivity.this, baseResponse.getData().getAppid(), baseResponse.getData().getPartnerid(), baseResponse.getData().getPrepayid(), "Sign=WXPay", baseResponse.getData().getTimestamp(), baseResponse.getData().getNoncestr(), baseResponse.getData().getSign());

                        } else {
                            T.showShort(TopUpActivity.this, baseResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(TopUpActivity.this, AppConstant.getErrorMessage(throwable));
                    }
                });
    }

    @Override
    public void itemCheck(int i, UserCZitemBean.DataBean db) {
        for (int j = 0; j < list.size(); j++) {
            list.get(j).setFlag(false);
        }
        list.get(i).setFlag(true);
        selectedDataBean = list.get(i);
        topUpAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPaySuccess() {
        T.showShort(TopUpActivity.this, "支付成功");
        EventBusUtil.sendEvent(new Event<>(22, "", -1));
        EventBusUtil.sendEvent(new Event<>(18, "me", -1));
        AppManager.getAppManager().returnToActivity(MainActivity.class);
    }

    @Override
    public void onPaying() {

    }

    @Override
    public void onPayFail() {
        T.showShort(TopUpActivity.this, "支付失败，请重试");
    }

    @Override
    public void onPayCancle() {
        T.showShort(TopUpActivity.this, "支付失败，请重试");
    }

    @Override
    public void onPayConnectError() {
        T.showShort(TopUpActivity.this, "网络错误");
    }

}
