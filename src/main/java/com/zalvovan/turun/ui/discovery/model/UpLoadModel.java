/*
 * Forwards a list of multipart image parts to the API's uploadImage call and returns its Flowable
 * unchanged; the class holds no state.
 */
package com.zalvovan.turun.ui.discovery.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.ui.discovery.contract.UpLoadContract;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public class UpLoadModel implements UpLoadContract.Model {
    @Override
    public Flowable<BaseResponse> uploadImage(List<MultipartBody.Part> part) {
        return RetrofitClient.getInstance().getApi().uploadImage(part);
    }
}
