package com.zalvovan.turun.bean;

/**
 * One video of the device's gallery in the picker: its file path and its length in seconds.
 */
public class SendVidaoBean {
    private String path;
    private int time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
