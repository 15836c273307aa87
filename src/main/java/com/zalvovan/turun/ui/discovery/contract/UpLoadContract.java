/*
 * Declares the image upload contract: the Model sends a list of multipart parts and returns a
 * Flowable, and the Presenter wraps that call with a RequestListener.
 */
package com.zalvovan.turun.ui.discovery.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.BaseResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public interface UpLoadContract {
    interface Model {
        Flowable<BaseResponse> uploadImage(List<MultipartBody.Part> part);
    }
    /**
     * Redeclares showLoading, emptyLoading, hideLoading and errorLoading from BaseView.
     */
    interface View extends BaseView{
        @Override
        void showLoading();
        @Override
        void emptyLoading();
        @Override
        void hideLoading();
        @Override
        void errorLoading();
    }
    interface  Presenter{
        void upLoadImage(List<MultipartBody.Part> part ,RequestListener listener);
    }
}
