/*
 * Runs the balance-history requests for a MyBlanceContract.View. Each method checks that the view
 * is attached, shows loading, and subscribes to a BlacneModel Flowable through
 * RxScheduler.Flo_io_main and the view's bindAutoDispose. It then reports the bean or an error
 * message to the caller's RequestListener. The view is used only for the loading indicator and the
 * lifecycle binding, so results go to the listener rather than the view. All three methods follow
 * the same order: listener first, then hideLoading.
 */
package com.zalvovan.turun.ui.me.presenter;

import android.util.Log;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.ConsumptionHistoryBean;
import com.zalvovan.turun.bean.TopUpHistoryBean;
import com.zalvovan.turun.bean.UserBlanceHistoryBean;
import com.zalvovan.turun.ui.me.contract.MyBlanceContract;
import com.zalvovan.turun.ui.me.model.BlacneModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class BlancePresenter extends BasePresenter<MyBlanceContract.View> implements MyBlanceContract.Presenter {
    /**
     * Created with the presenter and used for every request; it holds no state, so one instance
     * serves repeated page loads.
     */
    private MyBlanceContract.Model model = new BlacneModel();

    @Override
    public void getTopUpHistory(String userId, String pageSize, String currentPage, RequestListener apiListener) {
        // When no view is attached the method returns before anything runs: no request is made, no
        // loading is shown and the listener is never called. Callers therefore cannot wait on the
        // listener for a result.
        if (!isViewAttached())return;
        mView.showLoading();
        model.getTopUpHistory( userId,  pageSize,  currentPage)
                .compose(RxScheduler.<TopUpHistoryBean>Flo_io_main())
                .as(mView.<TopUpHistoryBean>bindAutoDispose())
                .subscribe(new Consumer<TopUpHistoryBean>() {
                    @Override
                    public void accept(TopUpHistoryBean topUpHistoryBean) throws Exception {
                       apiListener.onSuccess(topUpHistoryBean);
                        // hideLoading comes after the listener, so the indicator stays visible
                        // while the listener handles the page.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The listener gets only the text from AppConstant.getErrorMessage, not
                        // the throwable itself.
                        apiListener.onFailure(AppConstant. getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getConsumptionHistoryData(String userId, String pageSize, String currentPage, RequestListener apiListener) {
        if (!isViewAttached())return;
        mView.showLoading();
        model.getConsumptionHistoryData(userId, pageSize, currentPage)
                .compose(RxScheduler.<ConsumptionHistoryBean>Flo_io_main())
                .as(mView.<ConsumptionHistoryBean>bindAutoDispose())
                .subscribe(new Consumer<ConsumptionHistoryBean>() {
                    @Override
                    public void accept(ConsumptionHistoryBean consumptionHistoryBean) throws Exception {
                        apiListener.onSuccess(consumptionHistoryBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant. getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Follows the same flow as the other two methods. The int type is forwarded unchanged, and the
     * error path also writes the throwable to the Android log before reporting the message.
     */
    @Override
    public void getUserBlanceHistory(String userId, String pageSize, String currentPage, int type, RequestListener apiListener) {
        if (!isViewAttached())return;
        mView.showLoading();
        model.getUserBlanceHistory(userId, pageSize, currentPage, type)
                .compose(RxScheduler.<UserBlanceHistoryBean>Flo_io_main())
                .as(mView.<UserBlanceHistoryBean>bindAutoDispose())
                .subscribe(new Consumer<UserBlanceHistoryBean>() {
                    @Override
                    public void accept(UserBlanceHistoryBean consumptionHistoryBean) throws Exception {
                        apiListener.onSuccess(consumptionHistoryBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("aaaaaaa", throwable.toString());
                        apiListener.onFailure(AppConstant. getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
