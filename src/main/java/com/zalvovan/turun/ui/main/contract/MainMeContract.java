/*
 * MVP roles for the "me" screen: the view toggles loading, and the presenter and model each offer
 * two fetches, route maps by category id and user info by int user id. The presenter reports
 * through a RequestListener and the model returns Flowables.
 */
package com.zalvovan.turun.ui.main.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.RouteMapsBean;

import io.reactivex.Flowable;

public interface MainMeContract {
    interface View extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();
    }

    interface Presenter {
        void getRouteMaps(String categoryId , RequestListener mRequest);

        void getUserInfo(int userId, RequestListener mRequest);
    }

    interface Model {
        Flowable<RouteMapsBean> getRouteMaps(String categoryId);

        Flowable<LoginBean> getUserInfo(int userId);
    }
}
