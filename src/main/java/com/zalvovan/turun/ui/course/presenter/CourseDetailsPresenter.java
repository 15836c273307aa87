/*
 * Runs the course details requests for a view. Each of its six methods checks for an attached
 * view, shows loading, subscribes to the matching CourseDetailsModel Flowable, and reports a bean
 * or an error message to the given RequestListener, hiding loading after either outcome. The
 * methods share only the model and mView and keep no other state, so nothing here stops two calls
 * from overlapping. Nothing is returned, so a caller learns the outcome only through its listener.
 */
package com.zalvovan.turun.ui.course.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CourseDACardYKBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.CourseDetailsBean;
import com.zalvovan.turun.ui.course.contract.CourseDetailsContract;
import com.zalvovan.turun.ui.course.model.CourseDetailsModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class CourseDetailsPresenter extends BasePresenter<CourseDetailsContract.View> implements CourseDetailsContract.Presenter {
    /**
     * Created with the presenter and used by all six methods; CourseDetailsModel has no fields, so
     * the calls share no data through it.
     */
    private CourseDetailsContract.Model model = new CourseDetailsModel();

    @Override
    public void getCourseDetails(String  url,int csId, String  userId, RequestListener apiListener) {
        // When the view is detached, the method returns without showing loading or calling the
        // listener, so a caller waiting on the listener gets nothing back.
        if (!isViewAttached()) return;
        mView.showLoading();
        // If the bindAutoDispose binding disposes the subscription before the response arrives,
        // neither consumer runs, so hideLoading is skipped as well.
        model.getCourseDetails(url,csId,userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CourseDetailsBean>() {
                    @Override
                    public void accept(CourseDetailsBean bean) throws Exception {
                        // onSuccess is called before hideLoading. An exception thrown from it is
                        // routed by RxJava to the error consumer below, which then calls onFailure
                        // and hides loading.
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The listener gets the text from AppConstant.getErrorMessage rather than
                        // the Throwable itself.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * ufpId and haveCard are boxed and may be null; they pass unchanged through the model to the
     * API.
     */
    @Override
    public void getCourseDACardYK(int csId, int userId, int orderState, Integer ufpId, Integer haveCard, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCourseDACardYK(csId,userId,orderState,ufpId,haveCard)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CourseDACardYKBean>() {
                    @Override
                    public void accept(CourseDACardYKBean bean) throws Exception {
                        // The bean is passed to the listener unchanged; the presenter neither
                        // reads nor stores it.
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

    /**
     * Follows the same flow as getCourseDetails; the listener receives the CourseDAPayYK bean.
     */
    @Override
    public void getCourseDAPayYK(int csId, int userId, int payType, int ufpId, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCourseDAPayYK(csId,userId,payType,ufpId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CourseDAPayYK>() {
                    @Override
                    public void accept(CourseDAPayYK bean) throws Exception {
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

    /**
     * Takes the same arguments as getCourseDAPayYK, but the listener receives a plain
     * BaseResponse.
     */
    @Override
    public void getCourseDAPayYKzfb(int csId, int userId, int payType, int ufpId, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCourseDAPayYKzfb(csId,userId,payType,ufpId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse bean) throws Exception {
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

    /**
     * The BaseResponse is handed over without any of its fields being read here, so any status
     * check is left to the listener.
     */
    @Override
    public void clearClass(int userClassId, int type, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.clearClass(userClassId,type)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse bean) throws Exception {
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

    /**
     * Yields the same bean type as getCourseDACardYK but takes only csId and userId.
     */
    @Override
    public void gkkYK(int csId, int userId, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.gkkYK(csId,userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CourseDACardYKBean>() {
                    @Override
                    public void accept(CourseDACardYKBean bean) throws Exception {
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
