package com.zalvovan.turun.bean;

/**
 * Vending payment reply for Alipay: data is the signed order string.
 */
public class VendingAliPayBean {

    private String data;

    public String getData() {
        return data;
    }
}
