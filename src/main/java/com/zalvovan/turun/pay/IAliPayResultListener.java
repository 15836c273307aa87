package com.zalvovan.turun.pay;

/**
 * 该类存在意义为自定义各自支付宝支付结果反馈
 */

public interface IAliPayResultListener {

    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付中
     */
    void onPaying();

    /**
     * 支付失败
     */
    void onPayFail();

    /**
     * 取消支付
     */
    void onPayCancle();

    /**
     * 无法连网
     */
    void onPayConnectError();
}
