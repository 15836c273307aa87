/*
 * Discovery screen presenter that requests route maps through MainDiscoveryModel and forwards the
 * bean or an error message to a RequestListener. The view shows loading from the start of the
 * request until either callback ends. The chain is bound to the view with bindAutoDispose and only
 * starts while a view is attached.
 */
package com.zalvovan.turun.ui.main.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.main.contract.MainDiscoveryContract;
import com.zalvovan.turun.ui.main.model.MainDiscoveryModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class MainDiscoveryPresenter extends BasePresenter<MainDiscoveryContract.View> implements MainDiscoveryContract.Presenter {

    private MainDiscoveryContract.Model model = new MainDiscoveryModel();

    @Override
    public void getRouteMaps(String company_id, RequestListener apiListener) {
        // A detached view makes this a no-op, so callers get no callback at all in that case and
        // must not wait for one.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getRouteMaps(company_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<RouteMapsBean>() {
                    @Override
                    public void accept(RouteMapsBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        // Loading is hidden after the listener runs. An exception thrown in
                        // onSuccess is routed by RxJava to the error consumer, which hides loading
                        // too.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Passes the text from AppConstant.getErrorMessage.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
