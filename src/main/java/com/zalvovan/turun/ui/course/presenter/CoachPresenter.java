/*
 * Drives the coach screens. Each method checks that the view is attached, shows its loading state,
 * subscribes to a CoachModel Flowable, and reports the outcome through the caller's
 * RequestListener before hiding loading. Results reach the caller only through that listener,
 * never through a return value. The view is read through the inherited mView, and the model is
 * created once per presenter.
 */
package com.zalvovan.turun.ui.course.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.CoachBean;
import com.zalvovan.turun.bean.CoachChooseBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.course.contract.CoachContract;
import com.zalvovan.turun.ui.course.model.CoachModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class CoachPresenter extends BasePresenter<CoachContract.View> implements CoachContract.Presenter {
    /**
     * A single CoachModel per presenter is shared by all three calls; it has no fields, so the
     * calls share no data through it.
     */
    private CoachContract.Model model = new CoachModel();

    @Override
    public void getRouteMaps(String  deviceId,RequestListener apiListener) {
        // When no view is attached, the method returns at once, so neither showLoading nor the
        // listener is called, and the caller gets no callback at all.
        if (!isViewAttached()) return;
        mView.showLoading();
        // The chain applies RxScheduler.Flo_io_main() and binds the subscription to the view with
        // bindAutoDispose. If that binding disposes the subscription before a result arrives,
        // neither consumer runs and hideLoading is never called.
        model.getRouteMaps(deviceId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<RouteMapsBean>() {
                    @Override
                    public void accept(RouteMapsBean bean) throws Exception {
                        // The listener runs before hideLoading. If onSuccess throws, RxJava
                        // cancels the stream and passes that exception to the error consumer, so
                        // onFailure is called next and loading is hidden there.
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Like the other calls, the error goes through AppConstant.getErrorMessage.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getListView(String  url,String  companyId, int classType, String  userId, String  city, int classTypeId, String  date, int timeId, int clubId, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getListView(url,companyId,classType,userId,city,classTypeId,date,timeId,clubId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CoachBean>() {
                    @Override
                    public void accept(CoachBean bean) throws Exception {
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
    public void getChoose(String  url, String  companyId, int classType, String  city, int clubId,RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getChoose(url,companyId,classType,city,clubId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CoachChooseBean>() {
                    @Override
                    public void accept(CoachChooseBean bean) throws Exception {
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
