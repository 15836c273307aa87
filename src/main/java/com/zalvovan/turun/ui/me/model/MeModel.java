/*
 * Forwards profile edits, the multipart upload behind pushHardImg, and auth-code requests to the
 * API from RetrofitClient. Each Flowable is returned unsubscribed so MePresenter controls when it
 * runs.
 */
package com.zalvovan.turun.ui.me.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.PushHardImgBena;
import com.zalvovan.turun.ui.me.contract.MeConteact;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

public class MeModel implements MeConteact.Model {
    /**
     * The ten profile strings go to updateUserInfo in the order they arrive; any stripping of
     * units from height and weight has already been done by the caller.
     */
    @Override
    public Flowable<BaseResponse> updateUserInfo(String nickName, String userId, String userImageurl, String userName, String sex, String phoneNumber, String signatrue, String birth, String height, String weight) {
        return RetrofitClient.getInstance().getApi().updateUserInfo(nickName, userId, userImageurl, userName, sex, phoneNumber, signatrue, birth, height, weight);
    }

    @Override
    public Flowable<PushHardImgBena> pushHardImg(MultipartBody.Part file) {
        return RetrofitClient.getInstance().getApi().pushHardImg(file);
    }

    @Override
    public Flowable<AuthCodeBean> getAuthCode(String phoneNumber) {
        return RetrofitClient.getInstance().getApi().getAuthCode(phoneNumber);
    }
}
