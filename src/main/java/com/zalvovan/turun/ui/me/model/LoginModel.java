/*
 * Wraps the account endpoints used by login, registration and password reset. Each method forwards
 * its arguments unchanged to the API from RetrofitClient and returns the resulting Flowable
 * without subscribing, leaving scheduling and error handling to the presenter.
 */
package com.zalvovan.turun.ui.me.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.bean.ReSetPaswordBean;
import com.zalvovan.turun.bean.RegisteredAccountBean;
import com.zalvovan.turun.ui.me.contract.LoginContract;

import io.reactivex.Flowable;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<LoginBean> getLogin(String phoneNumber, String password) {
        return RetrofitClient.getInstance().getApi().getLogin(phoneNumber, password);
    }

    @Override
    public Flowable<AuthCodeBean> getAuthCode(String phoneNumber) {
        return RetrofitClient.getInstance().getApi().getAuthCode(phoneNumber);
    }

    @Override
    public Flowable<RegisteredAccountBean> getRegisterAccount(String phoneNumber, String password, String code) {
        return RetrofitClient.getInstance().getApi().getRegisterAccount(phoneNumber, password, code);
    }

    /**
     * Uses getForgetPswAuthcode, a separate API method from the one getAuthCode calls, so the
     * reset flow requests its code through a different endpoint.
     */
    @Override
    public Flowable<AuthCodeBean> getResetPwsAuthCode(String phoneNumber) {
        return RetrofitClient.getInstance().getApi().getForgetPswAuthcode(phoneNumber);
    }

    @Override
    public Flowable<ReSetPaswordBean> getReSetPassword(String number, String password, String code) {
        return RetrofitClient.getInstance().getApi().getResetPassword(number, password, code);
    }
}
