/*
 * Declares the MVP parts for CardXYBean data by store id: the Model returns it as a Flowable, and
 * the Presenter reports the result through a RequestListener.
 */
package com.zalvovan.turun.ui.store.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.CardXYBean;

import io.reactivex.Flowable;

public interface AgreeOnContrant {
    interface Model{
        Flowable<CardXYBean> getXY(int storeId);
    }
    interface View extends BaseView{
        @Override
        void hideLoading();
        @Override
        void showLoading();
    }
    interface Presenter{
        void getXY(int storeId, RequestListener listener);
    }
}
