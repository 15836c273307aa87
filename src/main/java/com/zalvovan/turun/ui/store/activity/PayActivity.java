/*
 * Shows a screen whose status-bar spacer is sized in initView, after which initView immediately
 * opens a UserCardDialog. Tapping the cl_pay view opens the PayDialog through
 * PayDialog.showDialog.
 */
package com.zalvovan.turun.ui.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.view.PayDialog;
import com.zalvovan.turun.view.UserCardDialog;

/***
 * 充值页面
 *
 */

public class PayActivity extends BaseActivity {
    @Bind(R.id.topview)
    View topview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetTranslanteBar();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        // On this screen the spacer's parent must be a LinearLayout for the cast to succeed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topview.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(layoutParams);
        // The dialog opens each time initView runs, before the user has tapped anything.
        UserCardDialog dialog = new UserCardDialog.Builder(this).create();
        dialog.show();
    }

    @OnClick(R.id.cl_pay)
    void choosePay() {
        PayDialog.showDialog(this);
    }
}
