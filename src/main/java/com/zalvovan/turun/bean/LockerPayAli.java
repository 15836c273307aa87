package com.zalvovan.turun.bean;

/**
 * Locker order reply for Alipay: data.orderStr is the signed order string.
 */
public class LockerPayAli {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }
    }
}
