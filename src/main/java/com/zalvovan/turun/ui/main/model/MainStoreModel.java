/*
 * Store screen model that builds the store requests on the shared Retrofit API and returns their
 * Flowables unsubscribed. The store list, personal store list and banner-and-city calls each pass
 * an explicit URL from AppConstant.Url, and the personal list also sends the saved user id.
 */
package com.zalvovan.turun.ui.main.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.MyStoreListBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.bean.StoreBannerAndCityBean;
import com.zalvovan.turun.bean.StoreListBean;
import com.zalvovan.turun.ui.main.contract.MainStoreContract;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.SPUtils;

import io.reactivex.Flowable;

public class MainStoreModel implements MainStoreContract.Model {

    @Override
    public Flowable<RouteMapsBean> getRouteMaps(String company_id) {
        return RetrofitClient.getInstance().getApi().getRouteMaps(company_id);
    }

    @Override
    public Flowable<StoreListBean> getStoreList(String company_id, String locName, String storeName, String districtName) {
        // The API takes district before store name, so the last two arguments are swapped relative
        // to this method's own parameter order.
        return RetrofitClient.getInstance().getApi().getStoreList(AppConstant.Url.storeListUrl, company_id, locName ,districtName,storeName);
    }

    @Override
    public Flowable<MyStoreListBean> getMyStoreList(String company_id, String locName, String storeName, String districtName) {
        // The user id is read from SPUtils under "userId" on every call. If none is saved it
        // defaults to 0 and is sent as the string "0".
        return RetrofitClient.getInstance().getApi().getMyStoreList(AppConstant.Url.mystoreListUrl,company_id,
                locName,districtName,String.valueOf(SPUtils.getInstance().getInt("userId",0)),storeName);
    }

    @Override
    public Flowable<StoreBannerAndCityBean> getStoreBAC(String company_id) {
        return RetrofitClient.getInstance().getApi().getSBACB(AppConstant.Url.storeSBACB,company_id);
    }
}
