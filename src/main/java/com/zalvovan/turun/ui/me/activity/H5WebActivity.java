/*
 * Shows a web page inside the app. initView reads the "title" and "url" extras from the launching
 * intent, puts the title in the header and loads the url in the WebView; the back button closes
 * the screen.
 */
package com.zalvovan.turun.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.utils.AppUtils;

//h5页面
public class H5WebActivity extends BaseActivity {

    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.title)
    TextView tvtitle;
    @Bind(R.id.webview)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5web;
    }

    @Override
    public void initView() {
        // Sizes the spacer to the status bar height so the header sits below the translucent bar.
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height= AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        tvtitle.setText(title);
        // The url extra goes to loadUrl exactly as it was passed in.
        String url=intent.getStringExtra("url");
        webView.loadUrl(url);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
