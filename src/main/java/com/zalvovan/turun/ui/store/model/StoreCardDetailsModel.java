/*
 * Forwards card detail and card payment requests to the API object from
 * RetrofitClient.getInstance() and returns its Flowables as they are, for
 * StoreCardDetailsPresenter to schedule and subscribe. getCardDetails takes the endpoint url from
 * its caller, while getCardPay sends club, user and card ids as strings.
 */
package com.zalvovan.turun.ui.store.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.CardPayBean;
import com.zalvovan.turun.bean.StoreCardDetailsBean;
import com.zalvovan.turun.ui.store.contract.StoreCardDetailsContrant;

import io.reactivex.Flowable;

public class StoreCardDetailsModel implements StoreCardDetailsContrant.Model {
    @Override
    public Flowable<StoreCardDetailsBean> getCardDetails(String url, int cardId) {
        return RetrofitClient.getInstance().getApi().getCardDetails(url, cardId);
    }

    @Override
    public Flowable<CardPayBean> getCardPay(String clubId, String userId, String cardId) {
        return RetrofitClient.getInstance().getApi().getCardPay(clubId, userId, cardId);
    }
}
