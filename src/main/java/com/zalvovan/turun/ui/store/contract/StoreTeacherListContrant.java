/*
 * Declares the MVP parts behind StoreTeacherListActivity. The activity implements View and calls
 * Presenter.getList, and its onSuccess casts the result to TeacherListBean, the type the Model's
 * Flowable carries.
 */
package com.zalvovan.turun.ui.store.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.TeacherListBean;

import io.reactivex.Flowable;

public interface StoreTeacherListContrant {
    interface Model{
        Flowable<TeacherListBean> getList(int storeId);
    }
    interface View extends BaseView{
        @Override
        void hideLoading();
        @Override
        void showLoading();
    }
    interface Presenter{
        void getList(int storeId, RequestListener listener);
    }
}
