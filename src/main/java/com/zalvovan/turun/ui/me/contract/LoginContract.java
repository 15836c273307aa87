/*
 * Defines the MVP contract for login and account screens: Model methods return RxJava Flowables of
 * response beans for sending auth codes, logging in, registering and resetting a password.
 * Presenter offers the same operations but reports results through a RequestListener instead of a
 * stream, and View declares showLoading and hideLoading on top of BaseView.
 */
package com.zalvovan.turun.ui.me.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.ReSetPaswordBean;
import com.zalvovan.turun.bean.RegisteredAccountBean;

import io.reactivex.Flowable;

public interface LoginContract {
    interface Model {
        Flowable<AuthCodeBean> getAuthCode(String phone);

        Flowable<LoginBean> getLogin(String account, String password);

        Flowable<AuthCodeBean> getResetPwsAuthCode(String phone);

        Flowable<RegisteredAccountBean> getRegisterAccount(String account, String authCode, String password);

        Flowable<ReSetPaswordBean> getReSetPassword(String phone, String psw, String authCode);
    }


    interface View extends BaseView {
        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void getAuthCode(String phone, RequestListener requestListener);

        void getResetPswAuthCode(String phone, RequestListener requestListener);

        void getLogin(String account, String psw, RequestListener requestListener);

        void getRegisterAccount(String account, String authCode, String psw, RequestListener requestListener);

        /**
         * Argument order differs from the Model's getReSetPassword, which takes the password
         * before the auth code, so an implementation must reorder them.
         */
        void getReSetPassword(String phone, String authCode, String newPsw, RequestListener requestListener);

    }

}
