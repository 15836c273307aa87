/*
 * Returns a Flowable of TeacherListBean for a numeric id by calling the API's getTeacherList, so
 * this model's method name getList differs from the API's.
 */
package com.zalvovan.turun.ui.store.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.TeacherListBean;
import com.zalvovan.turun.ui.store.contract.StoreTeacherListContrant;

import io.reactivex.Flowable;

public class StoreTeacherListModel implements StoreTeacherListContrant.Model {
    @Override
    public Flowable<TeacherListBean> getList(int id) {
        return RetrofitClient.getInstance().getApi().getTeacherList(id);
    }
}
