/*
 * Provides the network calls for a teacher details screen: route maps, the teacher record via
 * getCTDB and three booking requests. Each method forwards its arguments to RetrofitClient's API
 * and returns the Flowable unsubscribed. The three booking methods reach the same API methods,
 * with the same arguments, as their namesakes in LeagueClassModel.
 */
package com.zalvovan.turun.ui.course.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.course.contract.TeacherDetailsContract;

import io.reactivex.Flowable;

public class TeacherDetailsModel implements TeacherDetailsContract.Model {

    @Override
    public Flowable<RouteMapsBean> getRouteMaps(String  deviceId) {
        return RetrofitClient.getInstance().getApi().getRouteMaps(deviceId);
    }

    /**
     * The argument order is teacherId then companyId, the reverse of
     * TeacherModel.getTeacherDetails, and callers must keep this order.
     */
    @Override
    public Flowable<CoachTeacherDetailsBean> getCTDB(int teacherId, int companyId) {
        return RetrofitClient.getInstance().getApi().getCoachDetails(teacherId,companyId);
    }

    /**
     * Forwards to getCoachCartPat and takes no payType.
     */
    @Override
    public Flowable<BaseResponse> getCardYK(int csId, int userId, int ufpId, int teacherItmeId, String  classTime) {
        return RetrofitClient.getInstance().getApi().getCoachCartPat( csId,  userId,  ufpId, teacherItmeId,  classTime);
    }

    @Override
    public Flowable<CourseDAPayYK> getCoachYk(int csId, int userId, int payType, int ufpId, int teacherItmeId, String  classTime) {
        return RetrofitClient.getInstance().getApi().getCoachYk( csId,  userId,  payType,  ufpId,  teacherItmeId,  classTime);
    }

    @Override
    public Flowable<BaseResponse> getCoachYkzfb(int csId, int userId, int payType, int ufpId, int teacherItmeId, String  classTime) {
        return RetrofitClient.getInstance().getApi().getCoachYkzfb( csId,  userId,  payType,  ufpId, teacherItmeId,  classTime);
    }
}
