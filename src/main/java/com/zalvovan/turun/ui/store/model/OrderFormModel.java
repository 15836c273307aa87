/*
 * Passes order payment requests to the API object from RetrofitClient.getInstance() and returns
 * its Flowables unchanged: a WeChatPayBean or AliPayBean for an order, user and company, or a
 * BaseResponse from getBaklan. OrderFormPresenter adds scheduling, lifecycle binding and loading
 * state on top.
 */
package com.zalvovan.turun.ui.store.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.AliPayBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.WeChatPayBean;
import com.zalvovan.turun.ui.store.contract.OrderFormContrant;

import io.reactivex.Flowable;

public class OrderFormModel implements OrderFormContrant.Model {
    @Override
    public Flowable<WeChatPayBean> getWeChat(int orderId, String userId, String companyId) {
        return RetrofitClient.getInstance().getApi().getWeChat(orderId, userId, companyId);
    }

    @Override
    public Flowable<AliPayBean> getAli(int orderId, String userId, String companyId) {
        return RetrofitClient.getInstance().getApi().getAli(orderId, userId, companyId);
    }

    /**
     * getBaklan takes userId as an Integer, unlike the String userId of the other two calls, and
     * passes its boxed arguments on exactly as given.
     */
    @Override
    public Flowable<BaseResponse> getBaklan(int orderId, String companyId, Integer type, Integer userId, String payment, Integer chooseType) {
        return RetrofitClient.getInstance().getApi().getBaklan(orderId, companyId, type, userId, payment, chooseType);
    }
}
