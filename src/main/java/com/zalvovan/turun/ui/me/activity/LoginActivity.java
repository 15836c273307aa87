/*
 * Signs a user in with a phone number and password through LoginPresenter. The login button is
 * enabled only while the phone field holds an 11-character value starting with "1". A tap passes
 * both fields to the presenter; on a status 0 reply the first user record is saved to shared
 * preferences as a login flag, a user id and a JSON copy, two events are posted on the event bus,
 * and the screen closes. Other replies and failures show a message and leave the screen open.
 */
package com.zalvovan.turun.ui.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.ui.me.contract.LoginContract;
import com.zalvovan.turun.ui.me.presenter.LoginPresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    private String TAG = "LoginActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.login_intput_numphone)
    EditText loginIntputNumphone;
    @Bind(R.id.login_input_password)
    EditText loginInputPassword;
    @Bind(R.id.login_register)
    TextView loginRegister;
    @Bind(R.id.login_forget_pws)
    TextView loginForgetPws;
    @Bind(R.id.content_1)
    RelativeLayout content1;
    @Bind(R.id.login)
    Button login;

    @Override
    public void initView() {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter is created and attached here, before any click can reach getLogin.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();//沉浸式状态栏
        // Sets the initial state for any text already in the field, since the watcher only fires
        // on later edits.
        login.setEnabled(isPhone(loginIntputNumphone.getText().toString()));


        loginIntputNumphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged and afterTextChanged compute the same flag, so the button ends
                // each edit in the same state either way.
                login.setEnabled(isPhone(s.toString()));

            }

            @Override
            public void afterTextChanged(Editable s) {
                login.setEnabled(isPhone(loginIntputNumphone.getText().toString()));
            }


        });
    }

    /**
     * Checks only the first character and the length: "13812345678" passes, while "1381234567" (10
     * characters) and "23812345678" fail; non-digits after the first character are not rejected.
     */
    public boolean isPhone(String phone) {

        return phone.startsWith("1") && phone.length() == 11;

    }

    @OnClick({R.id.login_register, R.id.login_forget_pws, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_register:

                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.login_forget_pws:
                startActivity(new Intent(this, ResetPwsActivity.class));
                break;
            case R.id.login:
                // The password is sent as typed, even when it is empty; only the phone format
                // gates the button.
                mPresenter.getLogin(loginIntputNumphone.getText().toString(),
                        loginInputPassword.getText().toString(), new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                LoginBean loginBean = (LoginBean) data;
                                // Status 0 means success, and the first entry of the returned data
                                // list is the one that gets stored.
                                if (loginBean.getStatus() == 0) {
                                    SPUtils.getInstance().setBoolean("loginflag", true);
                                    // This is the userId that the face-binding upload later reads
                                    // back, with 0 as its default.
                                    SPUtils.getInstance().setInt("userId", loginBean.getData().get(0).getUserId());
                                    SPUtils.getInstance().setString("loginInfo", gson.toJson(loginBean.getData().get(0)));
                                    // Posts two events: one with code 4 that carries the whole
                                    // response, and one with EventCode.FOLLOW_LOGIN_OK and an
                                    // empty payload; both pass -1 as the third argument.
                                    EventBusUtil.sendEvent(new Event<>(4, loginBean, -1));
                                    EventBusUtil.sendEvent(new Event<>(EventCode.FOLLOW_LOGIN_OK, "", -1));
                                    finish();
                                } else {
                                    T.showShort(LoginActivity.this, loginBean.getMsg());
                                }


                                // Logged for every reply, whether or not the status was 0.
                                Log.i(TAG, "onSuccess: " + loginBean.toString());
                            }

                            @Override
                            public void onFailure(String msg) {

                                T.showShort(LoginActivity.this, msg);

                            }
                        });
                break;
        }
    }

    /**
     * Used only to serialize the user record stored under "loginInfo"; it is set at declaration,
     * so it exists before any click.
     */
    Gson gson = new Gson();


    /**
     * The contract's loading callbacks are empty, so calls to them have no visible effect on this
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorLoading() {

    }

    @Override
    public void emptyLoading() {

    }


}
