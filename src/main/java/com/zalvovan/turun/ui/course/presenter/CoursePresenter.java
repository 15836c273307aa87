/*
 * Loads course details for a view through CourseModel by two routes that differ only in which
 * model method they call. Each route checks that a view is attached, shows loading, subscribes,
 * and hands the CourseDetailsBean or an error message to the caller's RequestListener, then hides
 * loading.
 */
package com.zalvovan.turun.ui.course.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.CourseDetailsBean;
import com.zalvovan.turun.ui.course.contract.CourseContract;
import com.zalvovan.turun.ui.course.model.CourseModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class CoursePresenter extends BasePresenter<CourseContract.View> implements CourseContract.Presenter {
    private CourseContract.Model model = new CourseModel();

    @Override
    public void getCourseDetails(String  url, int csId, String  userId, RequestListener apiListener) {
        // A detached view ends the call here, with no loading shown and no listener callback.
        if (!isViewAttached()) return;
        mView.showLoading();
        // Goes through CourseModel.getCourseDetails, which reaches the API's getCourseDetails2.
        model.getCourseDetails(url,csId,userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CourseDetailsBean>() {
                    @Override
                    public void accept(CourseDetailsBean bean) throws Exception {
                        // If onSuccess throws, RxJava sends the exception to the error consumer,
                        // so the listener also receives onFailure before loading is hidden.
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
    public void getCourseDetails2(String  url, int csId, String  userId, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // Goes through CourseModel.getCourseDetails2, which reaches the API's getCourseDetails3;
        // the listener handling is the same as in getCourseDetails.
        model.getCourseDetails2(url,csId,userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CourseDetailsBean>() {
                    @Override
                    public void accept(CourseDetailsBean bean) throws Exception {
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
