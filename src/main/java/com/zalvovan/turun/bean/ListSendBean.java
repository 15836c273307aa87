/*
 * Serializable wrapper holding a list of SendTPBean; list is null until setList is called.
 */
package com.zalvovan.turun.bean;

import java.io.Serializable;
import java.util.List;

public class ListSendBean implements Serializable {
    private List<SendTPBean> list;

    public List<SendTPBean> getList() {
        return list;
    }

    public void setList(List<SendTPBean> list) {
        this.list = list;
    }
}
