/*
 * Receives WeChat payment results. onCreate and onNewIntent hand the incoming intent to the
 * IWXAPI, which calls back onReq or onResp. onResp handles only responses of type 5. For those it
 * posts a loading event, shows a toast for success, failure or cancel, and on success uses the
 * stored payact preference to choose which EventBus event to post. Each handled response then
 * finishes the activity.
 */
package com.zalvovan.turun.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.utils.AppManager;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "");

        // This also dispatches the intent that launched the activity, so a result delivered at
        // launch reaches onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("wechatpay", resp.errCode + "   " + resp.errStr + "  " + resp.openId + "  " + resp.transaction + "  " + resp.getType());
        if (resp.getType() == 5) {
            // This event is posted before errCode is checked, so it goes out for success, failure
            // and cancel alike.
            EventBusUtil.sendEvent(new Event<Object>(EventCode.VENDING_PAY_LODIN, "", -1));
            if (resp.errCode == 0) {
                T.showShort(this, "支付成功");
                // If nothing was stored, the default is card, which matches none of the named
                // branches below. In that case the final else runs: it posts events 18 with "me"
                // and 22, then returns to MainActivity. For example, when payact is lockerPay and
                // errCode is 0, only LOCKER_PAY_OK is posted after the toast.
                String act = SPUtils.getInstance().getString("payact", "card");
                if (act.equals("teacher")) {
                    EventBusUtil.sendEvent(new Event<Object>(28, "", -1));
                } else if (act.equals("course")) {
                    EventBusUtil.sendEvent(new Event<Object>(23, "", -1));
                } else if (act.equals("lockerPay")) {
                    EventBusUtil.sendEvent(new Event<Object>(EventCode.LOCKER_PAY_OK, "", -1));
                } else if (act.equals("vending")) {
                    EventBusUtil.sendEvent(new Event<Object>(EventCode.VENDING_PAY_OK, "", -1));
                } else {
                    EventBusUtil.sendEvent(new Event<Object>(18, "me", -1));
                    EventBusUtil.sendEvent(new Event<Object>(22, "", -1));
                    AppManager.getAppManager().returnToActivity(MainActivity.class);
                }
                finish();
            } else if (resp.errCode == -1) {
                T.showShort(this, "支付失败");
                finish();
            } else {
                T.showShort(this, "用户取消");
                finish();
            }
        }
    }
}
