/*
 * Supplies the league class screens with network calls: filter choices, the class list, getNomal,
 * getXD and three booking requests tied to a teacherItmeId and classTime. Every method passes its
 * arguments in order to one method of RetrofitClient's API and returns that Flowable without
 * subscribing, so the caller decides when the request runs.
 */
package com.zalvovan.turun.ui.course.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.LeagueClassChooseBean;
import com.zalvovan.turun.bean.LeagueClassListViewBean;
import com.zalvovan.turun.bean.LeagueNomalBean;
import com.zalvovan.turun.bean.YPersonBean;
import com.zalvovan.turun.ui.course.contract.LeagueClassContract;

import io.reactivex.Flowable;

public class LeagueClassModel implements LeagueClassContract.Model {
    @Override
    public Flowable<LeagueClassChooseBean> getChoose(String  url,String  companyId, int classType, String  city) {
        return RetrofitClient.getInstance().getApi().getLeagueClassChoose(url,companyId,classType,city);
    }

    /**
     * timeId is a boxed Integer here, unlike in CoachModel.getListView, so null may be passed and
     * is forwarded unchanged.
     */
    @Override
    public Flowable<LeagueClassListViewBean> getListView(String  url,String  companyId, int classType, String  userId, String  city, int classTypeId, String  date, Integer timeId, int clubId) {
        return RetrofitClient.getInstance().getApi().getLeagueClassListView(url,companyId,classType,userId,city,classTypeId,date,timeId,clubId);
    }

    @Override
    public Flowable<LeagueNomalBean> getNomal(String  url,String  companyId, int classType, String  city, int clubId) {
        return RetrofitClient.getInstance().getApi().getLeagueNomal(url,companyId,classType,city,clubId);
    }

    /**
     * Forwards to the API's doXD, with teacherId first and companyId second.
     */
    @Override
    public Flowable<YPersonBean> getXD(int teacherId, String  companyId) {
        return RetrofitClient.getInstance().getApi().doXD(teacherId,companyId);
    }

    @Override
    public Flowable<BaseResponse> getCoachYkzfb(int csId, int userId, int payType, int ufpId, int teacherItmeId, String  classTime) {
        return RetrofitClient.getInstance().getApi().getCoachYkzfb( csId,  userId,  payType,  ufpId, teacherItmeId,  classTime);
    }

    /**
     * Has no payType, unlike the two booking methods around it, and forwards to the API's
     * getCoachCartPat.
     */
    @Override
    public Flowable<BaseResponse> getCardYK(int csId, int userId, int ufpId, int teacherItmeId, String  classTime) {
        return RetrofitClient.getInstance().getApi().getCoachCartPat( csId,  userId,  ufpId, teacherItmeId,  classTime);
    }

    /**
     * Takes the same arguments as getCoachYkzfb but yields a CourseDAPayYK instead of a
     * BaseResponse.
     */
    @Override
    public Flowable<CourseDAPayYK> getCoachYk(int csId, int userId, int payType, int ufpId, int teacherItmeId, String  classTime) {
        return RetrofitClient.getInstance().getApi().getCoachYk( csId,  userId,  payType,  ufpId,  teacherItmeId,  classTime);
    }
}
