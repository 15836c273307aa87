/*
 * Drives one user's discovery page through UserDiscoveryModel. Each of the five methods returns at
 * once when no view is attached. Otherwise it shows loading, runs the model's Flowable through
 * RxScheduler.Flo_io_main and the view's auto-dispose binding, and reports to the caller's
 * RequestListener. Success calls onSuccess with the parsed bean before the view's loading state
 * changes. Errors go to onFailure with a text from AppConstant.getErrorMessage, then errorLoading.
 * The listener and the loading state are the only outputs; nothing is stored here.
 */
package com.zalvovan.turun.ui.discovery.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.DiscoveryUserBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.UserDiscovertContract;
import com.zalvovan.turun.ui.discovery.model.UserDiscoveryModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

/**
 * Requests for one user's discovery page. Like DiscoveryPresenter, each method shows loading,
 * subscribes bound to the view, then calls the listener and sets the view's loading state.
 */
public class UserDiscoveryPresenter extends BasePresenter<UserDiscovertContract.View> implements UserDiscovertContract.Presenter {
    /**
     * One model instance serves every request of this presenter.
     */
    private UserDiscovertContract.Model model = new UserDiscoveryModel();

    @Override
    public void getUserDynamic(int companyId, int userId, int type, int currentPage, int pagingNum, int loginUserId, RequestListener listener) {
        // Without an attached view no request is made and the listener is never called, so the
        // caller gets no answer at all in that case.
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Arguments go to the model unchanged; paging is by currentPage and pagingNum.
        model.getUserDynamic(companyId, userId, type, currentPage, pagingNum, loginUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UserDynamic>() {
                    @Override
                    public void accept(UserDynamic userDynamic) throws Exception {
                        // The listener gets the data first, even an empty page. The view then
                        // switches to its empty state for zero items, or hides loading otherwise.
                        listener.onSuccess(userDynamic);
                        if (userDynamic.getData().size() <= 0) {
                            mView.emptyLoading();
                        } else {
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error text is chosen by the exception's type, not by its message.
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void userPraise(int userId, int msgId, RequestListener listener) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // userId and msgId are passed on as given, with no check here.
        model.userPraise(userId, msgId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // Any delivered response counts as success here; checking its content is
                        // left to the listener.
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void userAttend(int userId, int type, int TargetUserId, RequestListener listener) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Arguments are passed on in the same order; type is not checked here.
        model.userAttend(userId, type, TargetUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void getUserInfo(int targrtUserId, int userId, RequestListener listener) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        // Parameter order is kept in the model call: target user first, then userId.
        model.getUserInfo(targrtUserId, userId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<DiscoveryUserBean>() {
                    @Override
                    public void accept(DiscoveryUserBean discoveryUserBean) throws Exception {
                        listener.onSuccess(discoveryUserBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void deleteDynamic(int msgId, RequestListener listener) {
        if (!isViewAttached()) {
            return;
        }
        mView.showLoading();
        model.deleteDynamic(msgId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // hideLoading runs after the listener, so while the listener runs the
                        // loading state is still shown.
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }
}
