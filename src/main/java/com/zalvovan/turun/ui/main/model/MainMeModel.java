/*
 * Model for the "me" screen with two pass-through calls to the shared Retrofit API, one for a
 * company's route maps and one for a user's info by numeric id. Each returns the API's Flowable
 * unchanged.
 */
package com.zalvovan.turun.ui.main.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.main.contract.MainMeContract;

import io.reactivex.Flowable;

public class MainMeModel implements MainMeContract.Model {

    @Override
    public Flowable<RouteMapsBean> getRouteMaps(String company_id) {
        return RetrofitClient.getInstance().getApi().getRouteMaps(company_id);
    }

    @Override
    public Flowable<LoginBean> getUserInfo(int userId) {
        return RetrofitClient.getInstance().getApi().getUserInfo(userId);
    }
}
