package com.zalvovan.turun.bean;

/**
 * Reply for an Alipay order: on status 0, data is the signed order string handed to the Alipay SDK.
 */
public class AliPayBean {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
