/*
 * Course screen model that hands a company id straight to the shared Retrofit API and returns its
 * route-map Flowable unchanged, without subscribing.
 */
package com.zalvovan.turun.ui.main.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.main.contract.MainCourseContract;

import io.reactivex.Flowable;

public class MainCourseModel implements MainCourseContract.Model {

    @Override
    public Flowable<RouteMapsBean> getRouteMaps(String company_id) {
        return RetrofitClient.getInstance().getApi().getRouteMaps(company_id);
    }
}
