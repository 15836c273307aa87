/*
 * MVP roles for the store screen: the view toggles loading, and the presenter mirrors each model
 * fetch with an extra RequestListener that receives the result. The model returns Flowables of
 * route maps, banner-and-city data for a city name, and two store lists.
 */
package com.zalvovan.turun.ui.main.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.MyStoreListBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.bean.StoreBannerAndCityBean;
import com.zalvovan.turun.bean.StoreListBean;

import io.reactivex.Flowable;

public interface MainStoreContract {
    interface View extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();
    }

    interface Presenter {
        void getRouteMaps(String categoryId , RequestListener mRequest);

        void getStoreBAC(String cityName, RequestListener mRequest);

        /**
         * Filters all stores by category, city, club-name text and district; MainChildFragment
         * uses this when its channel_id is "0".
         */
        void getStoreList(String categoryId, String cityName,String clubName,String districtName, RequestListener mRequest);

        /**
         * Takes the same four filters as getStoreList but returns the followed-store list.
         * MainChildFragment uses it for any channel_id other than "0".
         */
        void getMyStoreList(String categoryId, String cityName,String clubName,String districtName, RequestListener mRequest);
    }

    interface Model {
        Flowable<RouteMapsBean> getRouteMaps(String categoryId);

        Flowable<StoreBannerAndCityBean> getStoreBAC(String cityName);

        Flowable<StoreListBean> getStoreList(String categoryId, String cityName,String clubName,String districtName);

        Flowable<MyStoreListBean> getMyStoreList(String categoryId, String cityName,String clubName,String districtName);
    }
}
