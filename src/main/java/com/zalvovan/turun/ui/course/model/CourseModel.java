/*
 * Provides two course detail lookups that forward url, csId and userId to RetrofitClient's API and
 * return the Flowable unsubscribed.
 */
package com.zalvovan.turun.ui.course.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.CourseDetailsBean;
import com.zalvovan.turun.ui.course.contract.CourseContract;

import io.reactivex.Flowable;

public class CourseModel implements CourseContract.Model {
    /**
     * Maps to the API's getCourseDetails2, and getCourseDetails2 below maps to getCourseDetails3,
     * so the names here are offset by one from the API's.
     */
    @Override
    public Flowable<CourseDetailsBean> getCourseDetails(String  url ,int csId, String  userId) {
        return RetrofitClient.getInstance().getApi().getCourseDetails2(url,csId,userId);
    }

    @Override
    public Flowable<CourseDetailsBean> getCourseDetails2(String  url, int csId, String  userId) {
        return RetrofitClient.getInstance().getApi().getCourseDetails3(url,csId,userId);
    }
}
