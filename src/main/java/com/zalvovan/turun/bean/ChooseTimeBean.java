package com.zalvovan.turun.bean;

/**
 * One choice cell of a filter grid; flag marks the picked cell.
 */
public class ChooseTimeBean {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
