/*
 * Forwards three queries to OpenClassModel and reports each outcome to the caller's
 * RequestListener. Each method returns early when the view is detached, then shows loading. It
 * applies RxScheduler.Flo_io_main and the view's bindAutoDispose, passes the single result or
 * error text to the listener, and then hides loading. The presenter holds only the model, takes
 * the view from BasePresenter, and its methods share no other state or order.
 */
package com.zalvovan.turun.ui.course.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.OpenClassChooseBean;
import com.zalvovan.turun.bean.OpenClassListBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.course.contract.OpenClassContract;
import com.zalvovan.turun.ui.course.model.OpenClassModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class OpenClassPresenter extends BasePresenter<OpenClassContract.View> implements OpenClassContract.Presenter {

    /**
     * Assigned once in the constructor to an OpenClassModel and not changed afterwards.
     */
    private OpenClassContract.Model model;

    public OpenClassPresenter() {
        model = new OpenClassModel();
    }

    @Override
    public void getRouteMaps(String deviceId, final RequestListener apiListener) {
        // A detached view means a silent return: no request is made and the listener is never
        // called.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getRouteMaps(deviceId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<RouteMapsBean>bindAutoDispose())
                .subscribe(new Consumer<RouteMapsBean>() {
                    @Override
                    public void accept(RouteMapsBean routeMapsBean) throws Exception {
                        apiListener.onSuccess(routeMapsBean);
                        // hideLoading runs only after the listener returns. If onSuccess throws,
                        // RxJava routes that exception to the error consumer, which reports it
                        // through onFailure and hides loading.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // All failures in this class report AppConstant.getErrorMessage text.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * classType is a primitive int here, so unlike the filters of getOpenClassList it can never be
     * null.
     */
    @Override
    public void getOpenClassChoose(String url, String companyId, int classType, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getOpenClassChoose(url, companyId, classType)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<OpenClassChooseBean>bindAutoDispose())
                .subscribe(new Consumer<OpenClassChooseBean>() {
                    @Override
                    public void accept(OpenClassChooseBean openClassChooseBean) throws Exception {
                        apiListener.onSuccess(openClassChooseBean);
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

    /**
     * Every filter except city and keyWord is a boxed Integer, so any of them may be null. They
     * reach the model unchanged, and this class adds no defaults.
     */
    @Override
    public void getOpenClassList(Integer companyId, String city, Integer userId, Integer clubId, Integer state, Integer isPay, String keyWord, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getOpenClassList(companyId, city, userId, clubId, state, isPay, keyWord)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<OpenClassListBean>bindAutoDispose())
                .subscribe(new Consumer<OpenClassListBean>() {
                    @Override
                    public void accept(OpenClassListBean openClassListBean) throws Exception {
                        apiListener.onSuccess(openClassListBean);
                        // A stream that completes without emitting calls neither consumer, which
                        // leaves the loading indicator showing.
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
