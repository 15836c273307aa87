/*
 * Loads a StoreDetailsBean for a url and club id on behalf of an attached
 * StoreDetailsContrant.View. getStoreDetails shows the view's loading state, requests through
 * StoreDetailsModel, composes with RxScheduler.Flo_io_main and binds through the view's
 * bindAutoDispose. It then hands the bean, or the AppConstant.getErrorMessage text for the
 * failure, to the caller's RequestListener before hiding loading.
 */
package com.zalvovan.turun.ui.store.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.StoreDetailsBean;
import com.zalvovan.turun.ui.store.contract.StoreDetailsContrant;
import com.zalvovan.turun.ui.store.model.StoreDetailsModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class StoreDetailsPresenter extends BasePresenter<StoreDetailsContrant.View> implements StoreDetailsContrant.Presenter {

    private StoreDetailsContrant.Model model;

    public StoreDetailsPresenter() {
        model = new StoreDetailsModel();
    }

    @Override
    public void getStoreDetails(String url, int clubId, final RequestListener apiListener) {
        if (!isViewAttached()) {
            // With no view attached the method returns before showLoading, so no request is made
            // and the listener is not called.
            return;
        }
        mView.showLoading();
        model.getStoreDetails(url, clubId)
                .compose(RxScheduler.<StoreDetailsBean>Flo_io_main())
                .as(mView.<StoreDetailsBean>bindAutoDispose())
                .subscribe(new Consumer<StoreDetailsBean>() {
                    @Override
                    public void accept(StoreDetailsBean bean) throws Exception {
                        // The listener gets the bean before hideLoading runs, so it can update the
                        // view while loading is still shown.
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
}
