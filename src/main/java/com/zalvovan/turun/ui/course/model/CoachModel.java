/*
 * Supplies the coach screens with network data. Each method passes its arguments, in the same
 * order, to the API object from RetrofitClient.getInstance().getApi() and returns the resulting
 * Flowable without subscribing to it, so no request is made until CoachPresenter subscribes.
 */
package com.zalvovan.turun.ui.course.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.CoachBean;
import com.zalvovan.turun.bean.CoachChooseBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.course.contract.CoachContract;

import io.reactivex.Flowable;

public class CoachModel implements CoachContract.Model {


    @Override
    public Flowable<RouteMapsBean> getRouteMaps(String  deviceId) {
        return RetrofitClient.getInstance().getApi().getRouteMaps(deviceId);
    }

    /**
     * timeId and clubId are primitive ints here, so a caller cannot leave them null;
     * LeagueClassModel.getListView takes timeId as a boxed Integer instead.
     */
    @Override
    public Flowable<CoachBean> getListView(String  url,String  companyId, int classType, String  userId, String  city, int classTypeId, String  date, int timeId, int clubId) {
        return RetrofitClient.getInstance().getApi().getCoachListView(url,companyId,classType,userId,city,classTypeId,date,timeId,clubId);
    }

    @Override
    public Flowable<CoachChooseBean> getChoose(String  url, String  companyId, int classType, String  city, int clubId) {
        return RetrofitClient.getInstance().getApi().getCoachChoose(url,companyId,classType,city,clubId);
    }
}
