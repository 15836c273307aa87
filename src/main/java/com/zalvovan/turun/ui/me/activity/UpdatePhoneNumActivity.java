/*
 * Changes the signed-in user's phone number in two steps. Tapping the code button validates the
 * typed number and asks the presenter for a verification code. On success the code and the number
 * it was sent to are kept, and a CodeThread ticks once a second into the handler. The handler
 * counts DownInt down on the main thread and rewrites the button label until it returns to its
 * idle text. Tapping confirm checks the typed code against the kept one locally and, on a match,
 * sends the whole profile with the new number through the presenter and returns that number to the
 * caller.
 */
package com.zalvovan.turun.ui.me.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.ui.me.contract.MeConteact;
import com.zalvovan.turun.ui.me.presenter.MePresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;

public class UpdatePhoneNumActivity extends BaseMvpActivity<MePresenter> implements MeConteact.View {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.complete)
    TextView complete;
    @Bind(R.id.complete1)
    RelativeLayout complete1;
    @Bind(R.id.phonenumber_edittext)
    EditText phonenumberEdittext;
    @Bind(R.id.updata_phonecode)
    TextView updata_phonecode;
    @Bind(R.id.phonecode)
    EditText phonecode;
    @Bind(R.id.ok_updataphone)
    Button btn;
    private String TAG = "UpdatePhoneNumActivity";
    private LoginBean.DataBean userInfo;
    /**
     * Seconds left in the resend countdown. The handler lowers it, the thread stops once it goes
     * below zero, and a successful change sets it to -1 to stop the thread.
     */
    private int DownInt = 60;  //倒计时
    /**
     * Code returned by the server; 0 means none has been fetched yet, which confirm rejects.
     */
    private int code = 0;
    /**
     * Number the stored code was sent to; confirm requires the typed number to equal it.
     */
    private String codePhone;
    /**
     * The only countdown thread allowed to tick. Replacing it makes any earlier thread exit, and
     * volatile lets those threads see the new reference.
     */
    private volatile CodeThread codeThread;

    @Override
    public int getLayoutId() {

        return R.layout.activity_update_phone_num;
    }

    @Override
    public void initView() {
        //修改获取到手机状态高度，并且让上面的高度就是状态栏的高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter is created and attached here, before any click can call getAuthCode or
        // updateUserInfo on it.
        mPresenter = new MePresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        complete1.setVisibility(View.GONE);
        userInfo = MainApplication.getInstances().getUserInfo();
        // Confirm stays disabled until both the number field and the code field hold text; the two
        // watchers below re-evaluate this on every edit.
        btn.setEnabled(false);
        phonenumberEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (phonenumberEdittext.getText().toString().equals("") || phonecode.getText().toString().equals("")) {
                    btn.setEnabled(false);
                } else {
                    btn.setEnabled(true);
                }
                // At 11 characters, the full length the click checks require, focus moves on to
                // the code field.
                if (phonenumberEdittext.getText().length() == 11) {
                    phonecode.setFocusable(true);
                    phonecode.setFocusableInTouchMode(true);
                    phonecode.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phonecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (phonenumberEdittext.getText().toString().equals("") || phonecode.getText().toString().equals("")) {
                    btn.setEnabled(false);
                } else {
                    btn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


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
     * Single handler for the three clickable views, dispatched by view id; the ViewBinder wires
     * this same method to each of them.
     */
    @OnClick({R.id.back_btn, R.id.ok_updataphone, R.id.updata_phonecode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.updata_phonecode:
                final String phoneNumber1 = phonenumberEdittext.getText().toString();
                if (phoneNumber1.equals("")) {
                    T.showShort(this, "手机号不可为空");
                } else if (!phoneNumber1.startsWith("1") || phoneNumber1.length() != 11) {
                    T.showShort(this, "手机号不正确");
                } else {
                    //获取验证码
                    if (updata_phonecode.getText().toString().equals("获取验证码")) {
                        mPresenter.getAuthCode(phonenumberEdittext.getText().toString(), new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                AuthCodeBean acb = (AuthCodeBean) data;
                                // Status 0 marks success. The code is stored together with the
                                // number it belongs to, so editing the number afterwards makes
                                // confirm fail.
                                if (acb.getStatus() == 0) {
                                    code = acb.getData().getCode();
                                    codePhone = phoneNumber1;
                                    // The countdown restarts at 60. Assigning the new thread to
                                    // codeThread before start makes any still-running older thread
                                    // stop at its next check.
                                    DownInt = 60;
                                    updata_phonecode.setText("60s后重新获取");
                                    CodeThread ct = new CodeThread();
                                    codeThread = ct;
                                    ct.start();
                                } else {
                                    T.showShort(UpdatePhoneNumActivity.this, acb.getMsg());
                                }

                            }

                            @Override
                            public void onFailure(String msg) {
                                T.showShort(UpdatePhoneNumActivity.this, msg);
                            }
                        });
                    } else {
                        T.showShort(this, "60s后重新获取");
                    }
                }
                break;
            case R.id.ok_updataphone:
                final String phoneNumber = phonenumberEdittext.getText().toString();
                // The checks run in order and the first failing one shows its toast. The code
                // comparison is local, against the code the server returned.
                if (!phoneNumber.startsWith("1") || phoneNumber.length() != 11) {
                    T.showShort(this, "请输入正确的手机号");
                } else if (phoneNumber.equals("")) {
                    T.showShort(this, "手机号不可为空");
                } else if (phonecode.getText().toString().equals("")) {
                    T.showShort(this, "验证码不可为空");
                } else if (code == 0) {
                    T.showShort(this, "验证码错误");
                } else if (!phoneNumber.equals(codePhone)) {
                    T.showShort(this, "获取验证码的手机号与当前输入手机号不符");
                } else if (code != Integer.parseInt(phonecode.getText().toString())) {
                    T.showShort(this, "绑定失败，请输入正确的验证码");
                } else {
                    //更改手机号
                    mPresenter.updateUserInfo(userInfo.getUserInfoVo().getNickName(), userInfo.getUserId() + "", userInfo.getUserInfoVo().getUserImage(), userInfo.getUserInfoVo().getUserName(), userInfo.getUserInfoVo().getSex(), phoneNumber, userInfo.getUserInfoVo().getUserSignature(), (String) userInfo.getUserInfoVo().getBirth(), userInfo.getUserInfoVo().getHeight() + "", userInfo.getUserInfoVo().getWeight() + "", new RequestListener() {
                        @Override
                        public void onSuccess(Object data) {
                            BaseResponse response = (BaseResponse) data;
                            if (response.status.equals("0")) {
                                // Setting -1 makes the countdown thread leave its loop at its next
                                // check.
                                DownInt = -1;
                                T.showShort(UpdatePhoneNumActivity.this, "更换成功");
                                Intent intent = new Intent();
                                // The caller receives the new number under the "data" extra with
                                // RESULT_OK.
                                intent.putExtra("data", phoneNumber);
                                setResult(RESULT_OK, intent);
                                finish();

                            } else {
                                T.showShort(UpdatePhoneNumActivity.this, response.msg);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                            T.showShort(UpdatePhoneNumActivity.this, msg);
                        }
                    });
                }
                break;
        }
    }

    //获取验证码倒计时
    class CodeThread extends Thread {
        @Override
        public void run() {
            // Loops while DownInt is not negative and this thread is still the current one,
            // posting one empty message per second. Identity is checked again after the sleep, so
            // a thread replaced during its sleep sends no tick. Trace from 60: the sixtieth tick
            // brings DownInt to 0 and resets the label, one more tick brings it to -1, and the
            // loop then exits.
            while (true) {
                try {
                    if (DownInt >= 0 && codeThread == this) {
                        sleep(1000);
                        if (codeThread != this) {
                            break;
                        }
                        Message message = Message.obtain();
                        handler.sendMessage(message);
                    } else {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Built as a field initializer during construction on the main thread, so ticks are handled on
     * the main looper, where views may be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownInt--;
            // The view field is null after unbind, so ticks arriving after the screen is gone
            // change nothing.
            if (updata_phonecode != null) {
                // At 0 or below the label goes back to the idle text, which allows a new code
                // request. Otherwise it shows the seconds left, e.g. DownInt 59 puts 59 before the
                // retry suffix.
                if (DownInt <= 0) {
                    updata_phonecode.setText("获取验证码");
                } else {
                    updata_phonecode.setText(DownInt + "s后重新获取");
                }
            }

        }
    };
}
