/*
 * Fetches the store card list and the card choice data for an attached StoreCardListContrant.View
 * through StoreCardListModel. Both methods check that a view is attached, show its loading state,
 * compose the model's Flowable with RxScheduler.Flo_io_main, bind it through the view's
 * bindAutoDispose and subscribe with two consumers. Success passes the bean to the caller's
 * RequestListener and failure passes a message from AppConstant.getErrorMessage. In both cases the
 * view's loading is hidden after the listener returns.
 */
package com.zalvovan.turun.ui.store.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.StoreCardChooseBean;
import com.zalvovan.turun.bean.StoreCardListBean;
import com.zalvovan.turun.ui.store.contract.StoreCardListContrant;
import com.zalvovan.turun.ui.store.model.StoreCardListModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class StoreCardListPresenter extends BasePresenter<StoreCardListContrant.View> implements StoreCardListContrant.Presenter {

    private StoreCardListContrant.Model model;

    public StoreCardListPresenter() {
        model = new StoreCardListModel();
    }

    @Override
    public void getCardList(String url, String companyId, int clubId, int type, int chargeMode, final RequestListener apiListener) {
        if (!isViewAttached()) {
            // Returning here skips both the request and the listener, so a caller waiting on a
            // callback gets none when no view is attached.
            return;
        }
        mView.showLoading();
        model.getCardList(url, companyId, clubId, type, chargeMode)
                .compose(RxScheduler.<StoreCardListBean>Flo_io_main())
                .as(mView.<StoreCardListBean>bindAutoDispose())
                .subscribe(new Consumer<StoreCardListBean>() {
                    @Override
                    public void accept(StoreCardListBean bean) throws Exception {
                        // The bean reaches the listener exactly as received, with no check on
                        // whether it holds any cards.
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
    public void getCardChoose(String url, String companyId, int clubId, final RequestListener apiListener) {
        if (!isViewAttached()) {
            return;
        }
        // The loading state shown here is cleared only by one of the two consumers below.
        mView.showLoading();
        model.getCardChoose(url, companyId, clubId)
                .compose(RxScheduler.<StoreCardChooseBean>Flo_io_main())
                .as(mView.<StoreCardChooseBean>bindAutoDispose())
                .subscribe(new Consumer<StoreCardChooseBean>() {
                    @Override
                    public void accept(StoreCardChooseBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are mapped to a message by AppConstant.getErrorMessage, as in
                        // getCardList.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
