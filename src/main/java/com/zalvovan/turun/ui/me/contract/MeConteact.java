/*
 * Declares the profile screen's model, view and presenter. The model returns one Flowable per
 * request. The presenter takes the same arguments plus a RequestListener and returns nothing. The
 * view offers only showing and hiding of loading.
 */
package com.zalvovan.turun.ui.me.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.PushHardImgBena;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

/**
 * Profile contract: update the user's info, upload an avatar image, request an SMS code.
 */
public interface MeConteact {
    interface Model {
        /**
         * All ten values travel as strings in this order, even numeric-looking ones such as height
         * and weight.
         */
        Flowable<BaseResponse> updateUserInfo(String nickName, String userId, String userImageurl, String userName, String sex, String phoneNumber, String signatrue, String birth, String height, String weight);

        /**
         * The image travels as a single multipart part.
         */
        Flowable<PushHardImgBena> pushHardImg(MultipartBody.Part file);

        Flowable<AuthCodeBean> getAuthCode(String phoneNumber);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void updateUserInfo(String nickName, String userId, String userImageurl, String userName, String sex, String phoneNumber, String signatrue, String birth, String height, String weight, RequestListener listener);

        void pushHardImg(MultipartBody.Part file, RequestListener listener);

        void getAuthCode(String phoneNumber, RequestListener apiListener);
    }
}
