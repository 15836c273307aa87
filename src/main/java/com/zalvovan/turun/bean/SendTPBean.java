package com.zalvovan.turun.bean;

import java.io.Serializable;

/**
 * One picture of the device's gallery in the picker, with whether it is chosen.
 */
public class SendTPBean implements Serializable {
    private String path;
    private boolean flag;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
