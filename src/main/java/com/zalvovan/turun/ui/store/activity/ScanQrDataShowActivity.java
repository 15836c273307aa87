/*
 * Reports the result of a QR code scan, which arrives in the Intent as a ScanQrBean under "sqb".
 * initView uses the bean's device type to choose the page title and a pair of success and failure
 * images and texts. It then uses the bean's status to pick one of the pair, with status 0 meaning
 * success. Every failure outcome shows the bean's message in the error view, and an empty device
 * type is shown as an invalid code. The back button finishes the activity.
 */
package com.zalvovan.turun.ui.store.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.ScanQrBean;
import com.zalvovan.turun.utils.AppUtils;

/**
 * 扫码结果
 */
public class ScanQrDataShowActivity extends BaseActivity {
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.showimg)
    ImageView showimg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.topview)
    View topview;
    /**
     * This field holds, depending on the branch, the bean's message, an empty string, or the
     * styled door-code hint.
     */
    @Bind(R.id.error_tv)
    TextView error;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanqrdatashow;
    }

    @Override
    public void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(layoutParams);
        SetTranslanteBar();
        ScanQrBean scanQrBean = (ScanQrBean) getIntent().getSerializableExtra("sqb");
        // An empty device type skips all the type checks and goes to the outer else, which shows
        // an invalid code whatever the status is.
        if (!scanQrBean.getData().getDeviceType().equals("")) {
            // The types run, vr, et and sr all give the same login result. The title is 扫码登录;
            // status 0 shows 登录成功 and clears the error view, and any other status shows 登录失败 with
            // the message.
            if (scanQrBean.getData().getDeviceType().equals("run")) {
                title_tv.setText("扫码登录");
                if (scanQrBean.getStatus() == 0) {
                    title.setText("登录成功");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_logintrue));
                    // The error view is cleared on success, so no text is shown under the
                    // headline.
                    error.setText("");
                } else {
                    title.setText("登录失败");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_loginfalse));
                    error.setText(scanQrBean.getMsg());
                }
            } else if (scanQrBean.getData().getDeviceType().equals("vr")) {//虚拟现实
                title_tv.setText("扫码登录");
                if (scanQrBean.getStatus() == 0) {
                    title.setText("登录成功");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_logintrue));
                    error.setText("");
                } else {
                    title.setText("登录失败");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_loginfalse));
                    error.setText(scanQrBean.getMsg());
                }
            } else if (scanQrBean.getData().getDeviceType().equals("et")) {
                title_tv.setText("扫码登录");
                if (scanQrBean.getStatus() == 0) {
                    title.setText("登录成功");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_logintrue));
                    error.setText("");
                } else {
                    title.setText("登录失败");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_loginfalse));
                    error.setText(scanQrBean.getMsg());
                }
            } else if (scanQrBean.getData().getDeviceType().equals("sr")) {

                title_tv.setText("扫码登录");
                if (scanQrBean.getStatus() == 0) {
                    title.setText("登录成功");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_logintrue));
                    error.setText("");
                } else {
                    title.setText("登录失败");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_loginfalse));
                    error.setText(scanQrBean.getMsg());
                }
            } else if (scanQrBean.getData().getDeviceType().equals("lockerPlus")) {
                title_tv.setText("扫码开柜");
                if (scanQrBean.getStatus() == 0) {
                    title.setText("开柜成功");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_door_logintrue));
                    error.setText("");
                } else {
                    title.setText("开柜失败");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_door_loginfalse));
                    error.setText(scanQrBean.getMsg());
                }
            } else if (scanQrBean.getData().getDeviceType().equals("vending")) {
                title_tv.setText("扫码支付");
                title.setText("扫码失败");
                showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_door_loginfalse));
                error.setText(scanQrBean.getMsg());
            } else if (scanQrBean.getData().getDeviceType().equals("scanCode")) {
                title_tv.setText("扫码签到");
                if (scanQrBean.getStatus() == 0) {
                    title.setText("签到成功");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_logintrue));
                    error.setText(scanQrBean.getMsg());
                } else {
                    title.setText("签到失败");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_loginfalse));
                    error.setText(scanQrBean.getMsg());
                }
            } else {
                title_tv.setText("扫码开门");
                if (scanQrBean.getStatus() == 0) {
                    title.setText("开门成功");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_door_logintrue));
                    // On success the error view is filled with HTML: grey text around the code
                    // from getData().getData(), which appears in red brackets. For a code of 1234
                    // it reads 如果门未打开，可输入验证码【1234】或联系前台工作人员.
                    error.setText(
                            Html.fromHtml("<font color = #909090>如果门未打开，可输入验证码</font>" + "<font color = #ff6767>【" + scanQrBean.getData().getData() + "】</font>" + "<font color = #909090>或联系前台工作人员</font>")
                    );
                } else {
                    title.setText("开门失败");
                    showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_door_loginfalse));
                    error.setText(scanQrBean.getMsg());
                }
            }
        } else {
            // The title, headline and failure image are fixed here; only the message comes from
            // the bean.
            title_tv.setText("扫码失败");
            title.setText("无效二维码");
            showimg.setImageDrawable(getResources().getDrawable(R.drawable.scan_run_loginfalse));
            error.setText(scanQrBean.getMsg());
        }
    }

    @OnClick({R.id.back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
