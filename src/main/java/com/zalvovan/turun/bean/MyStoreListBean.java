package com.zalvovan.turun.bean;

import java.util.List;

/**
 * The clubs the user frequents; same club records as the all-stores list.
 */
public class MyStoreListBean {

    private List<StoreListBean.DataBean.ClubListBean> data;

    public List<StoreListBean.DataBean.ClubListBean> getData() {
        return data;
    }
}
