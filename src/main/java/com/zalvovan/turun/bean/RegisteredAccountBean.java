package com.zalvovan.turun.bean;

/**
 * Reply for registering an account: a numeric status (0 = success) and a message.
 */
public class RegisteredAccountBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
