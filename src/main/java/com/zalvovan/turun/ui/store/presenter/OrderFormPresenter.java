/*
 * Starts the order payment requests for an attached OrderFormContrant.View: a WeChatPayBean
 * through getWechat, an AliPayBean through getAli and a BaseResponse through getBaklan. Every
 * method returns early if no view is attached, shows the view's loading state, takes a Flowable
 * from OrderFormModel, composes it with RxScheduler.Flo_io_main, binds it with the view's
 * bindAutoDispose and subscribes. Results and errors go to the RequestListener passed in, not to
 * the view.
 */
package com.zalvovan.turun.ui.store.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.AliPayBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.WeChatPayBean;
import com.zalvovan.turun.ui.store.contract.OrderFormContrant;
import com.zalvovan.turun.ui.store.model.OrderFormModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class OrderFormPresenter extends BasePresenter<OrderFormContrant.View> implements OrderFormContrant.Presenter {

    private OrderFormContrant.Model model;

    public OrderFormPresenter() {
        model = new OrderFormModel();
    }

    @Override
    public void getWechat(int orderId, String userId, String companyId, final RequestListener apiListener) {
        // Without an attached view nothing is sent, and apiListener receives neither onSuccess nor
        // onFailure.
        if (!isViewAttached()) {
            return;
        }
        // Loading is shown before the request is built so that it covers the whole call; each of
        // the two consumers below hides it again.
        mView.showLoading();
        model.getWeChat(orderId, userId, companyId)
                .compose(RxScheduler.<WeChatPayBean>Flo_io_main())
                .as(mView.<WeChatPayBean>bindAutoDispose())
                .subscribe(new Consumer<WeChatPayBean>() {
                    @Override
                    public void accept(WeChatPayBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        // hideLoading comes after onSuccess, so the listener runs while the view
                        // still shows loading.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The Throwable is turned into a message by AppConstant.getErrorMessage,
                        // so the caller gets text rather than the exception itself.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getAli(int orderId, String userId, String companyId, final RequestListener apiListener) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getAli(orderId, userId, companyId)
                .compose(RxScheduler.<AliPayBean>Flo_io_main())
                .as(mView.<AliPayBean>bindAutoDispose())
                .subscribe(new Consumer<AliPayBean>() {
                    @Override
                    public void accept(AliPayBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getBaklan(int orderId, String companyId, Integer type, Integer userId, String payment, Integer chooseType, final RequestListener apiListener) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getBaklan(orderId, companyId, type, userId, payment, chooseType)
                .compose(RxScheduler.<BaseResponse>Flo_io_main())
                .as(mView.<BaseResponse>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        apiListener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
