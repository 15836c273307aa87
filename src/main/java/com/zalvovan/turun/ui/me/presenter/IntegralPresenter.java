/*
 * Loads one page of integral records for a MyIntegralContract.View. It returns at once if no view
 * is attached; otherwise it shows loading and subscribes to IntegralModel through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose. It then hands the IntegralBean or an
 * error message to the listener before hiding loading.
 */
package com.zalvovan.turun.ui.me.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.IntegralBean;
import com.zalvovan.turun.ui.me.contract.MyIntegralContract;
import com.zalvovan.turun.ui.me.model.IntegralModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class IntegralPresenter extends BasePresenter<MyIntegralContract.View> implements MyIntegralContract.Presenter {
    private MyIntegralContract.Model model = new IntegralModel();
    @Override
    public void getIntegral(String userId, String pageSize, String currentPage, String type, RequestListener listener) {
        // Without an attached view the method returns silently, so the listener gets neither
        // onSuccess nor onFailure.
        if (!isViewAttached())return;
        mView.showLoading();
        model.getIntegral(userId, pageSize, currentPage, type)
                .compose(RxScheduler.<IntegralBean>Flo_io_main())
                .as(mView.<IntegralBean>bindAutoDispose())
                .subscribe(new Consumer<IntegralBean>() {
                    @Override
                    public void accept(IntegralBean integralBean) throws Exception {
                        listener.onSuccess(integralBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors reach the listener as the message text from
                        // AppConstant.getErrorMessage.
                        listener.onFailure(AppConstant. getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
