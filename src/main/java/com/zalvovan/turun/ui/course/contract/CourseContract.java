package com.zalvovan.turun.ui.course.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.CourseDetailsBean;

import io.reactivex.Flowable;

public interface CourseContract {

    /**
     * Both methods take the same arguments and return CourseDetailsBean. userId is an int, while
     * cityId stays a String.
     */
    interface Model {
        /**
         * 课程详情连接
         *
         * @param courseId 课程工Id
         * @param userId   用户的Id
         * @param cityId   城市Id
         * @return CourseDetailsBean
         */
        Flowable<CourseDetailsBean> getCourseDetails(String courseId, int userId, String cityId);

        /**
         * 课程详情连接2
         *
         * @param courseId 课程的Id
         * @param userId   用户的Id
         * @param cityId   城市的Id
         * @return CourseDetailsBean
         */
        Flowable<CourseDetailsBean> getCourseDetails2(String courseId,int userId, String cityId);
    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();
    }

    /**
     * Each method has the same arguments as the Model method of the same name, and the result goes
     * to the listener.
     */
    interface Presenter {
        void getCourseDetails(String courseId, int userId, String cityId, RequestListener<CourseDetailsBean> listener);

        void getCourseDetails2(String courseId,int userId, String cityId, RequestListener<CourseDetailsBean> listener);
    }
}
