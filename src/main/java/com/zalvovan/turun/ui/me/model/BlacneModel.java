/*
 * Supplies the balance screens by forwarding each request to the shared API from RetrofitClient
 * and returning its Flowable unsubscribed. The presenter decides threading and when each call
 * starts, and the model keeps no state of its own.
 */
package com.zalvovan.turun.ui.me.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.ConsumptionHistoryBean;
import com.zalvovan.turun.bean.TopUpHistoryBean;
import com.zalvovan.turun.bean.UserBlanceHistoryBean;
import com.zalvovan.turun.ui.me.contract.MyBlanceContract;

import io.reactivex.Flowable;

public class BlacneModel  implements MyBlanceContract.Model {
    @Override
    public Flowable<TopUpHistoryBean> getTopUpHistory(String userId, String pageSize, String currentPage) {
        return RetrofitClient.getInstance().getApi().getTopUpHistory(userId, pageSize, currentPage);
    }

    @Override
    public Flowable<ConsumptionHistoryBean> getConsumptionHistoryData(String userId, String pageSize, String currentPage) {
        return RetrofitClient.getInstance().getApi().getConsumptionHistory(userId, pageSize, currentPage);
    }

    /**
     * Unlike the other two calls, type is an int, and it is passed through unchanged to
     * getUserBlacneHistory.
     */
    @Override
    public Flowable<UserBlanceHistoryBean> getUserBlanceHistory(String userId, String pageSize, String currentPage, int type) {
        return RetrofitClient.getInstance().getApi().getUserBlacneHistory(userId, pageSize, currentPage, type);
    }
}
