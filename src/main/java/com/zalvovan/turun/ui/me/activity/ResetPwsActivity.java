/*
 * Resets an account password through onViewClicked. The code button validates the phone number and
 * asks its LoginPresenter for a reset code; a successful reply is kept in authCodeBeanData and
 * starts a countdown on that button. The reset button checks phone, code, number match and
 * password length against that data before asking the presenter to set the new password. initView
 * creates the presenter and the timer and must run before any click. A successful reset or the
 * back button closes the screen, and onDestroy cancels the timer.
 */
package com.zalvovan.turun.ui.me.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.ReSetPaswordBean;
import com.zalvovan.turun.ui.me.contract.LoginContract;
import com.zalvovan.turun.ui.me.presenter.LoginPresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;

public class ResetPwsActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.reset_intput_numphone)
    EditText resetIntputNumphone;
    @Bind(R.id.reset_get_code)
    Button resetGetCode;
    @Bind(R.id.num_content)
    RelativeLayout numContent;
    @Bind(R.id.reset_pws_btn)
    Button resetPwsBtn;
    @Bind(R.id.reset_input_code)
    EditText resetInputCode;
    private String TAG = "ResetPwsActivity";
    /**
     * The presenter this class's clicks use; initView assigns it and attaches this view to it.
     */
    private LoginPresenter mPresenter;
    @Bind(R.id.reset_input_password)
    EditText resetInputPassword;
    private MyCountDown countDownTimer;
    /**
     * Code data from the last successful reset-code request; it stays null until a status 0
     * response arrives, and the reset button refuses while it is null.
     */
    private AuthCodeBean.DataBean authCodeBeanData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pws;
    }

    @Override
    public void initView() {
        // The cast requires topview's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();

        // 60000 ms in 1000 ms ticks: if even 1 ms passes before the first tick, 59999 / 1000
        // truncates and the label first reads 59.
        countDownTimer = new MyCountDown(60000,1000);

    }

    @OnClick({R.id.back_btn, R.id.reset_get_code, R.id.reset_pws_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.reset_get_code:
                if (resetIntputNumphone.getText().toString().equals("")) {
                    T.showShort(this, "手机号不可为空");
                    return;
                }
                if (!isPhone(resetIntputNumphone.getText().toString())) {//电话号码
                    T.showShort(this, "请输入正确的手机号");
                    return;
                }
                // Only the listener decides the outcome; the button is not disabled until the
                // countdown's first tick.
                mPresenter.getResetPswAuthCode(resetIntputNumphone.getText().toString(), new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        AuthCodeBean  authCodeBean = (AuthCodeBean)data;
                        if (authCodeBean.getStatus()==0) {
                            // The null check skips starting once onDestroy has cleared the timer,
                            // so a response arriving after the screen closed leaves the button
                            // alone.
                            if (countDownTimer != null) countDownTimer.start();
                            authCodeBeanData = authCodeBean.getData();
                        } else {
                            // Any non-zero status shows the server's msg and leaves the stored
                            // code data unchanged.
                            T.showShort(ResetPwsActivity.this, authCodeBean.getMsg());
                        }
                        Log.i(TAG, "onSuccess: status=" + authCodeBean.getStatus());
                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(ResetPwsActivity.this, msg);
                    }
                });
                break;
            case R.id.reset_pws_btn:
                // The number is validated again here before the code checks; each failed check
                // shows a message and returns without a request.
                if (resetIntputNumphone.getText().toString().equals("")) {
                    T.showShort(this, "手机号不可为空");
                    return;
                }
                if (!isPhone(resetIntputNumphone.getText().toString())) {//电话号码
                    T.showShort(this, "请输入正确的手机号");
                    return;
                }
                if (resetInputCode.getText().toString().equals("")) {
                    T.showShort(ResetPwsActivity.this,"验证码不可为空");
                    return;
                }
                // Null means no reset code has been received in this activity yet.
                if (authCodeBeanData == null) {
                    T.showShort(this, "验证码错误");
                    return;
                } else {
                    // Concatenation makes the stored code text, so a stored code 4821 requires the
                    // field to read exactly "4821".
                    if (!resetInputCode.getText().toString().equals("" + authCodeBeanData.getCode())) {
                        T.showShort(this, "验证码输入错误");
                        return;
                    }
                }
                // The code is tied to the number it was sent to; editing the number after
                // requesting a code blocks the reset until a new code is requested.
                if (!authCodeBeanData.getPhoneNumber().equals(resetIntputNumphone.getText().toString())) {
                    T.showShort(this, "获取验证码的手机号与当前输入手机号不符");
                    return;
                }
                if (resetInputPassword.getText().toString().equals("")) {
                    T.showShort(ResetPwsActivity.this, "密码不可为空");
                    return;
                }
                // A 7-character password is refused, while 8 or more characters pass.
                if (resetInputPassword.getText().toString().length() < 8) {
                    T.showShort(ResetPwsActivity.this, "密码不可小于8位");
                    return;
                }
                // The field values are read into locals once and passed unchanged to the request.
                final String inputPhoneNumber = resetIntputNumphone.getText().toString();
                final String inputPassword = resetInputPassword.getText().toString();
                String inputCode = resetInputCode.getText().toString();
                mPresenter.getReSetPassword(inputPhoneNumber, inputPassword, inputCode,
                        new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                ReSetPaswordBean  reSetPaswordBean = (ReSetPaswordBean)data;
                                // Status 0 closes the screen after the toast; otherwise the
                                // server's msg is shown and the form stays open for another try.
                                if (reSetPaswordBean.getStatus()==0){
                                    T.showShort(ResetPwsActivity.this, "重置成功");
                                    finish();
                                }else {
                                    T.showShort(ResetPwsActivity.this, reSetPaswordBean.getMsg());
                                }

                            }

                            @Override
                            public void onFailure(String msg) {
                                T.showShort(ResetPwsActivity.this, msg);
                            }
                        });

                break;
        }
    }

    /**
     * The loading callbacks of LoginContract.View are left empty on this screen.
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
     * 判断是否为手机号码
     */
    public boolean isPhone(String str_num) {
        // Accepts exactly 11 characters starting with 1: "13800000000" passes, while "1380000000"
        // and "23800000000" fail.
        if (str_num.startsWith("1") && str_num.length() == 11) {
            return true;
        }
        return false;
    }


    /**
     * Countdown that drives resetGetCode: each tick shows the whole seconds left and keeps the
     * button unclickable, and onFinish restores the label and clickability.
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

            // Truncating division: 30999 ms left shows 30, and 1200 ms shows 1.
            String time = String.valueOf(millisUntilFinished / 1000);
            resetGetCode.setText(time +
                    "s后重新获取");
            resetGetCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            resetGetCode.setText("重新获取验证码");
            resetGetCode.setClickable(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after destruction; nulling the field makes
        // the check in the code callback skip start.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
