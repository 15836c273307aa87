package com.zalvovan.turun.bean;

/**
 * Reply for resetting the password: a numeric status (0 = success) and a message.
 */
public class ReSetPaswordBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
