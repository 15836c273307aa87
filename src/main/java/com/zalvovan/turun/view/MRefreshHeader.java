package com.zalvovan.turun.view;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.zalvovan.turun.R;

/**
 * The app's pull-to-refresh header: the classic arrow and text, in Chinese, without the last
 * update time.
 */
public class MRefreshHeader extends ClassicsHeader {

    public MRefreshHeader(Context context) {
        super(context);
        mTextPulling = "下拉可以刷新";
        mTextRelease = "释放立即刷新";
        mTextRefreshing = "正在刷新…";
        mTextLoading = "正在加载…";
        mTextFinish = "刷新完成";
        mTextFailed = "刷新失败";
        mTitleText.setText(mTextPulling);
        setEnableLastTime(false);
        setAccentColor(getResources().getColor(R.color.textcolor9));
    }
}
