/*
 * Shows an order scanned from a vending machine, asks the server which payment methods are open
 * and what balance and points the user has, then submits the chosen payment. initView reads a
 * ScanQrBean from the intent, fills the order summary and calls updata. When updata gets a reply
 * with status 0 it stores it in db, and the balance and points checks and payVending read their
 * figures from db. The WeChat checkbox maps to payment type 1, Alipay to 2, points to 3 and
 * balance to 4. For types 1 and 2 the server reply goes to FastPay, and the result comes back
 * through the listener callbacks or EventBus events; for types 3 and 4 the screen closes when the
 * server reports success. The pay button is disabled on submit, and every outcome path enables it
 * again.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.api.SimpleObserver;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.ScanQrBean;
import com.zalvovan.turun.bean.ScanQrVendingBean;
import com.zalvovan.turun.bean.VendingAliPayBean;
import com.zalvovan.turun.bean.VendingWeChatPayBean;
import com.zalvovan.turun.pay.FastPay;
import com.zalvovan.turun.pay.IAliPayResultListener;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements the FastPay result listener so the wallet outcome enables the pay button again and
 * shows a message or closes the screen.
 */
public class VendingPayActivity extends BaseActivity implements IAliPayResultListener {

    /**
     * These fields must not be private, because the binder assigns them directly from the same
     * package.
     */
    @Bind(R.id.topview)             View topview;
    @Bind(R.id.ppw_alipay_cb)       CheckBox alipay_cb;
    @Bind(R.id.ppw_wechatpay_cb)    CheckBox wechatpay_cb;
    @Bind(R.id.ppw_baklancepay_cb)  CheckBox baklancepay_cb;
    @Bind(R.id.ppw_integralpay_cb)  CheckBox integralpay_cb;
    @Bind(R.id.orderform_tv1)       TextView tv1;
    @Bind(R.id.orderform_tv2)       TextView tv2;
    @Bind(R.id.orderform_tv3)       TextView tv3;
    /**
     * Row containers r1 to r4 hold one payment method each, and updata decides which of them are
     * visible.
     */
    @Bind(R.id.ppw_alipay)          RelativeLayout r1;
    @Bind(R.id.ppw_wechatpay)       RelativeLayout r2;
    @Bind(R.id.ppw_baklancepay)     RelativeLayout r3;
    @Bind(R.id.ppw_integralpay)     RelativeLayout r4;
    @Bind(R.id.pay_appointment_user)TextView pay_appointment_user;
    @Bind(R.id.pay_integral_user)   TextView pay_integral_user;
    @Bind(R.id.ppw_pay4)            TextView ppw4;
    @Bind(R.id.ppw_pay3)            TextView ppw3;
    @Bind(R.id.price_tv)            TextView price_tv;
    @Bind(R.id.lodin_rl)            RelativeLayout lodin_rl;
    @Bind(R.id.teacherdetails_immediateappointment_btn) Button pay_btn;

