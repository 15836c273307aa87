/*
 * Declares the MVP contract for balance history: Model returns Flowables for general, consumption
 * and top-up history, Presenter mirrors each with an extra RequestListener for the result, and
 * View declares loading hooks over BaseView.
 */
package com.zalvovan.turun.ui.me.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.ConsumptionHistoryBean;
import com.zalvovan.turun.bean.TopUpHistoryBean;
import com.zalvovan.turun.bean.UserBlanceHistoryBean;

import io.reactivex.Flowable;

public interface MyBlanceContract {
    interface Model {
        /**
         * Here pageNum is an int, whereas the other two queries take page size and number as
         * strings.
         */
        Flowable<UserBlanceHistoryBean> getUserBlanceHistory(String userId, String timeType, String actionTypes, int pageNum);

        Flowable<ConsumptionHistoryBean> getConsumptionHistoryData(String pageSize, String pageNum, String overTime);


        Flowable<TopUpHistoryBean> getTopUpHistory(String pageSize, String pageNum, String overTime);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void getUserBlanceHistory(String userId, String timeType, String actionTypes, int pageNum, RequestListener requestListener);

        void getConsumptionHistoryData(String pageSize, String pageNum, String overTime, RequestListener requestListener);

        void getTopUpHistory(String pageSize, String pageNum, String overTime, RequestListener requestListener);
    }
}
