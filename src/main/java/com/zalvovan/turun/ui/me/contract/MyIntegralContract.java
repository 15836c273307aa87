/*
 * Declares the MVP contract for IntegralBean records: Model fetches a page as a Flowable,
 * Presenter takes the same arguments plus a RequestListener, and View declares loading hooks.
 */
package com.zalvovan.turun.ui.me.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.IntegralBean;

import io.reactivex.Flowable;

public interface MyIntegralContract {
    interface Model {
        Flowable<IntegralBean> getIntegral(String userId, String pageSize, String pageNum, String recordTime);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void getIntegral(String userId, String pageSize, String pageNum, String recordTime, RequestListener requestListener);
    }
}