    /**
     * Set once in initView from the intent extra "sqb"; it supplies the order number, device id,
     * drink name, quantity and price for every request and label.
     */
    private ScanQrBean sqb;
    private Gson g = new Gson();
    /**
     * Assigned only when getVendingOrder replies with status 0, and holds the balance, points and
     * pay config that the selection checks and payVending read.
     */
    private ScanQrVendingBean.DataBean db;
    /**
     * Created in initView with this activity as its result listener, so wallet outcomes arrive at
     * the onPay callbacks.
     */
    private FastPay fp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vendingpay;
    }

    @Override
    public void initView() {
        //    沉浸式状态栏：把顶部占位视图的高度设为状态栏的高度
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) topview.getLayoutParams(); //获取topview的当前布局参数
        linearParams.height = AppUtils.getStatusBarHeight(this); // 状态栏的高
        topview.setLayoutParams(linearParams);
        // Done after sizing topview, so the content starts below the status bar once the bar is
        // translucent.
        SetTranslanteBar();
        // Registers for EventBus so recEvent gets the vending payment events; onDestroy pairs this
        // with unRegister.
        EventBusUtil.register(this);
        // Stores the value "vending" under the preference key "payact" before any payment can
        // start.
        SPUtils.getInstance().setString("payact","vending");
        fp = FastPay.create(this);
        fp.setResultListener(this);
        // The extra must hold a ScanQrBean with device data, because every later line goes through
        // getData().getDeviceDataBean() on it.
        sqb = (ScanQrBean) getIntent().getSerializableExtra("sqb");
        tv1.setText("订单号:"+sqb.getData().getDeviceDataBean().getOutTradeNo());
        tv2.setText("商品信息:"+sqb.getData().getDeviceDataBean().getDrinkName());
        tv3.setText("商品价格:￥"+sqb.getData().getDeviceDataBean().getDrinkPrice());
        // A double joined to a string keeps Java's default form, so a price of 3.0 shows as "3.0元"
        // with no fixed decimals.
        price_tv.setText(""+sqb.getData().getDeviceDataBean().getDrinkPrice()+"元");
        // The payment rows only become visible once this request returns successfully.
        updata();
    }

    @OnClick({R.id.ppw_wechatpay, R.id.ppw_wechatpay_cb, R.id.ppw_alipay, R.id.ppw_alipay_cb, R.id.teacherdetails_immediateappointment_btn, R.id.orderform_back, R.id.ppw_baklancepay, R.id.ppw_baklancepay_cb, R.id.ppw_integralpay, R.id.ppw_integralpay_cb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orderform_back:
                finish();
                break;

            case R.id.teacherdetails_immediateappointment_btn:
                // Disabling first blocks repeat submits; each exit path enables the button again:
                // no method chosen, server reply, request error, wallet callback or event.
                pay_btn.setEnabled(false);
                if (!(alipay_cb.isChecked() || wechatpay_cb.isChecked() || baklancepay_cb.isChecked() || integralpay_cb.isChecked())) {
                    T.showShort(this, "请选择支付方式");
                    pay_btn.setEnabled(true);
                    return;
                }
                // The selection cases keep a single box checked, but if several were checked the
                // last true test would win, for example Alipay plus balance gives 4.
                int t = 1;
                if (alipay_cb.isChecked()) t=2;
                if (wechatpay_cb.isChecked()) t=1;
                if (baklancepay_cb.isChecked()) t=4;
                if (integralpay_cb.isChecked()) t=3;
                payVending(t);
                break;

            // Each selection case sets all four boxes, so exactly one method stays checked after
            // the tap.
            case R.id.ppw_wechatpay:
            case R.id.ppw_wechatpay_cb:
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(true);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_alipay:
            case R.id.ppw_alipay_cb:
                alipay_cb.setChecked(true);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_baklancepay:
            case R.id.ppw_baklancepay_cb:
                // The balance is refused when the price exceeds it; for a price of 5.00 and a
                // balance of 4.50 the toast shows and the box is unchecked.
                if (sqb.getData().getDeviceDataBean().getDrinkPrice()>db.getBalance()){
                    T.showShort(VendingPayActivity.this, "余额不足");
                    // Unchecking is needed because a tap on the checkbox itself has already
                    // toggled it on before onClick runs.
                    baklancepay_cb.setChecked(false);
                    return;
                }
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(true);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_integralpay:
            case R.id.ppw_integralpay_cb:
                // Points needed are price divided by integral_rule, with a rule of 0 treated as 1;
                // a price of 6 at rule 0.5 needs 12 points, so a user with 10 is refused.
                double t2 = 1;
                if (db.getPayConfig().getIntegral_rule()==0){
                    t2 = 1;
                }else {
                    t2 = db.getPayConfig().getIntegral_rule();
                }
                if (sqb.getData().getDeviceDataBean().getDrinkPrice()/t2 >db.getIntegral()){
                    T.showShort(VendingPayActivity.this, "积分不足");
                    integralpay_cb.setChecked(false);
                    return;
                }
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(true);
                break;
        }
    }

        public void payVending(final int payType) {
        lodin_rl.setVisibility(View.VISIBLE);
        // Only type 3 sends a points amount: price divided by the rule, rounded half up by %.0f
        // and parsed, so 5 at rule 2 gives 2.5, then "3", then 3.
        int integralTest=0;
        if (payType==3) integralTest = Integer.parseInt(String.format("%.0f",sqb.getData().getDeviceDataBean().getDrinkPrice()/(db.getPayConfig().getIntegral_rule()==0?1:db.getPayConfig().getIntegral_rule())));
        // The drink price fills two parameters, and userId falls back to 0 when the preference is
        // missing.
        Observable<String> responseObservable = RetrofitClient.getInstance().getApi2()
                .payVending(sqb.getData().getDeviceDataBean().getDeviceId(), sqb.getData().getDeviceDataBean().getDrinkName(), sqb.getData().getDeviceDataBean().getNum(), sqb.getData().getDeviceDataBean().getDrinkPrice(), sqb.getData().getDeviceDataBean().getDrinkPrice(), integralTest, payType, sqb.getData().getDeviceDataBean().getOutTradeNo(), SPUtils.getInstance().getInt("userId", 0));
        // The request runs on the io scheduler and the results arrive on the main thread, so the
        // observer can update views.
        responseObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The button is enabled again on any reply, success or not.
                        pay_btn.setEnabled(true);
                        // The reply is parsed first as BaseResponse to read its status, then again
                        // as the bean for the chosen wallet to get its payment parameters.
                        BaseResponse br = g.fromJson(s, BaseResponse.class);
                        // Here status is compared as the string "0", unlike the numeric check in
                        // updata.
                        if (br.status.equals("0")) {
                            if (payType==1) {
                                VendingWeChatPayBean vwcpb = g.fromJson(s, VendingWeChatPayBean.class);
                                // The WeChat result arrives later through the FastPay callbacks or
                                // the events handled in recEvent, so the screen stays open here.
                                fp.wechatPay(VendingPayActivity.this, vwcpb.getData().getAppid(), vwcpb.getData().getPartnerid(), vwcpb.getData().getPrepayid(), vwcpb.getData().getPackageStr(), vwcpb.getData().getTimestamp(), vwcpb.getData().getNoncestr(), vwcpb.getData().getSign());
                                lodin_rl.setVisibility(View.GONE);
                            }else if(payType==2){
                                VendingAliPayBean vapb = g.fromJson(s, VendingAliPayBean.class);
                                fp.aliPay(vapb.getData());
                                lodin_rl.setVisibility(View.GONE);
                            }else {
                                T.showShort(VendingPayActivity.this, "支付成功");
                                lodin_rl.setVisibility(View.GONE);
                                finish();
                            }
                        } else {
                            lodin_rl.setVisibility(View.GONE);
                            T.showShort(VendingPayActivity.this, br.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pay_btn.setEnabled(true);
                        lodin_rl.setVisibility(View.GONE);
                        T.showShort(VendingPayActivity.this, AppConstant.getErrorMessage(e));
                    }
                });
    }

    /**
     * The price is sent as text with two decimals in the US locale, so the decimal point is always
     * a dot; for example 3.5 becomes "3.50".
     */
    public void updata() {//获取订单信息，查看可以使用的支付方式
        Flowable<ScanQrVendingBean> responseFlowable = RetrofitClient.getInstance().getApi()
                .getVendingOrder(SPUtils.getInstance().getInt("userId", 0), sqb.getData().getDeviceDataBean().getDeviceId(), String.format(java.util.Locale.US, "%.2f",sqb.getData().getDeviceDataBean().getDrinkPrice()));
        responseFlowable.compose(RxScheduler.Flo_io_main())
                .compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ScanQrVendingBean>() {
                    @Override
                    public void accept(final ScanQrVendingBean baseResponse) throws Exception {
                        if (baseResponse.getStatus() == 0) {
                            // This is the only place db is assigned, and only on status 0.
                            db = baseResponse.getData();
                            // The balance is shown with two decimals in the default locale.
                            pay_appointment_user.setText("(可用余额" + String.format("%.2f",baseResponse.getData().getBalance()) + "元)");
                            // The points label shows price divided by the rule, rounded to a whole
                            // number; a rule of 0 shows the price itself, so 6 at rule 0.5 shows
                            // 12.
                            if (baseResponse.getData().getPayConfig().getIntegral_rule()==0){
                                pay_integral_user.setText("(" + String.format("%.0f",sqb.getData().getDeviceDataBean().getDrinkPrice()) + "积分兑换,当前" + baseResponse.getData().getIntegral() + "积分)");
                            }else {
                                pay_integral_user.setText("(" + String.format("%.0f",sqb.getData().getDeviceDataBean().getDrinkPrice()/baseResponse.getData().getPayConfig().getIntegral_rule()) + "积分兑换,当前" + baseResponse.getData().getIntegral() + "积分)");
                            }
                            // When the price exceeds the balance, the balance label and method
                            // label switch to textcolorc; otherwise they use textcolor9.
                            if (sqb.getData().getDeviceDataBean().getDrinkPrice()>baseResponse.getData().getBalance()){
                                pay_appointment_user.setTextColor(getResources().getColor(R.color.textcolorc));
                                ppw3.setTextColor(getResources().getColor(R.color.textcolorc));
                            }else {
                                pay_appointment_user.setTextColor(getResources().getColor(R.color.textcolor9));
                                ppw3.setTextColor(getResources().getColor(R.color.textcolor9));
                            }
                            double t2 = 1;
                            if (baseResponse.getData().getPayConfig().getIntegral_rule()==0){
                                t2 = 1;
                            }else {
                                t2 = baseResponse.getData().getPayConfig().getIntegral_rule();
                            }
                            // This is the same points test as onClick, with a rule of 0 treated as
                            // 1, and it colours the points labels the same way.
                            if (sqb.getData().getDeviceDataBean().getDrinkPrice()/t2 >baseResponse.getData().getIntegral()){
                                pay_integral_user.setTextColor(getResources().getColor(R.color.textcolorc));
                                ppw4.setTextColor(getResources().getColor(R.color.textcolorc));
                            }else {
                                pay_integral_user.setTextColor(getResources().getColor(R.color.textcolor9));
                                ppw4.setTextColor(getResources().getColor(R.color.textcolor9));
                            }
                            // Each enabled method is only made visible here; a config value other
                            // than 1 leaves that row as the layout set it.
                            if (baseResponse.getData().getPayConfig().getAliPay()==1) r1.setVisibility(View.VISIBLE);
                            if (baseResponse.getData().getPayConfig().getWechatPay()==1) r2.setVisibility(View.VISIBLE);
                            if (baseResponse.getData().getPayConfig().getBalancePay()==1) r3.setVisibility(View.VISIBLE);
                            if (baseResponse.getData().getPayConfig().getIntegralPay()==1) r4.setVisibility(View.VISIBLE);
                        } else {
                            // On a failed status or a request error all four rows are hidden, so
                            // no method can be picked.
                            T.showShort(VendingPayActivity.this, baseResponse.getMsg());
                            r1.setVisibility(View.GONE);
                            r2.setVisibility(View.GONE);
                            r3.setVisibility(View.GONE);
                            r4.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(VendingPayActivity.this, AppConstant.getErrorMessage(throwable));
                        r1.setVisibility(View.GONE);
                        r2.setVisibility(View.GONE);
                        r3.setVisibility(View.GONE);
                        r4.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
        // VENDING_PAY_OK closes the screen with a success toast, while VENDING_PAY_LODIN only
        // enables the pay button again.
        if (event.getTabCode() == EventCode.VENDING_PAY_OK){
            T.showShort(VendingPayActivity.this, "支付成功");
            finish();
        };
        if (event.getTabCode() == EventCode.VENDING_PAY_LODIN){
            pay_btn.setEnabled(true);
        }
    }


    @Override
    public void onPaySuccess() {
        pay_btn.setEnabled(true);
        T.showShort(VendingPayActivity.this, "支付成功");
        finish();
    }

    @Override
    public void onPaying() {
        pay_btn.setEnabled(true);
    }

    @Override
    public void onPayFail() {
        pay_btn.setEnabled(true);
        T.showShort(VendingPayActivity.this, "支付失败，请重试");
    }

    @Override
    public void onPayCancle() {
        pay_btn.setEnabled(true);
        T.showShort(VendingPayActivity.this, "支付失败，请重试");
    }

    @Override
    public void onPayConnectError() {
        pay_btn.setEnabled(true);
        T.showShort(VendingPayActivity.this, "网络错误");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
