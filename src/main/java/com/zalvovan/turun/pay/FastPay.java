/*
 * Starts payments for one activity. create returns a builder that collects a result listener,
 * order id and source url. aliPay passes the payment string to a PayAsyncTask on the shared thread
 * pool, and wechatPay fills a PayReq and sends it through the WeChat SDK.
 */
package com.zalvovan.turun.pay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FastPay {

    /**
     * Private, so instances come only from create.
     */
    private FastPay(Activity activity){
        this.activity = activity;
    }
    private Activity activity;
    /**
     * Null until setResultListener is called; aliPay gives the task whatever value is set at that
     * moment, so set it first.
     */
    private IAliPayResultListener mAliPayResultListener = null;
    /**
     * Stays -1 unless setOrderId is called.
     */
    private int mOrderId = -1;
    /**
     * Defaults to "order" and changes only when fromUrl gets a non-null value.
     */
    private String fromUrl = "order";

    public FastPay fromUrl(String url) {
        if (url != null) {
            fromUrl = url;
        }
        return this;
    }

    public static FastPay create(Activity sportDelegate) {
        return new FastPay(sportDelegate);
    }

    public FastPay setResultListener(IAliPayResultListener mAlipayResultListener) {
        this.mAliPayResultListener = mAlipayResultListener;
        return this;
    }

    public FastPay setOrderId(int orderId) {
        this.mOrderId = orderId;
        return this;
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo
     */
    public final void aliPay(String payInfo) {
        PayAsyncTask alipayMethod = new PayAsyncTask(activity, mAliPayResultListener);
        // THREAD_POOL_EXECUTOR runs tasks in parallel instead of on AsyncTask's default serial
        // queue.
        alipayMethod.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfo);
    }

    /**
     * 微信支付
     *
     * @param context
     * @param appid
     * @param partnerid
     * @param prepayid
     * @param pckage
     * @param timestamp
     * @param noncestr
     * @param mSign
     */
    public final void wechatPay(final Context context, String appid, String partnerid, String prepayid,
                           String pckage, String timestamp, String noncestr, String mSign) {
        // The true argument turns on signature checking, and registerApp must run before sendReq.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appid, true);
        api.registerApp(appid);

        // All request fields are copied from the arguments unchanged.
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = pckage;
        req.timeStamp = timestamp;
        req.nonceStr = noncestr;
        req.sign = mSign;
        // sendReq方法后，手机屏幕切换微信支付界面
        api.sendReq(req);
    }
}
