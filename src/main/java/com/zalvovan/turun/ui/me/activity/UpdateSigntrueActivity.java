/*
 * Edits the user's signature under a weighted limit of 50, where each CJK ideograph counts 2 and
 * any other character counts 1. initView fills the editor from the cached user info, trimming it
 * with getLengthStr when its weight is over 50. A watcher keeps the counter current and cuts back
 * any edit that pushes the weight past 50. Saving resends the full profile with the new signature
 * through the presenter and returns the text to the caller.
 */
package com.zalvovan.turun.ui.me.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

public class UpdateSigntrueActivity extends BaseMvpActivity<MePresenter> implements MeConteact.View {
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.popwindow_signtrue_edittext)
    EditText popwindowSigntrueEdittext;
    @Bind(R.id.text_num)
    TextView text_num;
    private String TAG = "UpdateSigntrueActivity";

    private LoginBean.DataBean userInfo;
    /**
     * Character count of the last text the watcher accepted; an over-limit edit is first cut back
     * to this many characters.
     */
    private int num;
    private String edstr = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_signtrue;
    }

    @Override
    public void initView() {
        //修改获取到手机状态高度，并且让上面的高度就是状态栏的高度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        mPresenter = new MePresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        userInfo = MainApplication.getInstances().getUserInfo();
        // A stored signature heavier than 50 is shown trimmed, and the counter then shows the
        // weight of the trimmed text.
        if(getLength(userInfo.getUserInfoVo().getUserSignature())>50){
            popwindowSigntrueEdittext.setText(getLengthStr(userInfo.getUserInfoVo().getUserSignature()));
            text_num.setText(getLength(getLengthStr(userInfo.getUserInfoVo().getUserSignature()))+"");

        }else{
            popwindowSigntrueEdittext.setText(userInfo.getUserInfoVo().getUserSignature());
            text_num.setText(getLength(userInfo.getUserInfoVo().getUserSignature()) + "");

        }
        // Puts the cursor at the end of the shown text. In either branch getLengthStr yields
        // exactly the text placed in the editor, because a string weighing at most 50 can only
        // reach 50 at its last character.
        popwindowSigntrueEdittext.setSelection( getLengthStr(userInfo.getUserInfoVo().getUserSignature()).length());
        num = popwindowSigntrueEdittext.getText().toString().length();
        popwindowSigntrueEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText below re-enters this watcher, and the shorter text then takes the else
                // branch, which records num and refreshes the counter. Example: with 48 ASCII
                // characters accepted, pasting two ideographs gives weight 52, so the text is cut
                // to the first 48 characters, weight 48.
                if (getLength(editable.toString()) > 50) {
                    String cut = editable.toString().substring(0, Math.min(num, editable.length()));
                    // Drops one trailing character at a time until the weight is at most 50,
                    // covering the case where the first cut is still too heavy.
                    while (getLength(cut) > 50) {
                        cut = cut.substring(0, cut.length() - 1);
                    }
                    popwindowSigntrueEdittext.setText(cut);
                    popwindowSigntrueEdittext.setSelection(cut.length());
                } else {
                    num = editable.toString().length();
                    text_num.setText(getLength(editable.toString()) + "");
                }

            }
        });
    }

    /**
     * Sums the weights character by character, e.g. "ab" followed by one ideograph gives 1 + 1 + 2
     * = 4; an empty string gives 0.
     */
    public static int getLength(String s) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }
    /**
     * Copies characters while summing the same weights and returns the prefix up to and including
     * the character at which the running weight first reaches 50. A string that never reaches 50
     * is returned as given. Example: 30 ideographs reach 50 at the 25th, so 25 characters are
     * returned.
     */
    public static String getLengthStr(String s) {
        int valueLength = 0;
        StringBuffer str  = new StringBuffer();
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < s.length(); i++) {
            // 获取一个字符
            String temp = s.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                // 其他字符长度为1
                valueLength += 1;
            }
            str.append(temp);
            if(valueLength >=50){
                return str.toString();
            }
        }
        return s;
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

    @OnClick({R.id.back_btn, R.id.complete1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.complete1:
                final String signtrueText = popwindowSigntrueEdittext.getText().toString();
                // The rest of the profile is resent from the cached user info, with only the
                // signature replaced by the editor's text.
                mPresenter.updateUserInfo(userInfo.getUserInfoVo().getNickName(), userInfo.getUserId() + "", userInfo.getUserInfoVo().getUserImage(), userInfo.getUserInfoVo().getUserName(), userInfo.getUserInfoVo().getSex(), userInfo.getUserInfoVo().getPhoneNumber(), signtrueText, (String) userInfo.getUserInfoVo().getBirth(), userInfo.getUserInfoVo().getHeight() + "", userInfo.getUserInfoVo().getWeight() + "", new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        BaseResponse response = (BaseResponse) data;
                        // Status "0" means success, and the caller receives the new signature
                        // under the "data" extra. Otherwise the server's message is shown and the
                        // screen stays open.
                        if (response.status.equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("data", signtrueText);
                            setResult(RESULT_OK, intent);
                            Log.i(TAG, "onSuccess: " + response.toString());
                            finish();
                        } else {
                            T.showShort(UpdateSigntrueActivity.this, response.msg);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        T.showShort(UpdateSigntrueActivity.this, msg);

                    }
                });
                break;
        }
    }
}
