/*
 * Fetches one page of integral records by handing userId, page size, current page and type
 * straight to getIntegralData and returning its Flowable unsubscribed.
 */
package com.zalvovan.turun.ui.me.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.IntegralBean;
import com.zalvovan.turun.ui.me.contract.MyIntegralContract;

import io.reactivex.Flowable;

public class IntegralModel implements MyIntegralContract.Model {
    @Override
    public Flowable<IntegralBean> getIntegral(String userId, String pageSize, String currentPage, String type) {
        return RetrofitClient.getInstance().getApi().getIntegralData(userId, pageSize, currentPage, type);
    }
}
