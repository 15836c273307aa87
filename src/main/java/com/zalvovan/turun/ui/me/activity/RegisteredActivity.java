/*
 * Registers a new account through onViewClicked. The code button checks the phone number and asks
 * LoginPresenter for a verification code; a successful reply is kept in code and starts a
 * countdown that relabels and disables that button. The register button checks the form against
 * that kept data before asking LoginPresenter to create the account. initView must run before any
 * click, since it creates the presenter and the timer those paths use. The two links open
 * H5WebActivity with a title and an AppConstant URL, and onDestroy cancels the countdown.
 */
package com.zalvovan.turun.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.RegisteredAccountBean;
import com.zalvovan.turun.ui.me.contract.LoginContract;
import com.zalvovan.turun.ui.me.presenter.LoginPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;

public class RegisteredActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.register_intput_numphone)
    EditText registerIntputNumphone;
    @Bind(R.id.num_content)
    RelativeLayout numContent;
    @Bind(R.id.register_input_password)
    EditText registerInputPassword;
    @Bind(R.id.register_code)
    EditText registerCode;
    @Bind(R.id.register_getcode)
    Button registerGetcode;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.reg_cb)
    CheckBox cb;
    private String TAG = "RegisteredActivity";
    /**
     * Code data from the last successful code request; it stays null until a response with status
     * 0 arrives, and register refuses to proceed while it is null.
     */
    private AuthCodeBean.DataBean code;
    /**
     * Created once in initView and reused for every code request; onDestroy cancels it and sets it
     * to null.
     */
    private MyCountDown countDownTimer;
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    public void initView() {
        // The cast requires topview's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        // topview takes the status-bar height reported by AppUtils, so the views below it start
        // one status-bar height down.
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        mPresenter = new LoginPresenter();
        // attachView ties the presenter to this view before any click can call getAuthCode or
        // getRegisterAccount.
        mPresenter.attachView(this);
        SetTranslanteBar();
        // 60500 ms with a 1000 ms tick: the first onTick gives 60500 / 1000 = 60 even when a few
        // milliseconds have passed since start, so the label first shows 60.
        countDownTimer = new MyCountDown(60500, 1000);
    }

    @OnClick({R.id.back_btn, R.id.register_getcode, R.id.reg_xy, R.id.reg_zc, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.register_getcode:
                // An empty field is rejected first, so the user sees the empty-number message
                // rather than the format message.
                if (registerIntputNumphone.getText().toString().equals("")) {
                    T.showShort(this, "手机号不可为空");
                    return;
                }
                if (!isPhone(registerIntputNumphone.getText().toString())) {//电话号码
                    T.showShort(this, "请输入正确的手机号");
                    return;
                }

                mPresenter.getAuthCode(registerIntputNumphone.getText().toString(), new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        AuthCodeBean authCodeBean = (AuthCodeBean) data;
                        // Status 0 is the only success case; any other status shows the server's
                        // msg and leaves code and the timer unchanged.
                        if (authCodeBean.getStatus() == 0) {
                            // The number is read again when the response arrives, so it reflects
                            // the field at that moment.
                            phone = registerIntputNumphone.getText().toString();
                            code = authCodeBean.getData();
                            // start runs the countdown again from 60500 ms; while it runs, each
                            // tick keeps the button unclickable.
                            countDownTimer.start();
                        } else {
                            T.showShort(RegisteredActivity.this, authCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(RegisteredActivity.this, msg);
                    }
                });


                break;
            case R.id.reg_xy: {
                // Both links open the same web screen and differ only in the title and the
                // AppConstant URL passed as extras.
                Intent intent = new Intent(this, H5WebActivity.class);
                intent.putExtra("title", "兔跑用户服务协议");
                intent.putExtra("url", AppConstant.Url.xy);
                startActivity(intent);
                break;
            }
            case R.id.reg_zc: {
                Intent intent = new Intent(this, H5WebActivity.class);
                intent.putExtra("title", "兔跑用户隐私政策");
                intent.putExtra("url", AppConstant.Url.zc);
                startActivity(intent);
                break;
            }
            case R.id.register:
                // Checks run in a fixed order, and each failure shows a message and returns, so no
                // request is sent until every check passes.
                if (registerCode.getText().toString().equals("")) {
                    T.showShort(RegisteredActivity.this, "验证码不可为空");
                    return;
                }
                // A null code means no code request has succeeded yet in this activity.
                if (code == null) {
                    T.showShort(this, "验证码错误");
                    return;
                } else {
                    // Concatenation turns getCode's value into text, so for a stored code 123456
                    // the field must read exactly "123456", with no spaces.
                    if (!registerCode.getText().toString().equals("" + code.getCode())) {
                        T.showShort(this, "验证码输入错误");
                        return;
                    }
                }
                if (!isPhone(registerIntputNumphone.getText().toString())) {//电话号码
                    T.showShort(this, "请输入正确的手机号");
                    return;
                }
                // The number the code was issued for must equal the number now typed, so editing
                // the field after requesting a code blocks registration until a new code is
                // requested.
                if (!code.getPhoneNumber().equals(registerIntputNumphone.getText().toString())) {
                    T.showShort(this, "获取验证码的手机号与当前输入手机号不符");
                    return;
                }
                if (registerInputPassword.getText().toString().equals("")) {
                    T.showShort(RegisteredActivity.this, "密码不可为空");
                    return;
                }
                // Length counts characters: a 7-character password fails and an 8-character one
                // passes; no upper bound is checked.
                if (registerInputPassword.getText().toString().length() < 8) {
                    T.showShort(RegisteredActivity.this, "密码不可小于8位");
                    return;
                }

                // The agreement box must be ticked; this is the last check before the request.
                if (!cb.isChecked()) {
                    T.showShort(RegisteredActivity.this, "请阅读并勾选协议");
                    return;
                }

                mPresenter.getRegisterAccount(registerIntputNumphone.getText().toString(), registerInputPassword.getText().toString(),
                        registerCode.getText().toString(), new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                RegisteredAccountBean registeredAccountBean = (RegisteredAccountBean) data;
                                // On status 0 the screen closes after the toast; otherwise it
                                // stays open with the server's message so the user can try again.
                                if (registeredAccountBean.getStatus() == 0) {
                                    T.showShort(RegisteredActivity.this, "注册成功");
                                    finish();
                                } else {
                                    T.showShort(RegisteredActivity.this, registeredAccountBean.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                T.showShort(RegisteredActivity.this, msg);
                                Log.i(TAG, "onFailure: " + msg);
                            }
                        });

                break;
        }
    }

    /**
     * The four loading callbacks of LoginContract.View do nothing on this screen.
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

    /**
     * Countdown that drives registerGetcode: it relabels the outer activity's button, so it
     * depends on that activity's views still existing.
     */
    class MyCountDown extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public MyCountDown(long millisInFuture,
                           long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates: 59999 ms left shows 59, and 1500 ms shows 1.
            String time = String.valueOf(millisUntilFinished / 1000);
            registerGetcode.setText(time +
                    "s后重新获取");
            // Set on every tick so the button stays unclickable for the whole countdown.
            registerGetcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            registerGetcode.setText("重新获取验证码");
            // Makes the button clickable again so a new code can be requested.
            registerGetcode.setClickable(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before initView created the timer; cancelling
        // stops ticks that would otherwise touch destroyed views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 判断是否为手机号码
     */
    public boolean isPhone(String str_num) {
        // Accepts exactly 11 characters starting with 1: "13800000000" passes, while "1380000000"
        // (10 characters) and "23800000000" fail.
        if (str_num.startsWith("1") && str_num.length() == 11) {
            return true;
        }
        return false;
    }

}
