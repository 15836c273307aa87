package com.zalvovan.turun.bean;

/**
 * Which payment methods the club accepts: aliPay / wechatPay 1 = on, 0 = off.
 */
public class UserPayBean {

    private int status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int aliPay;
        private int wechatPay;

        public int getAliPay() {
            return aliPay;
        }

        public int getWechatPay() {
            return wechatPay;
        }
    }
}
