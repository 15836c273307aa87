/*
 * Declares the MVP parts for listing store cards page by page and for fetching card choices, with
 * Flowable results in the Model and RequestListener callbacks in the Presenter.
 */
package com.zalvovan.turun.ui.store.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.StoreCardChooseBean;
import com.zalvovan.turun.bean.StoreCardListBean;

import io.reactivex.Flowable;

public interface StoreCardListContrant {
    interface Model{
        /**
         * page and size are plain ints, so every request must name an explicit page and page size.
         */
        Flowable<StoreCardListBean> getCardList(String cardType,
                                                String serviceTyoe,
                                                int page,
                                                int size,
                                                int status);
        Flowable<StoreCardChooseBean> getCardChoose(String storeId, String serviceType, int sessionId);
    }
    interface View extends BaseView{
        @Override
        void hideLoading();
        @Override
        void showLoading();
    }
    interface Presenter{
        /**
         * These names differ from the Model's (keyword and cardType here, cardType and serviceTyoe
         * there); the types line up by position, so the implementation decides how they map.
         */
        void getCardList(String keyword,
                String cardType,
                int page,
                int size,
                int cardStatus, RequestListener listener);
        /**
         * As with getCardList, the names here do not match the Model's storeId, serviceType and
         * sessionId; only the order of the types agrees.
         */
        void getCardChoose(String cardType,
                String cardNum,
                int page,
                RequestListener listener);
    }
}
