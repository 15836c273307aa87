/*
 * Uploads a list of image parts for the view attached to this presenter. When no view is attached,
 * upLoadImage returns at once. Otherwise it shows the loader, subscribes to UpLoadModel's Flowable
 * through the RxScheduler transformer and the view's bindAutoDispose converter, and reports the
 * result to the RequestListener before hiding the loader.
 */
package com.zalvovan.turun.ui.discovery.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.ui.discovery.contract.UpLoadContract;
import com.zalvovan.turun.ui.discovery.model.UpLoadModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;

public class UpLoadPresenter extends BasePresenter<UpLoadContract.View> implements UpLoadContract.Presenter {
    /**
     * Owned by this presenter and used for every upload.
     */
    private UpLoadContract.Model model =new UpLoadModel();

    @Override
    public void upLoadImage(List<MultipartBody.Part> part,RequestListener listener) {
        // With no view attached the request is skipped and the listener is never called.
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.uploadImage(part)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // The listener receives the response before the loader is hidden, so an
                        // exception thrown from the listener skips hideLoading.
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        // On failure the loader is only hidden, never switched to errorLoading, so
                        // the view shows no error state.
                        mView.hideLoading();
                    }
                });
    }
}
