/*
 * Fetches class lists for the class screens, returning the API's Flowable unsubscribed for the
 * presenter to run.
 */
package com.zalvovan.turun.ui.me.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.MyClassBean;
import com.zalvovan.turun.ui.me.contract.MyClassConstact;

import io.reactivex.Flowable;

public class ClassModel implements MyClassConstact.Model {
    /**
     * All three methods call the same getClassData endpoint with identical arguments, so which
     * list comes back depends only on the type string the caller supplies.
     */
    @Override
    public Flowable<MyClassBean> getStayClassData(String userId, String pageSize, String currentPage, String type) {
        return RetrofitClient.getInstance().getApi().getClassData(userId, pageSize, currentPage, type);
    }

    @Override
    public Flowable<MyClassBean> getTobeConfirmData(String userId, String pageSize, String currentPage, String type) {
        return RetrofitClient.getInstance().getApi().getClassData(userId, pageSize, currentPage, type);
    }

    @Override
    public Flowable<MyClassBean> getOverClassData(String userId, String pageSize, String currentPage, String type) {
        return RetrofitClient.getInstance().getApi().getClassData(userId, pageSize, currentPage, type);
    }
}
