/*
 * Discovery screen model that returns the shared Retrofit API's route-map Flowable for a company
 * id, with no caching, mapping or threading of its own.
 */
package com.zalvovan.turun.ui.main.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.ui.main.contract.MainDiscoveryContract;

import io.reactivex.Flowable;

public class MainDiscoveryModel implements MainDiscoveryContract.Model {

    @Override
    public Flowable<RouteMapsBean> getRouteMaps(String company_id) {
        return RetrofitClient.getInstance().getApi().getRouteMaps(company_id);
    }
}
