/*
 * Loads card details and requests card payment data for an attached StoreCardDetailsContrant.View
 * through StoreCardDetailsModel. Both methods return early when no view is attached, show the
 * view's loading state, compose the model's Flowable with RxScheduler.Flo_io_main and bind it with
 * the view's bindAutoDispose. They then pass either the bean or the AppConstant.getErrorMessage
 * text for the failure to the caller's RequestListener. getCardPay also drives a second indicator
 * through the LodingListener it is given.
 */
package com.zalvovan.turun.ui.store.presenter;

import com.zalvovan.turun.api.LodingListener;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.CardPayBean;
import com.zalvovan.turun.bean.StoreCardDetailsBean;
import com.zalvovan.turun.ui.store.contract.StoreCardDetailsContrant;
import com.zalvovan.turun.ui.store.model.StoreCardDetailsModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class StoreCardDetailsPresenter extends BasePresenter<StoreCardDetailsContrant.View> implements StoreCardDetailsContrant.Presenter {

    private StoreCardDetailsContrant.Model model;

    public StoreCardDetailsPresenter() {
        model = new StoreCardDetailsModel();
    }

    @Override
    public void getCardDetails(String url, int cardId, final RequestListener apiListener) {
        // No view means no request and no callback to apiListener.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getCardDetails(url, cardId)
                .compose(RxScheduler.<StoreCardDetailsBean>Flo_io_main())
                .as(mView.<StoreCardDetailsBean>bindAutoDispose())
                .subscribe(new Consumer<StoreCardDetailsBean>() {
                    @Override
                    public void accept(StoreCardDetailsBean bean) throws Exception {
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
    public void getCardPay(String clubId, String userId, String cardId, final RequestListener apiListener, final LodingListener lodingListener) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Both indicators start only after the attach check, so when no view is attached
        // lodingListener.show is never called and no matching hide is owed.
        lodingListener.show();
        model.getCardPay(clubId, userId, cardId)
                .compose(RxScheduler.<CardPayBean>Flo_io_main())
                .as(mView.<CardPayBean>bindAutoDispose())
                .subscribe(new Consumer<CardPayBean>() {
                    @Override
                    public void accept(CardPayBean bean) throws Exception {
                        // The LodingListener is hidden before apiListener runs, while the view's
                        // loading is hidden after it; the failure branch below keeps the same
                        // order.
                        lodingListener.hide();
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Hiding here as well as on success means the second indicator is cleared
                        // on every outcome the subscription reports.
                        lodingListener.hide();
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
