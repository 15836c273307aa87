/*
 * Supplies AgreeOnPresenter with a Flowable of CardXYBean for an id, taken straight from the API
 * object returned by RetrofitClient.getInstance().
 */
package com.zalvovan.turun.ui.store.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.CardXYBean;
import com.zalvovan.turun.ui.store.contract.AgreeOnContrant;

import io.reactivex.Flowable;

public class AgreeOnModel implements AgreeOnContrant.Model {
    @Override
    public Flowable<CardXYBean> getXY(int id) {
        return RetrofitClient.getInstance().getApi().getXY(id);
    }
}
