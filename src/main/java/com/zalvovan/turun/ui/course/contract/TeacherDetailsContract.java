/*
 * Declares the teacher-details screen's contract. The Model returns Flowables for the coach's
 * details, for card and coach purchases, and for the route maps. Each Presenter method takes the
 * same arguments in the same order, followed by a RequestListener that receives the matching
 * response type. The View only re-declares the loading hooks from BaseView.
 */
package com.zalvovan.turun.ui.course.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.RouteMapsBean;

import io.reactivex.Flowable;

public interface TeacherDetailsContract {
    /**
     * Here categoryId is a String and every other id is an int, so callers must keep that split
     * when passing values through.
     */
    interface  Model{
        /**
         * 教练找回数据
         * @param teacherId
         * @param courseId
         * @return
         */
        Flowable<CoachTeacherDetailsBean> getCTDB(int teacherId, int courseId);

        /**购买卡
         * @param userId     用户ID
         * @param payCardId  购买记录Id
         * @param payChannel 支付渠道
         * @param leagueId   联赛Id
         * @return BaseResponse
         */
        Flowable<BaseResponse> getCardYK(int userId, int payCardId, int payChannel, int leagueId,String categoryId);


        /**
         * 教练购买
         *
         * @param userId
         * @param payCardId
         * @param payChannel
         * @param leagueId
         * @param couponId
         * @param categoryId
         * @return
         */
        Flowable<CourseDAPayYK> getCoachYk(int userId, int payCardId, int payChannel, int leagueId, int couponId, String categoryId);

        /**
         * Takes exactly the same arguments as getCoachYk but yields a plain BaseResponse instead
         * of a CourseDAPayYK, so callers pick one of the two by the response they need.
         */
        Flowable<BaseResponse> getCoachYkzfb(int userId, int payCardId, int payChannel, int leagueId, int couponId, String categoryId);

        /**
         * 获取线路图
         * @param cityId
         * @return
         */
        Flowable<RouteMapsBean> getRouteMaps(String cityId);

    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();
    }

    /**
     * No method returns a value, so all results and errors reach the caller only through the
     * listener.
     */
    interface Presenter{

        void getCTDB(int teacherId, int courseId, RequestListener<CoachTeacherDetailsBean> listener);

        /**
         * Takes leagueId as an int, like the model version, with the listener appended after
         * categoryId.
         */
        void getCardYK(int userId, int payCardId, int payChannel, int leagueId, String categoryId, RequestListener<BaseResponse> listener);

        void getCoachYk(int userId, int payCardId, int payChannel, int leagueId, int couponId, String categoryId, RequestListener<CourseDAPayYK> listener);

        void getCoachYkzfb(int userId, int payCardId, int payChannel, int leagueId, int couponId, String categoryId, RequestListener<BaseResponse> listener);

        void getRouteMaps(String cityId,RequestListener<RouteMapsBean> listener);
    }
}
