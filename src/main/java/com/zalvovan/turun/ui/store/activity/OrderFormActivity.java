/*
 * Shows a card order and lets the user pay it by Alipay, WeChat, stored balance or points.
 * initView fills the labels, selects Alipay and calls pullState, whose reply decides which payment
 * rows appear and sets integral_rule, the divisor that turns a price into points. onClick keeps
 * one payment box checked, refuses balance or points that cannot cover the order, and on the pay
 * button sends one request through mPresenter. Alipay and WeChat replies go to FastPay, whose
 * results return through the IAliPayResultListener methods; balance and points finish in the
 * request callback.
 */
package com.zalvovan.turun.ui.store.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.AliPayBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CardPayBean;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb2Bean;
import com.zalvovan.turun.bean.WeChatPayBean;
import com.zalvovan.turun.pay.FastPay;
import com.zalvovan.turun.pay.IAliPayResultListener;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.store.contract.OrderFormContrant;
import com.zalvovan.turun.ui.store.presenter.OrderFormPresenter;
import com.zalvovan.turun.utils.AppManager;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.VideoCompressDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OrderFormActivity extends BaseMvpActivity<OrderFormPresenter> implements OrderFormContrant.View, IAliPayResultListener {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.ppw_alipay_cb)
    CheckBox alipay_cb;
    @Bind(R.id.ppw_wechatpay_cb)
    CheckBox wechatpay_cb;
    @Bind(R.id.ppw_baklancepay_cb)
    CheckBox baklancepay_cb;
    @Bind(R.id.ppw_integralpay_cb)
    CheckBox integralpay_cb;
    @Bind(R.id.orderform_tv1)
    TextView tv1;
    @Bind(R.id.orderform_tv2)
    TextView tv2;
    @Bind(R.id.orderform_tv3)
    TextView tv3;
    @Bind(R.id.price_tv)
    TextView price_tv;
    @Bind(R.id.orderform_cb)
    CheckBox orderform_cb;
    @Bind(R.id.ppw_alipay)
    RelativeLayout r1;
    @Bind(R.id.ppw_wechatpay)
    RelativeLayout r2;
    @Bind(R.id.ppw_baklancepay)
    RelativeLayout r3;
    @Bind(R.id.ppw_integralpay)
    RelativeLayout r4;
    @Bind(R.id.pay_appointment_user)
    TextView pay_appointment_user;
    @Bind(R.id.teacherdetails_immediateappointment_btn)
    Button teacherdetails_immediateappointment_btn;
    @Bind(R.id.pay_integral_user)
    TextView pay_integral_user;
    @Bind(R.id.ppw_pay4)
    TextView ppw4;
    @Bind(R.id.ppw_pay3)
    TextView ppw3;
    @Bind(R.id.orderform_xyrl)
    RelativeLayout orderform_xyrl;
    @Bind(R.id.orderform_xy)
    TextView orderform_xy;
    /**
     * The order this screen shows and pays. It is read from the intent in initView and not
     * reassigned afterwards, so every price, balance and points check uses these same values.
     */
    private CardPayBean.DataBean cpbdb;
    /**
     * Wait popup shown from the pay press until a request callback or onPause dismisses it.
     */
    private VideoCompressDialog vcd;
    /**
     * Starts the Alipay and WeChat payments and reports their result to this activity through the
     * listener set in initView.
     */
    private FastPay fp;
    private TeacherDetailsActPPWrb2Bean tdappwb;
    private Disposable pullStateDisposable;
    /**
     * Divisor from price to points, replaced by the pullState reply; 0 means the price itself is
     * the points amount. Until that reply arrives it stays 1, so a 30.00 order needs 30 points.
     */
    private double integral_rule = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_orderform;
    }

    @Override
    public void initView() {
        // Sizes the top spacer to the status bar height so the content starts below it. topview
        // must sit in a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        int height = AppUtils.getStatusBarHeight(this);
        lp.height = height;
        topview.setLayoutParams(lp);
        mPresenter = new OrderFormPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        vcd = new VideoCompressDialog(this);
        // Outside touches cannot close the wait popup, so it stays up until a callback or onPause
        // dismisses it.
        vcd.setAllowDismissWhenTouchOutside(false);
        SPUtils.getInstance().setString("payact", "card");

        // The launching intent must carry the order under "cardpaybean". Without it cpbdb is null
        // and the next line throws.
        cpbdb = (CardPayBean.DataBean) getIntent().getSerializableExtra("cardpaybean");
        // The agreement row shows only when the order has its own agreement. The pay button checks
        // this row's visibility to decide whether the agreement box is required.
        if (cpbdb.isIsOwnAgreement()) {
            orderform_xyrl.setVisibility(View.VISIBLE);
        } else {
            orderform_xyrl.setVisibility(View.GONE);
        }
        tv1.setText("订单号:" + cpbdb.getOutTradeNo());
        tv2.setText("商品信息:" + cpbdb.getCardName());
        tv3.setText("商品价格:￥" + cpbdb.getPrice());
        // tv3 shows the raw double (30.0 for a price of 30). price_tv formats two decimals in the
        // device locale, giving 30.00元.
        price_tv.setText(String.format("%.2f", cpbdb.getPrice()) + "元");
        if (cpbdb.getAgreementTitle() != null) {
            // Titles longer than 10 characters are cut to their first 10 plus an ellipsis inside
            // the title marks; a 14-character title loses its last 4. A null title leaves the
            // label as the layout set it.
            if (cpbdb.getAgreementTitle().length() > 10) {
                orderform_xy.setText("《" + cpbdb.getAgreementTitle().substring(0, 10) + "...》");
            } else {
                orderform_xy.setText("《" + cpbdb.getAgreementTitle() + "》");
            }

        }
        // Alipay is the starting choice, matching the one-checked rule that onClick keeps.
        alipay_cb.setChecked(true);
        wechatpay_cb.setChecked(false);
        baklancepay_cb.setChecked(false);
        integralpay_cb.setChecked(false);
        // Results from fp arrive in onPaySuccess, onPaying, onPayFail, onPayCancle and
        // onPayConnectError below.
        fp = FastPay.create(this);
        fp.setResultListener(this);
        teacherdetails_immediateappointment_btn.setEnabled(true);
        // pullState runs last because its reply rewrites the points and balance labels and reveals
        // the payment rows.
        pullState();
    }


    @OnClick({R.id.ppw_alipay_cb, R.id.orderform_xy, R.id.ppw_wechatpay_cb, R.id.ppw_baklancepay_cb, R.id.ppw_alipay, R.id.ppw_wechatpay, R.id.ppw_baklancepay, R.id.ppw_integralpay, R.id.ppw_integralpay_cb, R.id.orderform_back, R.id.teacherdetails_immediateappointment_btn})
    public void onClick(View view) {
        // A CheckBox toggles itself before its click reaches here, so each selection case sets all
        // four boxes explicitly. For example, tapping an already checked Alipay box first unchecks
        // it, then this sets it checked again. After any case at most one box is checked.
        switch (view.getId()) {
            case R.id.orderform_xy:
                // Opens the agreement screen with the full title, not the shortened label.
                Intent intent = new Intent(this, AgreeOnActivity.class);
                intent.putExtra("title", cpbdb.getAgreementTitle());
                intent.putExtra("id", cpbdb.getAgreementId());
                startActivity(intent);
                break;
            case R.id.ppw_alipay:
            case R.id.ppw_alipay_cb:
                alipay_cb.setChecked(true);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_wechatpay:
            case R.id.ppw_wechatpay_cb:
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(true);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_baklancepay:
            case R.id.ppw_baklancepay_cb:
                // Both refusals uncheck the box, undoing its own toggle, and leave the earlier
                // choice checked. Example: price 50 with balance "30" is refused, while balance
                // "50" is accepted because only a strictly higher price is refused.
                if (!cpbdb.isIsOwnStoreValueCard()) {
                    T.showShort(OrderFormActivity.this, "无储值卡");
                    baklancepay_cb.setChecked(false);
                } else {
                    if (cpbdb.getPrice() > Double.valueOf(cpbdb.getBalance())) {
                        T.showShort(OrderFormActivity.this, "余额不足");
                        baklancepay_cb.setChecked(false);
                    } else {
                        alipay_cb.setChecked(false);
                        wechatpay_cb.setChecked(false);
                        baklancepay_cb.setChecked(true);
                        integralpay_cb.setChecked(false);
                    }
                }
                break;
            case R.id.ppw_integralpay:
            case R.id.ppw_integralpay_cb:
                // The points needed are price / integral_rule (the price itself when the rule is
                // 0), compared with the user's points parsed from a string. Example: price 30.00
                // with rule 10 needs 3.0 points, so a balance of "2" is refused and the box is
                // unchecked.
                if ((integral_rule == 0 ? cpbdb.getPrice() : cpbdb.getPrice() / integral_rule) > Double.valueOf(cpbdb.getIntegreal())) {
                    T.showShort(OrderFormActivity.this, "积分不足");
                    integralpay_cb.setChecked(false);
                } else {
                    alipay_cb.setChecked(false);
                    wechatpay_cb.setChecked(false);
                    baklancepay_cb.setChecked(false);
                    integralpay_cb.setChecked(true);
                }
                break;
            case R.id.orderform_back:
                finish();
                break;
            case R.id.teacherdetails_immediateappointment_btn:
                // The agreement box is required only while its row is visible, that is, when the
                // order has its own agreement.
                if (orderform_xyrl.getVisibility() == View.VISIBLE && !orderform_cb.isChecked()) {
                    T.showShort(OrderFormActivity.this, "请先勾选协议");
                } else {
                    // The button is disabled before any request so a second press cannot start
                    // another payment. Every failure branch below turns it back on.
                    teacherdetails_immediateappointment_btn.setEnabled(false);
                    // userId 0 is sent when no id is stored.
                    final int userId = SPUtils.getInstance().getInt("userId", 0);
                    vcd.showPopupWindow();
                    // Since at most one box is checked, at most one of the four requests below is
                    // sent. Each callback dismisses the popup first.
                    if (alipay_cb.isChecked()) {
                        mPresenter.getAli(cpbdb.getOrderId(), "" + userId, "45", new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                AliPayBean apb = (AliPayBean) data;
                                vcd.dismiss();
                                // Status 0 passes the order string to fp and leaves the button
                                // disabled. onPaying, onPayFail, onPayCancle or onPayConnectError
                                // turns it back on, and onPaySuccess leaves the screen.
                                if (apb.getStatus() == 0) {
                                    fp.aliPay(apb.getData());
                                } else {
                                    teacherdetails_immediateappointment_btn.setEnabled(true);
                                    T.showShort(OrderFormActivity.this, apb.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                vcd.dismiss();
                                teacherdetails_immediateappointment_btn.setEnabled(true);
                                T.showShort(OrderFormActivity.this, msg);
                            }
                        });

                    }
                    if (wechatpay_cb.isChecked()) {
                        mPresenter.getWechat(cpbdb.getOrderId(), "" + userId, "45", new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                WeChatPayBean wcpb = (WeChatPayBean) data;
                                vcd.dismiss();
                                if (wcpb.getStatus() == 0) {
                                    // Unlike Alipay, the button is enabled again as soon as the
                                    // WeChat data is handed to fp. "Sign=WXPay" is the fixed
                                    // package value the WeChat SDK expects.
                                    fp.wechatPay(OrderFormActivity.this, wcpb.getData().getAppid(), wcpb.getData().getPartnerid(), wcpb.getData().getPrepayid(), "Sign=WXPay", wcpb.getData().getTimestamp(), wcpb.getData().getNoncestr(), wcpb.getData().getSign());
                                    teacherdetails_immediateappointment_btn.setEnabled(true);
                                } else {
                                    teacherdetails_immediateappointment_btn.setEnabled(true);
                                    T.showShort(OrderFormActivity.this, wcpb.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                vcd.dismiss();
                                teacherdetails_immediateappointment_btn.setEnabled(true);
                                T.showShort(OrderFormActivity.this, msg);
                            }
                        });
                    }
                    if (baklancepay_cb.isChecked()) {
                        // Locale.US keeps a dot as the decimal separator whatever the device
                        // locale, so price 30 is sent as "30.00".
                        String s = String.format(java.util.Locale.US, "%.2f", cpbdb.getPrice());
                        // The same presenter call serves points payment below; only the third
                        // argument (2 here, 1 there) and the amount differ.
                        mPresenter.getBaklan(cpbdb.getOrderId(), "45", 2, userId, s, 1, new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                BaseResponse br = (BaseResponse) data;
                                vcd.dismiss();
                                // Balance payment has no FastPay step, so success is settled here.
                                // Status "0" sends events 18 and 22 and asks AppManager to return
                                // to MainActivity.
                                if (br.status.equals("0")) {
                                    teacherdetails_immediateappointment_btn.setEnabled(true);
                                    T.showShort(OrderFormActivity.this, "支付成功");
                                    EventBusUtil.sendEvent(new Event<>(18, "me", -1));
                                    EventBusUtil.sendEvent(new Event<>(22, "", -1));
                                    AppManager.getAppManager().returnToActivity(MainActivity.class);
                                } else {
                                    teacherdetails_immediateappointment_btn.setEnabled(true);
                                    T.showShort(OrderFormActivity.this, br.msg);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                vcd.dismiss();
                                teacherdetails_immediateappointment_btn.setEnabled(true);
                                T.showShort(OrderFormActivity.this, msg);
                            }
                        });
                    }
                    if (integralpay_cb.isChecked()) {
                        String s;
                        // The points amount is rounded to a whole number, with halves rounded up.
                        // Example: price 25 and rule 10 give 2.5, which is sent as "3", though the
                        // check in the points case compared 2.5 against the user's points.
                        if (integral_rule == 0) {
                            s = String.format("%.0f", cpbdb.getPrice());
                        } else {
                            s = String.format("%.0f", cpbdb.getPrice() / integral_rule);
                        }
                        mPresenter.getBaklan(cpbdb.getOrderId(), "45", 1, userId, s, 1, new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                BaseResponse br = (BaseResponse) data;
                                vcd.dismiss();
                                if (br.status.equals("0")) {
                                    teacherdetails_immediateappointment_btn.setEnabled(true);
                                    T.showShort(OrderFormActivity.this, "支付成功");
                                    EventBusUtil.sendEvent(new Event<>(18, "me", -1));
                                    EventBusUtil.sendEvent(new Event<>(22, "", -1));
                                    AppManager.getAppManager().returnToActivity(MainActivity.class);
                                } else {
                                    teacherdetails_immediateappointment_btn.setEnabled(true);
                                    T.showShort(OrderFormActivity.this, br.msg);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                vcd.dismiss();
                                teacherdetails_immediateappointment_btn.setEnabled(true);
                                T.showShort(OrderFormActivity.this, msg);
                            }
                        });
                    }
                }
                break;
        }

    }

    /**
     * The contract's loading callbacks do nothing; the wait popup shown in onClick stands in for
     * progress.
     */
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

    /**
     * FastPay success sends the same two events as a balance payment, here 22 before 18, then asks
     * AppManager to return to MainActivity. The button is not re-enabled because the screen is
     * being left.
     */
    @Override
    public void onPaySuccess() {
        T.showShort(this, "支付成功");
        EventBusUtil.sendEvent(new Event<>(22, "", -1));
        EventBusUtil.sendEvent(new Event<>(18, "me", -1));
        AppManager.getAppManager().returnToActivity(MainActivity.class);
    }

    @Override
    public void onPaying() {
        teacherdetails_immediateappointment_btn.setEnabled(true);
    }


    @Override
    public void onPayFail() {
        teacherdetails_immediateappointment_btn.setEnabled(true);
        T.showShort(this, "支付失败，请重试");
    }

    @Override
    public void onPayCancle() {
        teacherdetails_immediateappointment_btn.setEnabled(true);
        T.showShort(this, "支付失败，请重试");
    }

    @Override
    public void onPayConnectError() {
        teacherdetails_immediateappointment_btn.setEnabled(true);
        T.showShort(this, "网络错误");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The order requests are bound with bindAutoDispose and end at ON_PAUSE without calling
        // back, so close the wait popup and give the button back for a retry.
        vcd.dismiss();
        teacherdetails_immediateappointment_btn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a late pullState reply from updating the views of a
        // destroyed activity. The null check covers the case where pullState never ran.
        if (pullStateDisposable != null) {
            pullStateDisposable.dispose();
        }
        super.onDestroy();
    }

    public void pullState() {
        // Requests the payment settings with the same "45" the pay requests send, plus 1. The
        // reply is delivered on the main thread, so the consumers can change views directly.
        Flowable<TeacherDetailsActPPWrb2Bean> flowable = RetrofitClient.getInstance().getApi().getTDAPPWB(Integer.parseInt("45"), 1);
        // The subscription is kept so that onDestroy can dispose it.
        pullStateDisposable = flowable.compose(RxScheduler.Flo_io_main()).compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TeacherDetailsActPPWrb2Bean>() {
            @Override
            public void accept(TeacherDetailsActPPWrb2Bean baseResponse) throws Exception {
                // Status 0 stores the bean and the rule for the points amount at pay
                // time, and sets labels and row visibility. Any other status, or a request error,
                // hides all four payment rows.
                if (baseResponse.getStatus() == 0) {
                    tdappwb = baseResponse;
                    // With rule 0 the label shows the raw price as points. Otherwise it shows
                    // price / rule with no decimals, so price 30 with rule 10 shows 3.
                    if (baseResponse.getData().getIntegral_rule() == 0) {
                        pay_integral_user.setText("(" + cpbdb.getPrice() + "积分兑换,当前" + cpbdb.getIntegreal() + "积分)");
                    } else {
                        pay_integral_user.setText("(" + String.format("%.0f", cpbdb.getPrice() / baseResponse.getData().getIntegral_rule()) + "积分兑换,当前" + cpbdb.getIntegreal() + "积分)");
                    }
                    // integral_rule is set before the colour check below, which uses it, and
                    // before any later points click or payment.
                    integral_rule = baseResponse.getData().getIntegral_rule();

                    pay_appointment_user.setText("(可用余额" + cpbdb.getBalance() + "元)");

                    // The balance label and ppw3 turn textcolor9 when onClick would accept balance
                    // payment and textcolorc when it would refuse it. The points labels below
                    // follow the same rule.
                    if (cpbdb.isIsOwnStoreValueCard() && !(cpbdb.getPrice() > Double.valueOf(cpbdb.getBalance()))) {
                        pay_appointment_user.setTextColor(getResources().getColor(R.color.textcolor9));
                        ppw3.setTextColor(getResources().getColor(R.color.textcolor9));
                    } else {
                        pay_appointment_user.setTextColor(getResources().getColor(R.color.textcolorc));
                        ppw3.setTextColor(getResources().getColor(R.color.textcolorc));
                    }
                    if ((integral_rule == 0 ? cpbdb.getPrice() : cpbdb.getPrice() / integral_rule) > Double.valueOf(cpbdb.getIntegreal())) {
                        pay_integral_user.setTextColor(getResources().getColor(R.color.textcolorc));
                        ppw4.setTextColor(getResources().getColor(R.color.textcolorc));

                    } else {
                        ppw4.setTextColor(getResources().getColor(R.color.textcolor9));
                        pay_integral_user.setTextColor(getResources().getColor(R.color.textcolor9));
                    }
                    // Rows are only made visible here, never hidden, so a flag other than 1 leaves
                    // a row as the layout set it.
                    if (baseResponse.getData().getAliPay() == 1) {
                        r1.setVisibility(View.VISIBLE);
                    }
                    if (baseResponse.getData().getWechatPay() == 1) {
                        r2.setVisibility(View.VISIBLE);
                    }
                    if (baseResponse.getData().getBalancePay() == 1) {
                        r3.setVisibility(View.VISIBLE);
                    }
                    if (baseResponse.getData().getIntegralPay() == 1) {
                        r4.setVisibility(View.VISIBLE);
                    }
                } else {
                    r1.setVisibility(View.GONE);
                    r2.setVisibility(View.GONE);
                    r3.setVisibility(View.GONE);
                    r4.setVisibility(View.GONE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                r1.setVisibility(View.GONE);
                r2.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
                r4.setVisibility(View.GONE);
            }
        });
    }
}
