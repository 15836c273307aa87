package com.zalvovan.turun.ui.course.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CourseDACardYKBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.CourseDetailsBean;

import io.reactivex.Flowable;

/**
 * Contract for the course detail screen: fetching details, listing the user's monthly cards for a
 * course, deleting a class and paying with a card.
 */
public interface CourseDetailsContract {

    /**
     * getCourseDetails takes userId as a String and courseId as an int, while the other methods
     * take userId as an int. pageNo and pageSize are boxed, so the signature allows null for
     * either.
     */
    interface Model {
        /**
         * 点击开班.获取课程详情
         *
         * @param userId
         * @param courseId
         * @param categoryId
         * @return
         */
        Flowable<CourseDetailsBean> getCourseDetails(String userId, int courseId, String categoryId);

        /**
         * 根据课程获得用户的月卡
         *
         * @param userId
         * @param courseId
         * @return
         */
        Flowable<CourseDACardYKBean> getCourseDACardYK(int userId, int courseId,
                                                       int cityId, Integer pageNo, Integer pageSize);

        /**
         * 删除班级
         *
         * @param classId
         * @param userId
         * @return
         */
        Flowable<BaseResponse> clearClass(int classId, int userId);

        /**
         * 月卡支付
         *
         * @param userId
         * @param payCardId
         * @param classId
         * @return
         */
        Flowable<CourseDAPayYK> getCourseDAPayYK(int userId, int payCardId, int classId, int payChannel);


        /**
         * Takes the same arguments as getCourseDAPayYK but returns a plain BaseResponse instead of
         * CourseDAPayYK.
         */
        Flowable<BaseResponse> getCourseDAPayYKzfb(int userId, int payCardId, int classId, int payChannel);

        /**
         * 跳转时钟界面查看用户月卡
         *
         * @param userId
         * @param courseId
         * @return
         */

        Flowable<CourseDACardYKBean> gkkYK(int userId, int courseId);

    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();
    }

    /**
     * page and pageSize are Integer here as well, so null passes the signature.
     */
    interface Presenter {
        /**
         * 点击开班.获取课程详情
         *
         * @param token
         * @param courseId
         * @param categoryId
         * @param listener
         */
        void getCourseDetails(String token, int courseId, String categoryId, RequestListener<CourseDetailsBean> listener);

        /**
         * 根据课程获得用户的月卡
         *
         * @param userId
         * @param courseId
         * @param listener
         */
        void getCourseDACardYK(int userId, int courseId, int cityId, Integer page, Integer pageSize, RequestListener<CourseDACardYKBean> listener);

        /**
         * 删除班级
         *
         * @param classId
         * @param userId
         * @param listener
         */
        void clearClass(int classId, int userId, RequestListener<BaseResponse> listener);

        /**
         * 月卡支付
         *
         * @param userId
         * @param payCardId
         * @param classId
         */
        void getCourseDAPayYK(int userId, int payCardId, int classId, int payChannel, RequestListener<CourseDAPayYK> listener);

        /**
         * Same arguments as getCourseDAPayYK. The listener receives a BaseResponse rather than
         * CourseDAPayYK.
         */
        void getCourseDAPayYKzfb(int userId, int payCardId, int classId, int payChannel, RequestListener<BaseResponse> listener);

        /**
         * 跳转时钟界面查看用户月卡
         *
         * @param userId
         * @param courseId
         * @param listener
         */
        void gkkYK(int userId, int courseId, RequestListener<CourseDACardYKBean> listener);
    }
}
