/*
 * Presenter for the "me" screen that offers two requests through MainMeModel, route maps by
 * company id and user info by numeric id. Both follow the same path: check that a view is
 * attached, show loading, subscribe with bindAutoDispose, then call the given listener and hide
 * loading on success or on error. Error messages come from AppConstant.getErrorMessage in both.
 */
package com.zalvovan.turun.ui.main.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.main.contract.MainMeContract;
import com.zalvovan.turun.ui.main.model.MainMeModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class MainMePresenter extends BasePresenter<MainMeContract.View> implements MainMeContract.Presenter {

    private MainMeContract.Model model = new MainMeModel();

    @Override
    public void getRouteMaps(String company_id, RequestListener apiListener) {
        // Returning early here skips both the loading indicator and every listener callback.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getRouteMaps(company_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<RouteMapsBean>() {
                    @Override
                    public void accept(RouteMapsBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        // hideLoading runs after the listener. If onSuccess throws, RxJava passes
                        // the exception to the error consumer, which then calls onFailure and
                        // hides loading.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in getUserInfo, the error is mapped through AppConstant.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getUserInfo(int userId, RequestListener listener) {
        // As with route maps, a detached view means no request, no loading and no callback to the
        // listener.
        if(!isViewAttached()) return;
        mView.showLoading();
        // The user id is passed to the model as given, so this presenter reads no saved id of its
        // own.
        model.getUserInfo(userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) throws Exception {
                        // An exception from onSuccess makes RxJava call the error consumer, so the
                        // listener may then also receive onFailure for the same request.
                        listener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
