/*
 * Implements UserDiscovertContract.Model by forwarding each call, with arguments in the same
 * order, to the API object from the RetrofitClient singleton and returning its Flowable. The class
 * keeps no fields.
 */
package com.zalvovan.turun.ui.discovery.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.DiscoveryUserBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.UserDiscovertContract;

import io.reactivex.Flowable;

public class UserDiscoveryModel implements UserDiscovertContract.Model {
    @Override
    public Flowable<UserDynamic>  getUserDynamic(int companyId, int userId, int type, int currentPage, int pagingNum,int loginUserId) {
        // Calls getUserDynamic2, not the getUserDynamic used by DiscoveryModel; this variant adds
        // loginUserId as a sixth argument.
        return RetrofitClient.getInstance().getApi().getUserDynamic2(companyId, userId, type, currentPage, pagingNum,loginUserId);
    }

    @Override
    public Flowable<BaseResponse> userPraise(int userId, int msgId) {
        return RetrofitClient.getInstance().getApi().userPraise(userId,msgId);
    }

    @Override
    public Flowable<BaseResponse> userAttend(int userId, int type, int TargetUserId) {
        return RetrofitClient.getInstance().getApi().userAttend(userId,type,TargetUserId);
    }

    @Override
    public Flowable<DiscoveryUserBean> getUserInfo(int targrtUserId,int userId) {
        return RetrofitClient.getInstance().getApi().getUserInfo(targrtUserId,userId);
    }

    @Override
    public Flowable<BaseResponse> deleteDynamic(int msgId) {
        return RetrofitClient.getInstance().getApi().deleteDynamic(msgId);
    }

}
