/*
 * Fetches one teacher's details through TeacherModel and returns the TeacherDeatilsBean, or
 * AppConstant.getErrorMessage text, to the caller's RequestListener, with loading shown for the
 * duration.
 */
package com.zalvovan.turun.ui.course.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.TeacherDeatilsBean;
import com.zalvovan.turun.ui.course.contract.TeacherContract;
import com.zalvovan.turun.ui.course.model.TeacherModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class TeacherPresenter extends BasePresenter<TeacherContract.View> implements TeacherContract.Presenter {

    private TeacherContract.Model model;

    public TeacherPresenter() {
        model = new TeacherModel();
    }

    @Override
    public void getTeacherDetails(int companyId, int teacherId, final RequestListener apiListener) {
        // A detached view makes the call a no-op with no callback. companyId comes first and
        // teacherId second, both ints, passed unchanged to the model.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getTeacherDetails(companyId, teacherId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<TeacherDeatilsBean>bindAutoDispose())
                .subscribe(new Consumer<TeacherDeatilsBean>() {
                    @Override
                    public void accept(TeacherDeatilsBean teacherDeatilsBean) throws Exception {
                        apiListener.onSuccess(teacherDeatilsBean);
                        // If the stream completes without emitting, neither consumer runs and
                        // hideLoading is never called.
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
