/*
 * Declares the MVP parts for a store card's details and for paying for a card; the Model returns
 * Flowables and the Presenter delivers results through listeners.
 */
package com.zalvovan.turun.ui.store.contract;

import com.zalvovan.turun.api.LodingListener;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.CardPayBean;
import com.zalvovan.turun.bean.StoreCardDetailsBean;

import io.reactivex.Flowable;

public interface StoreCardDetailsContrant {
    interface Model{
        Flowable<StoreCardDetailsBean> getCardDetails(String id, int type);
        /**
         * Every argument here is a String, while getCardDetails takes its type as an int, so
         * callers convert differently for the two calls.
         */
        Flowable<CardPayBean> getCardPay(String num, String id, String type);
    }
    interface View extends BaseView{
        @Override
        void hideLoading();
        @Override
        void showLoading();
    }
    interface Presenter{
        void getCardDetails(String id, int type, RequestListener listener);
        /**
         * The extra LodingListener lets a caller get loading callbacks separately from the
         * RequestListener result.
         */
        void getCardPay(String num, String id, String type, RequestListener listener, LodingListener lodingListener);
    }
}
