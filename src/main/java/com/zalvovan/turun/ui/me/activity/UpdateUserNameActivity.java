/*
 * Lets the signed-in user edit their name and sends it to the server. initView sizes the
 * status-bar spacer, attaches a MePresenter, fills the field from MainApplication's user data,
 * then installs an input filter and a text watcher. The watcher keeps a weighted length (CJK
 * ideograph 2, any other char 1) at or under 20, collapses double spaces and updates the counter,
 * sharing the num field with its own cut-back logic. The complete button sends the whole profile
 * with the new name and, on success, returns the name to the caller as the "data" extra.
 */
package com.zalvovan.turun.ui.me.activity;

import android.app.Activity;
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

public class UpdateUserNameActivity extends BaseMvpActivity<MePresenter> implements MeConteact.View {

    private String TAG = UpdateUserNameActivity.class.getSimpleName();

    @Bind(R.id.topview)
    View topview;

    @Bind(R.id.username_edittext)
    EditText usernameEdittext;
    @Bind(R.id.text_num)
    TextView text_num;

    /**
     * Logged-in user's data; on save every field but the name is sent back as it is here.
     */
    private LoginBean.DataBean userInfo;

    /**
     * Character count, not weight, of the last accepted text; the watcher uses it as the upper
     * bound when cutting back over-long input.
     */
    private int num;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_name;
    }

    @Override
    public void initView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        // Attached here, before any click on complete can reach mPresenter.
        mPresenter = new MePresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        userInfo = MainApplication.getInstances().getUserInfo();
        // Filled before the filter and watcher are installed, so the stored name is shown
        // unfiltered and doesn't fire the watcher.
        usernameEdittext.setText(userInfo.getUserInfoVo().getUserName());
        // The counter shows weight, e.g. "ab中" shows 4.
        text_num.setText(getLength(userInfo.getUserInfoVo().getUserName())+ "");
        // num starts as the name's char count capped at 20, e.g. a 25-char name gives 20.
        if (userInfo.getUserInfoVo().getUserName().length() > 20) {
            num = 20;
        } else {
            num = userInfo.getUserInfoVo().getUserName().length();
        }

        // InputFilter: 为TextView设置输入过滤
        usernameEdittext.setFilters(new InputFilter[]{typeFilter});
        usernameEdittext.setSelection(userInfo.getUserInfoVo().getUserName().length());
        usernameEdittext.addTextChangedListener(new TextWatcher() {

            //录入之前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //录入之时的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //录入之后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // A lone leading space is cleared with a warning; that setText re-enters this
                // watcher with empty text.
                if (usernameEdittext.getText().toString().length() == 1 && usernameEdittext.getText().toString().startsWith(" ")) {
                    usernameEdittext.setText("");
                    T.showShort(UpdateUserNameActivity.this, "开头不可为空格");
                    return;
                }
                String str = usernameEdittext.getText().toString();
                if (!s.equals("")) {
                    // The double-space check reads the last two characters, so it only runs when
                    // the text is longer than two characters.
                    if (str.length() > 2) {
                        String lstr1 = str.substring(str.length() - 1, str.length());

                        String str2 = usernameEdittext.getText().toString();

                        String lstr2 = str2.substring(str2.length() - 2, str2.length() - 1);

                        String str3 = usernameEdittext.getText().toString();
                        if (lstr1.equals(" ") && lstr2.equals(" ")) {
                            // 暂时移除过滤器后再修改文本
                            usernameEdittext.setFilters(new InputFilter[0]);
                            // Drops the second trailing space, e.g. "ab  " becomes "ab ".
                            usernameEdittext.setText(str3.substring(0, str3.length() - 1));
                            // 恢复输入过滤
                            usernameEdittext.setFilters(new InputFilter[]{typeFilter});
                            usernameEdittext.setSelection(usernameEdittext.getText().toString().length());
                        } else {

                            if (getLength(s.toString()) > 20) {
                                // 暂时移除过滤器后再修改文本
                                usernameEdittext.setFilters(new InputFilter[0]);
                                // Cuts back to at most num chars, then trims until the weight
                                // fits: with ten CJK chars accepted (num 10, weight 20) an
                                // eleventh gives weight 22, end = min(10, 11) = 10, and the first
                                // ten weigh 20, so they stay.
                                int end = Math.min(num, s.length());
                                while (getLength(s.toString().substring(0, end)) > 20) end--;
                                // This setText re-enters the watcher with text within the limit,
                                // which updates num and the counter.
                                usernameEdittext.setText(s.toString().substring(0, end));
                                // 恢复输入过滤
                                usernameEdittext.setFilters(new InputFilter[]{typeFilter});
                                usernameEdittext.setSelection(usernameEdittext.getText().toString().length());
                            } else {
                                // Accepted text: its char count becomes the new cut-back bound and
                                // its weight is shown.
                                num = s.toString().length();
                                text_num.setText(getLength(s.toString()) + "");
                            }

                        }
                    } else {
                        if (getLength(s.toString()) > 20) {
                            // 暂时移除过滤器后再修改文本
                            usernameEdittext.setFilters(new InputFilter[0]);
                            usernameEdittext.setText(s.toString().substring(0, num));
                            // 恢复输入过滤
                            usernameEdittext.setFilters(new InputFilter[]{typeFilter});
                            usernameEdittext.setSelection(usernameEdittext.getText().toString().length());
                        } else {
                            // One or two characters weigh at most 4, so such text is recorded the
                            // same way.
                            num = s.toString().length();
                            text_num.setText(getLength(s.toString()) + "");
                        }

                    }
                }
            }
        });
    }

    //过滤表情
    InputFilter typeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // A single typed space passes (null keeps the input); anything else must match the
            // pattern in full, or "" discards the whole insertion, e.g. "a" is kept, "1" is
            // dropped and pasting "ab1" is dropped entirely.
            if(source.equals(" "))return null;
            Pattern p = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
            Matcher m = p.matcher(source.toString());
            if (!m.matches())
                return "";
            return null;
        }
    };

    /**
     * Weighs a string per UTF-16 char: chars from U+4E00 to U+9FA5 count 2, all others 1, e.g.
     * "ab中" gives 4; an empty string gives 0.
     */
    public static int getLength(String s){
        //中文的长度为2，其它长度为1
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
     * The loading callbacks of the view contract do nothing on this screen.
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
                final String editTextName = usernameEdittext.getText().toString();
                // An empty name skips the check, since substring would fail on it, and is still
                // sent.
                if (!editTextName.equals("")) {
                    String str2 = editTextName;
                    String lstr2 = str2.substring(str2.length() - 1, str2.length());
                    if (lstr2.equals(" ")) {
                        T.showShort(UpdateUserNameActivity.this, "名字后边不可为空格");
                        return;
                    }
                }
                // The update call takes the whole profile, so every other field comes from
                // userInfo; id, height and weight are turned into strings and birth is cast to
                // String.
                mPresenter.updateUserInfo(userInfo.getUserInfoVo().getNickName(), userInfo.getUserId() + "", userInfo.getUserInfoVo().getUserImage(), editTextName, userInfo.getUserInfoVo().getSex(), userInfo.getUserInfoVo().getPhoneNumber(), userInfo.getUserInfoVo().getUserSignature(), (String) userInfo.getUserInfoVo().getBirth(), userInfo.getUserInfoVo().getHeight() + "", userInfo.getUserInfoVo().getWeight() + "", new RequestListener() {
                    @Override
                    public void onSuccess(Object object) {
                        BaseResponse baseResponse = (BaseResponse) object;
                        // Status "0" counts as success: the new name goes back under "data" with
                        // RESULT_OK. Any other status shows the server's message and keeps the
                        // screen open.
                        if (baseResponse.status.equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("data", editTextName);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            T.showShort(UpdateUserNameActivity.this, baseResponse.msg);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(UpdateUserNameActivity.this, msg);
                    }
                });
                break;
        }
    }
}
