/*
 * Lets the user edit a display name and submit it through MePresenter. The name is capped by a
 * weighted length in which chars in one CJK range count 2 and all others count 1. The input filter
 * rejects inserted text that matches an emoji pattern, the text watcher trims text that weighs
 * over 20 and updates the counter, and getLength does the weighing. On a successful save the new
 * name goes back to the caller as the "data" extra.
 */
package com.zalvovan.turun.ui.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.ui.me.contract.MeConteact;
import com.zalvovan.turun.ui.me.presenter.MePresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:修改假名字
 */

public class UpdateFalseNameActivity extends BaseMvpActivity<MePresenter> implements MeConteact.View {
    private String TAG = "UpdateUserNameActivity";
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.username_edittext)
    EditText usernameEdittext;
    @Bind(R.id.text_num)
    TextView text_num;

    private LoginBean.DataBean userInfo;

    /**
     * Last accepted length in chars. The text is cut back to at most this length whenever the
     * weighted length passes 20.
     */
    private int num;

    @Override
    public int getLayoutId() {
        return R.layout.aitivity_updatafalsename;
    }

    @Override
    public void initView() {

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // The presenter is attached here, before any click can reach onViewClicked, which calls
        // it.
        mPresenter = new MePresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        userInfo = MainApplication.getInstances().getUserInfo();
        // The stored nickname is set before the filter and the watcher are added, so it is neither
        // filtered nor trimmed, and text_num shows its full weight even above 20.
        usernameEdittext.setText(userInfo.getUserInfoVo().getNickName());
        usernameEdittext.setFilters(new InputFilter[]{inputFilter});
        text_num.setText(getLength(userInfo.getUserInfoVo().getNickName()) + "");
        // num is the nickname's char length capped at 20. Example: a 25-char ASCII nickname gives
        // num 20, and the first edit that leaves the weight over 20 cuts the text to 20 chars.
        if (userInfo.getUserInfoVo().getNickName().length() > 20) {
            num = 20;
        } else {
            num = userInfo.getUserInfoVo().getNickName().length();
        }
        // Puts the cursor at the end of the loaded name.
        usernameEdittext.setSelection(userInfo.getUserInfoVo().getNickName().length());
        usernameEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Past a weighted length of 20, the text is reset to its longest prefix of at most
                // num chars that weighs 20 or less. That
                // setText fires this watcher again, which then takes the else branch. Example: 10
                // CJK chars weigh 20, so an 11th gives 22 and the text is cut back to the 10
                // chars.
                if (getLength(editable.toString()) > 20) {
                    int end = Math.min(num, editable.length());
                    // The loop ends at 0 at worst, since an empty string weighs 0.
                    while (getLength(editable.toString().substring(0, end)) > 20) {
                        end--;
                    }
                    usernameEdittext.setText(editable.toString().substring(0, end));
                    usernameEdittext.setSelection(end);
                } else {
                    num = editable.toString().length();
                    text_num.setText(getLength(editable.toString()) + "");
                }
            }
        });
    }


    /**
     * Returning "" drops the whole inserted chunk when any part of it matches the pattern, not
     * just the matching chars; returning null keeps the insert as typed. Example: pasting three
     * chars where only the last one matches inserts nothing.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }

    };

    public static int getLength(String s) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < s.length(); i++) {
            String temp = s.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * The loading callbacks of MeConteact.View do nothing on this screen.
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

    @OnClick({R.id.back_btn, R.id.complete1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.complete1:
                // The edited name is sent together with every other profile field copied from
                // userInfo, so the update carries the current values for those fields. Height and
                // weight are sent as strings, and getBirth is cast to String.
                final String editTextName = usernameEdittext.getText().toString();
                mPresenter.updateUserInfo(editTextName, userInfo.getUserId() + "", userInfo.getUserInfoVo().getUserImage(),
                        userInfo.getUserInfoVo().getUserName(), userInfo.getUserInfoVo().getSex(), userInfo.getUserInfoVo().getPhoneNumber()
                        , userInfo.getUserInfoVo().getUserSignature(), (String) userInfo.getUserInfoVo().getBirth(), userInfo.getUserInfoVo().getHeight() + ""
                        , userInfo.getUserInfoVo().getWeight() + "", new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                BaseResponse response = (BaseResponse) data;
                                // Status "0" means the name was saved: it goes back as the "data"
                                // extra with RESULT_OK and the screen closes. Otherwise the msg
                                // from the response is shown and the screen stays open.
                                if (response.status.equals("0")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("data", editTextName);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    T.showShort(UpdateFalseNameActivity.this, response.msg);
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                T.showShort(UpdateFalseNameActivity.this, msg);
                            }
                        });
        }
    }
}
