/*
 * Sends five requests through TeacherDetailsModel, and each reports its outcome to the
 * RequestListener passed with it. Each call checks that a view is attached and shows loading. It
 * then subscribes to the model's stream after RxScheduler.Flo_io_main and the view's
 * bindAutoDispose. The single result or the AppConstant.getErrorMessage text goes to the listener
 * before hideLoading. No results are kept between calls, and the methods can run in any order or
 * overlap.
 */
package com.zalvovan.turun.ui.course.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.course.contract.TeacherDetailsContract;
import com.zalvovan.turun.ui.course.model.TeacherDetailsModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class TeacherDetailsPresenter extends BasePresenter<TeacherDetailsContract.View> implements TeacherDetailsContract.Presenter {

    /**
     * Set once in the constructor to a TeacherDetailsModel and used by all five methods.
     */
    private TeacherDetailsContract.Model model;

    public TeacherDetailsPresenter() {
        model = new TeacherDetailsModel();
    }

    @Override
    public void getRouteMaps(String deviceId, final RequestListener apiListener) {
        // Without an attached view nothing happens, and the listener is never called back.
        if (!isViewAttached()) return;
        // Loading is shown per call with no counting, so overlapping requests each call
        // hideLoading when they end. The first one to end clears the indicator for all of them.
        mView.showLoading();
        model.getRouteMaps(deviceId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<RouteMapsBean>bindAutoDispose())
                .subscribe(new Consumer<RouteMapsBean>() {
                    @Override
                    public void accept(RouteMapsBean routeMapsBean) throws Exception {
                        apiListener.onSuccess(routeMapsBean);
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
     * Both ids are ints here and go to model.getCTDB in the order teacherId then companyId.
     */
    @Override
    public void getCTDB(int teacherId, int companyId, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCTDB(teacherId, companyId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CoachTeacherDetailsBean>bindAutoDispose())
                .subscribe(new Consumer<CoachTeacherDetailsBean>() {
                    @Override
                    public void accept(CoachTeacherDetailsBean coachTeacherDetailsBean) throws Exception {
                        apiListener.onSuccess(coachTeacherDetailsBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every method in this class formats its failure through
                        // AppConstant.getErrorMessage.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Takes no payType, unlike getCoachYk and getCoachYkzfb. The other five values are passed in
     * the same order.
     */
    @Override
    public void getCardYK(int csId, int userId, int ufpId, int teacherItmeId, String classTime, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCardYK(csId, userId, ufpId, teacherItmeId, classTime)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseResponse>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        apiListener.onSuccess(baseResponse);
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
     * Same six arguments as getCoachYkzfb, but the success value is typed CourseDAPayYK rather
     * than BaseResponse.
     */
    @Override
    public void getCoachYk(int csId, int userId, int payType, int ufpId, int teacherItmeId, String classTime, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCoachYk(csId, userId, payType, ufpId, teacherItmeId, classTime)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CourseDAPayYK>bindAutoDispose())
                .subscribe(new Consumer<CourseDAPayYK>() {
                    @Override
                    public void accept(CourseDAPayYK courseDAPayYK) throws Exception {
                        // If onSuccess throws, RxJava sends the exception to the error consumer.
                        // The listener then gets onFailure as well, and hideLoading still runs.
                        apiListener.onSuccess(courseDAPayYK);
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
    public void getCoachYkzfb(int csId, int userId, int payType, int ufpId, int teacherItmeId, String classTime, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        // The BaseResponse is forwarded without any status check. Only a stream error produces
        // onFailure.
        model.getCoachYkzfb(csId, userId, payType, ufpId, teacherItmeId, classTime)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseResponse>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        apiListener.onSuccess(baseResponse);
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
