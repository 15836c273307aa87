/*
 * Declares the teacher-details contract: the Model returns a Flowable of details for a course and
 * city, and the Presenter takes those two ints plus a result listener.
 */
package com.zalvovan.turun.ui.course.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.TeacherDeatilsBean;

import io.reactivex.Flowable;

public interface TeacherContract {


    interface Model {

        Flowable<TeacherDeatilsBean> getTeacherDetails(int courseId,int cityId);

    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();
    }

    interface Presenter {
        void getTeacherDetails(int courseId,int cityId, RequestListener<TeacherDeatilsBean> listener);
    }

}
