/*
 * Forwards two store card queries to the API object from RetrofitClient.getInstance(): a card list
 * for a company, club, type and charge mode, and a card choice lookup for a company and club. Both
 * take the request url from the caller and return the API's Flowable unchanged for
 * StoreCardListPresenter.
 */
package com.zalvovan.turun.ui.store.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.StoreCardChooseBean;
import com.zalvovan.turun.bean.StoreCardListBean;
import com.zalvovan.turun.ui.store.contract.StoreCardListContrant;

import io.reactivex.Flowable;

public class StoreCardListModel implements StoreCardListContrant.Model {
    @Override
    public Flowable<StoreCardListBean> getCardList(String url, String companyId, int clubId, int type, int chargeMode) {
        return RetrofitClient.getInstance().getApi().getCardList(url, companyId, clubId, type, chargeMode);
    }

    @Override
    public Flowable<StoreCardChooseBean> getCardChoose(String url, String companyId, int clubId) {
        return RetrofitClient.getInstance().getApi().getCardChoose(url, companyId, clubId);
    }
}
