/*
 * Loads a CardXYBean for the view attached to this presenter and reports the result to the
 * caller's RequestListener rather than to the view. getXY shows the view's loading state, gets the
 * Flowable from AgreeOnModel, composes it with RxScheduler.Flo_io_main, binds it through the
 * view's bindAutoDispose and subscribes. Success passes the bean on, and failure passes the text
 * from AppConstant.getErrorMessage; loading is hidden after the listener returns. A view must be
 * attached first, because with none attached getXY returns without calling the listener at all.
 */
package com.zalvovan.turun.ui.store.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.CardXYBean;
import com.zalvovan.turun.ui.store.contract.AgreeOnContrant;
import com.zalvovan.turun.ui.store.model.AgreeOnModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class AgreeOnPresenter extends BasePresenter<AgreeOnContrant.View> implements AgreeOnContrant.Presenter {
    private AgreeOnContrant.Model model;

    public AgreeOnPresenter() {
        model = new AgreeOnModel();
    }

    @Override
    public void getXY(int id, final RequestListener apiListener) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.getXY(id)
                .compose(RxScheduler.<CardXYBean>Flo_io_main())
                .as(mView.<CardXYBean>bindAutoDispose())
                .subscribe(new Consumer<CardXYBean>() {
                    @Override
                    public void accept(CardXYBean bean) throws Exception {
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
