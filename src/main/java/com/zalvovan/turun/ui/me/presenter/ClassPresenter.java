/*
 * Loads the three class lists for a MyClassConstact.View, one method per list. Each method returns
 * early if no view is attached, shows loading, and subscribes to the ClassModel call with the
 * RxScheduler transformer and the view's auto-dispose binding. It then passes the MyClassBean or
 * an error message to the RequestListener and hides loading. Because ClassModel sends all three
 * requests to getClassData, the type argument is what separates the lists.
 */
package com.zalvovan.turun.ui.me.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.MyClassBean;
import com.zalvovan.turun.ui.me.contract.MyClassConstact;
import com.zalvovan.turun.ui.me.model.ClassModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class ClassPresenter extends BasePresenter<MyClassConstact.View> implements MyClassConstact.Presenter {
    /**
     * A single ClassModel is shared by all three methods and keeps no state between calls.
     */
    private MyClassConstact.Model model = new ClassModel();
    @Override
    public void getStayClassData(String userId, String pageSize, String currentPage, String type, RequestListener listener) {
        // Returning here skips the request and both callbacks, so the listener hears nothing when
        // the view is gone.
        if (!isViewAttached())return;
        mView.showLoading();
        model.getStayClassData(userId, pageSize, currentPage, type)
                .compose(RxScheduler.<MyClassBean>Flo_io_main())
                .as(mView.<MyClassBean>bindAutoDispose())
                .subscribe(new Consumer<MyClassBean>() {
                    @Override
                    public void accept(MyClassBean myClassBean) throws Exception {
                        listener.onSuccess(myClassBean);
                        // The listener runs before hideLoading, so the list can be filled while
                        // the indicator is still shown.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is converted with AppConstant.getErrorMessage.
                        listener.onFailure(AppConstant. getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Identical to getStayClassData apart from the model method called. Since both reach
     * getClassData, a caller passing the same type gets the same data from either method.
     */
    @Override
    public void getTobeConfirmData(String userId, String pageSize, String currentPage, String type, RequestListener listener) {
        if (!isViewAttached())return;
        mView.showLoading();
        model.getTobeConfirmData(userId, pageSize, currentPage, type)
                .compose(RxScheduler.<MyClassBean>Flo_io_main())
                .as(mView.<MyClassBean>bindAutoDispose())
                .subscribe(new Consumer<MyClassBean>() {
                    @Override
                    public void accept(MyClassBean myClassBean) throws Exception {
                        listener.onSuccess(myClassBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Here the listener gets the converted text used for stay classes.
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * A third copy of the same flow. The list returned depends only on the type string, so a
     * mismatched type returns a different list without any error.
     */
    @Override
    public void getOverClassData(String userId, String pageSize, String currentPage, String type, RequestListener listener) {
        if (!isViewAttached())return;
        mView.showLoading();
        model.getOverClassData(userId, pageSize, currentPage, type)
                .compose(RxScheduler.<MyClassBean>Flo_io_main())
                .as(mView.<MyClassBean>bindAutoDispose())
                .subscribe(new Consumer<MyClassBean>() {
                    @Override
                    public void accept(MyClassBean myClassBean) throws Exception {
                        listener.onSuccess(myClassBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error handling as the to-be-confirmed list.
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
