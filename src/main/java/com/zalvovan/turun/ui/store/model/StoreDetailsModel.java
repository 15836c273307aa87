/*
 * Returns the store details Flowable for a url and club id by calling the API's getStoredetails
 * (lower-case d) on the object from RetrofitClient.getInstance().
 */
package com.zalvovan.turun.ui.store.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.StoreDetailsBean;
import com.zalvovan.turun.ui.store.contract.StoreDetailsContrant;

import io.reactivex.Flowable;

public class StoreDetailsModel implements StoreDetailsContrant.Model {
    @Override
    public Flowable<StoreDetailsBean> getStoreDetails(String url, int clubId) {
        return RetrofitClient.getInstance().getApi().getStoredetails(url, clubId);
    }
}
