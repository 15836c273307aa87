package com.zalvovan.turun.bean;

/**
 * Reply for a card agreement: data is the agreement text as HTML.
 */
public class CardXYBean {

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
