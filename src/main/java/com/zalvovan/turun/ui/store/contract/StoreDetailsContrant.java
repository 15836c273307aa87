/*
 * Declares the MVP parts for loading one store's details. The Model returns a Flowable of
 * StoreDetailsBean, and the Presenter passes the same token and storeId with a RequestListener.
 */
package com.zalvovan.turun.ui.store.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.StoreDetailsBean;

import io.reactivex.Flowable;

public interface StoreDetailsContrant {
    interface Model{
        Flowable<StoreDetailsBean> getStoreDetails(String token, int storeId);
    }
    interface View extends BaseView{
        @Override
        void hideLoading();
        @Override
        void showLoading();
    }
    interface Presenter{
        void getStoreDetails(String token, int storeId, RequestListener listener);
    }
}
