package com.zalvovan.turun.bean;

/**
 * Reply for an SMS code request. The screens compare the typed code and phone with data.
 */
public class AuthCodeBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int code;
        private String phoneNumber;

        public int getCode() {
            return code;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
