/*
 * Holds the network calls behind a course details screen: the details lookup, the YK card and pay
 * requests, clearClass and gkkYK. Each method passes its arguments straight to the matching
 * RetrofitClient API method and returns the unsubscribed Flowable for CourseDetailsPresenter to
 * subscribe to.
 */
package com.zalvovan.turun.ui.course.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CourseDACardYKBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.CourseDetailsBean;
import com.zalvovan.turun.ui.course.contract.CourseDetailsContract;

import io.reactivex.Flowable;

public class CourseDetailsModel implements CourseDetailsContract.Model {
    @Override
    public Flowable<CourseDetailsBean> getCourseDetails(String  url, int csId, String  userId) {
        return RetrofitClient.getInstance().getApi().getCourseDetails(url,csId,userId);
    }

    /**
     * ufpId and haveCard are boxed Integers, so null may be passed, and it is forwarded unchanged
     * to the API call.
     */
    @Override
    public Flowable<CourseDACardYKBean> getCourseDACardYK(int csId, int userId, int orderState, Integer ufpId, Integer haveCard) {
        return RetrofitClient.getInstance().getApi().getCourseDACardYK(csId,userId,orderState,ufpId,haveCard);
    }

    @Override
    public Flowable<CourseDAPayYK> getCourseDAPayYK(int csId, int userId, int payType, int ufpId) {
        return RetrofitClient.getInstance().getApi().getCourseDAPayYk(csId,userId,payType,ufpId);
    }

    /**
     * Takes the same four arguments as getCourseDAPayYK but calls getCourseDAPayYkzfb and yields
     * only a BaseResponse, not a CourseDAPayYK.
     */
    @Override
    public Flowable<BaseResponse> getCourseDAPayYKzfb(int csId, int userId, int payType, int ufpId) {
        return RetrofitClient.getInstance().getApi().getCourseDAPayYkzfb(csId,userId,payType,ufpId);
    }

    @Override
    public Flowable<BaseResponse> clearClass(int userClassId, int type) {
        return RetrofitClient.getInstance().getApi().clearClass(userClassId,type);
    }

    @Override
    public Flowable<CourseDACardYKBean> gkkYK(int csId, int userId) {
        return RetrofitClient.getInstance().getApi().gkkYK(csId,userId);
    }
}
