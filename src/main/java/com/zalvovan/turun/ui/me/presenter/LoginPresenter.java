/*
 * Drives login, registration, auth-code requests and password reset for a LoginContract.View.
 * Every method shares one pattern: stop if the view is detached, show loading, and subscribe to
 * the matching LoginModel call through RxScheduler.Flo_io_main and the view's bindAutoDispose. It
 * then gives the bean or an error message to the caller's RequestListener and hides loading. The
 * presenter never inspects the returned beans, so any success flag inside them is left for the
 * listener to check.
 */
package com.zalvovan.turun.ui.me.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.ReSetPaswordBean;
import com.zalvovan.turun.bean.RegisteredAccountBean;
import com.zalvovan.turun.ui.me.contract.LoginContract;
import com.zalvovan.turun.ui.me.model.LoginModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * One LoginModel serves all five flows and is stateless, so no call depends on an earlier one
     * having run. Any ordering, such as requesting a code before registering, is up to the caller.
     */
    private LoginContract.Model mode = new LoginModel();

    @Override
    public void getLogin(String phoneNumber, String password, RequestListener apiListener) {
        // A detached view ends the call here with no request and no callback, so a listener
        // waiting for login to finish is never told.
        if (!isViewAttached()) return;
        mView.showLoading();
        mode.getLogin(phoneNumber, password)
                .compose(RxScheduler.<LoginBean>Flo_io_main())
                .as(mView.<LoginBean>bindAutoDispose())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        apiListener.onSuccess(loginBean);
                        // The indicator stays up while the listener runs.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message from AppConstant.getErrorMessage reaches the listener;
                        // the throwable itself is dropped here.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Sends the phone number, password and code exactly as given, with no trimming or validation
     * in the presenter.
     */
    @Override
    public void getRegisterAccount(String phoneNumber, String password, String code, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        mode.getRegisterAccount(phoneNumber, password, code)
                .compose(RxScheduler.<RegisteredAccountBean>Flo_io_main())
                .as(mView.<RegisteredAccountBean>bindAutoDispose())
                .subscribe(new Consumer<RegisteredAccountBean>() {
                    @Override
                    public void accept(RegisteredAccountBean registeredAccountBean) throws Exception {
                        apiListener.onSuccess(registeredAccountBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Requests an auth code through the model's getAuthCode; getResetPswAuthCode below reaches a
     * different endpoint that returns the same bean type.
     */
    @Override
    public void getAuthCode(String phoneNumber, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        mode.getAuthCode(phoneNumber)
                .compose(RxScheduler.<AuthCodeBean>Flo_io_main())
                .as(mView.<AuthCodeBean>bindAutoDispose())
                .subscribe(new Consumer<AuthCodeBean>() {
                    @Override
                    public void accept(AuthCodeBean authCodeBean) throws Exception {
                        apiListener.onSuccess(authCodeBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Passes phoneNumber, password and code unchanged to getReSetPassword and, like the other
     * methods, forwards the ReSetPaswordBean without reading it.
     */
    @Override
    public void getReSetPassword(String phoneNumber, String password, String code, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        mode.getReSetPassword(phoneNumber, password, code)
                .compose(RxScheduler.<ReSetPaswordBean>Flo_io_main())
                .as(mView.<ReSetPaswordBean>bindAutoDispose())
                .subscribe(new Consumer<ReSetPaswordBean>() {
                    @Override
                    public void accept(ReSetPaswordBean reSetPaswordBean) throws Exception {
                        apiListener.onSuccess(reSetPaswordBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * The presenter method is spelled getResetPswAuthCode while the model method it calls is
     * getResetPwsAuthCode, so a search for one name misses the other.
     */
    @Override
    public void getResetPswAuthCode(String phoneNumber, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        mode.getResetPwsAuthCode(phoneNumber)
                .compose(RxScheduler.<AuthCodeBean> Flo_io_main())
                .as(mView.<AuthCodeBean>bindAutoDispose())
                .subscribe(new Consumer<AuthCodeBean>() {
                    @Override
                    public void accept(AuthCodeBean authCodeBean) throws Exception {
                        apiListener.onSuccess(authCodeBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
