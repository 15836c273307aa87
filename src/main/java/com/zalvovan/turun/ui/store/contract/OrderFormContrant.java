/*
 * Declares the MVP parts for an order form. The Model returns Flowables for getBaklan, an Alipay
 * request and a WeChat Pay request, and the Presenter repeats each call with a trailing
 * RequestListener.
 */
package com.zalvovan.turun.ui.store.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.AliPayBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.WeChatPayBean;

import io.reactivex.Flowable;

public interface OrderFormContrant {
    interface Model{
        /**
         * count, type and couponId are boxed Integers, so callers may pass null for them, unlike
         * the primitive id.
         */
        Flowable<BaseResponse> getBaklan(int id, String userId, Integer count, Integer type, String walletPwd, Integer couponId);
        Flowable<AliPayBean> getAli(int id, String amount, String IP);
        Flowable<WeChatPayBean> getWeChat(int id, String amount, String IP);
    }
    interface View extends BaseView{
        @Override
        void hideLoading();
        @Override
        void showLoading();
    }
    interface Presenter{
        void getBaklan(int id, String userId, Integer count, Integer type, String walletPwd, Integer couponId, RequestListener listener);
        void getAli(int id, String amount, String IP, RequestListener listener);
        /**
         * The Presenter names this getWechat while the Model uses getWeChat, so each name must be
         * matched exactly in its own implementation.
         */
        void getWechat(int id, String amount, String IP, RequestListener listener);
    }
}
