/*
 * Sizes the status-bar spacer, then fills the views bound by AboutActivity$$ViewBinder with the
 * app label and a version line; the back button closes the screen.
 */
package com.zalvovan.turun.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.utils.AppUtils;

/**
 * About screen: the app's name and its version.
 */
public class AboutActivity extends BaseActivity {
    /**
     * Filled and cleared by AboutActivity$$ViewBinder, hence package-private rather than private.
     */
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.about_name)
    TextView aboutName;
    @Bind(R.id.about_version)
    TextView aboutVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // Here the spacer's parent must be a LinearLayout for this cast to succeed.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();
        // The label is loaded from the manifest's application entry, so it follows the app's
        // localized name.
        aboutName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        aboutVersion.setText("版本V" + AppUtils.getVersionName(this));
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
