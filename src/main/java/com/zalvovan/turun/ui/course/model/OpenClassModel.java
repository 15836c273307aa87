/*
 * Provides the network calls for the open class screens: route maps by device id, filter choices
 * and the class list. Each is forwarded unchanged to RetrofitClient's API and returned as an
 * unsubscribed Flowable.
 */
package com.zalvovan.turun.ui.course.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.OpenClassChooseBean;
import com.zalvovan.turun.bean.OpenClassListBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.course.contract.OpenClassContract;

import io.reactivex.Flowable;

public class OpenClassModel implements OpenClassContract.Model {

    @Override
    public Flowable<RouteMapsBean> getRouteMaps(String  deviceId) {
        return RetrofitClient.getInstance().getApi().getRouteMaps(deviceId);
    }

    @Override
    public Flowable<OpenClassChooseBean> getOpenClassChoose(String  url,String  companyId, int classType) {
        return RetrofitClient.getInstance().getApi().getOpenClassChoose(url,companyId,classType);
    }

    /**
     * Takes no url, and every id and flag is a boxed Integer, so any of them may be null and is
     * passed on as is.
     */
    @Override
    public Flowable<OpenClassListBean> getOpenClassList(Integer companyId,String  city, Integer userId, Integer clubId,Integer state, Integer isPay,String  keyWord) {
        return RetrofitClient.getInstance().getApi().getOpenClassList(companyId,city,userId,clubId,state,isPay,keyWord);
    }
}
