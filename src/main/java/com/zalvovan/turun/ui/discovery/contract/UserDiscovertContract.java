/*
 * Declares the contract for a single user's feed: paged dynamics that also carry the logged-in
 * user's id, praise, userAttend, a profile fetch and deletion of one dynamic. Model methods return
 * Flowables, and the Presenter methods take the same arguments plus a RequestListener.
 */
package com.zalvovan.turun.ui.discovery.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.DiscoveryUserBean;
import com.zalvovan.turun.bean.UserDynamic;

import io.reactivex.Flowable;

public interface UserDiscovertContract {
    interface Model {
        /**
         * Unlike the version in DiscoveryContract, this one takes a loginUserId as well.
         */
        Flowable<UserDynamic> getUserDynamic(int companyId, int userId, int type, int currentPage, int pagingNum, int loginUserId);
        Flowable<BaseResponse> userPraise(int userId, int msgId);
        Flowable<BaseResponse> userAttend(int userId, int type, int TargetUserId);
        /**
         * targrtUserId comes first, then userId; swapping the two still compiles but sends the ids
         * in the wrong positions.
         */
        Flowable<DiscoveryUserBean> getUserInfo(int targrtUserId,int userId);
        Flowable<BaseResponse> deleteDynamic(int msgId);

    }

    interface View extends BaseView{
        @Override
        void showLoading();
        @Override
        void hideLoading();

    }

    interface  Presenter{
        void getUserDynamic(int companyId, int userId, int type, int currentPage, int pagingNum, int loginUserId,RequestListener listener);
        void userPraise(int userId, int msgId,RequestListener listener);
        void userAttend(int userId, int type, int TargetUserId,RequestListener listener);
        void getUserInfo(int targrtUserId,int userId,RequestListener listener);
        void deleteDynamic(int msgId,RequestListener listener);
    }
}
