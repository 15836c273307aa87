package com.zalvovan.turun.bean;

/**
 * Reply for an image upload; data is the URL of the stored image.
 */
public class PushHardImgBena {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
