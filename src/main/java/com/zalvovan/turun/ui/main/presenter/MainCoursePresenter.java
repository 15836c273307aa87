/*
 * Course screen presenter that runs MainCourseModel's route-map request and reports the result to
 * the caller's RequestListener. The view's loading indicator is shown while the request runs. The
 * subscription is tied to the view through bindAutoDispose, and nothing starts unless the base
 * class reports an attached view.
 */
package com.zalvovan.turun.ui.main.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.main.contract.MainCourseContract;
import com.zalvovan.turun.ui.main.model.MainCourseModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class MainCoursePresenter extends BasePresenter<MainCourseContract.View> implements MainCourseContract.Presenter {

    private MainCourseContract.Model model = new MainCourseModel();

    @Override
    public void getRouteMaps(String company_id, RequestListener apiListener) {
        // Without an attached view the call returns silently, so no loading is shown and the
        // listener is never called, not even with a failure.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getRouteMaps(company_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<RouteMapsBean>() {
                    @Override
                    public void accept(RouteMapsBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        // If onSuccess throws, RxJava hands that exception to the error consumer
                        // below. That consumer reports a failure and still hides the loading
                        // indicator.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error text comes from AppConstant.getErrorMessage.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
