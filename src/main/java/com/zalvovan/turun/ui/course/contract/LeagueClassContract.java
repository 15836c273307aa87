package com.zalvovan.turun.ui.course.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.LeagueClassChooseBean;
import com.zalvovan.turun.bean.LeagueClassListViewBean;
import com.zalvovan.turun.bean.LeagueNomalBean;
import com.zalvovan.turun.bean.YPersonBean;

import io.reactivex.Flowable;

/**
 * Contract for the class list, its filter options, and card or coach purchases.
 */
public interface LeagueClassContract {

    /**
     * In getListView userId is an Integer and may be null, while getNomal takes userId as a
     * String. Both take reserved, whose 0/1 meaning is documented on getListView.
     */
    interface Model {
        /**
         * 班级列表
         *
         * @param cityId   城市id
         * @param courseId 课程id
         * @param pageNo
         * @param date     日期
         * @param time     时间
         * @param pageSize
         * @param keyword
         * @param userId   用户id
         * @param reserved 是否预约（0:否，1:是）
         * @return
         */
        Flowable<LeagueClassListViewBean> getListView(String cityId, String courseId, int pageNo, String date,
                                                      String time, int pageSize, String keyword, Integer userId,
                                                      int reserved);

        /**
         * 获取一般筛选条件
         *
         * @param cityId
         * @param userId
         * @return
         */
        Flowable<LeagueNomalBean> getNomal(String cityId, String userId, int reserved, String courseId, int coachId);

        /**
         * 获取小鼎筛选条件
         *
         * @param cityId
         * @param type
         * @return
         */
        Flowable<YPersonBean> getXD(int cityId, String type);

        /**
         * 获取筛选条件
         *
         * @param cityId
         * @param categoryId
         * @param reserved
         * @param courseId
         * @return
         */
        Flowable<LeagueClassChooseBean> getChoose(String cityId, String categoryId, int reserved, String courseId);


        /**
         * 卡购买
         *
         * @param userId     用户ID
         * @param payCardId  购买记录Id
         * @param payChannel 支付渠道
         * @param leagueId   联赛Id
         * @return BaseResponse
         */
        Flowable<BaseResponse> getCardYK(int userId, int payCardId, int payChannel, int leagueId,
                                         String categoryId);


        /**
         * 教练购买
         *
         * @param userId
         * @param payCardId
         * @param payChannel
         * @param leagueId
         * @param couponId
         * @param courseId
         * @return
         */
        Flowable<CourseDAPayYK> getCoachYk(int userId, int payCardId, int payChannel, int leagueId,
                                           int couponId, String courseId);

        /**
         * Takes the same arguments as getCoachYk. Only the response type differs: BaseResponse
         * instead of CourseDAPayYK.
         */
        Flowable<BaseResponse> getCoachYkzfb(int userId, int payCardId, int payChannel, int leagueId,
                                             int couponId, String courseId);

    }

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();
    }

    /**
     * Each method has the same arguments as the Model method of the same name and reports through
     * the listener.
     */
    interface Presenter {

        /**
         * pageNo and pageSize are primitive ints, so unlike userId they can never be null.
         */
        void getListView(String cityId, String courseId, int pageNo, String date,
                         String time, int pageSize, String keyword, Integer userId,
                         int reserved, RequestListener<LeagueClassListViewBean> listener);

        void getNomal(String cityId, String userId, int reserved, String courseId, int coachId,
                      RequestListener<LeagueNomalBean> listener);

        void getXD(int cityId, String type, RequestListener<YPersonBean> listener);

        void getChoose(String cityId, String categoryId, int reserved, String courseId, RequestListener<LeagueClassChooseBean> listener);

        void getCardYK(int userId, int payCardId, int payChannel, int leagueId,
                       String categoryId, RequestListener<BaseResponse> listener);

        void getCoachYk(int userId, int payCardId, int payChannel, int leagueId,
                        int couponId, String courseId, RequestListener<CourseDAPayYK> listener);

        /**
         * Same arguments as getCoachYk. The listener gets a BaseResponse, not CourseDAPayYK.
         */
        void getCoachYkzfb(int userId, int payCardId, int payChannel, int leagueId,
                           int couponId, String courseId, RequestListener<BaseResponse> listener);
    }
}
