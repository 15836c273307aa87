// Stand-in for the Alipay SDK's PayTask, which no package registry serves.
// A billing stand-in: no payment can be made, so every order comes back unpaid, as cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Alipay's result code for a payment the user cancelled.
     */
    private static final String RESULT_CANCELLED = "6001";

    /**
     * The activity would host Alipay's own payment screens; the stand-in has none to show.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Answers like Alipay does for a cancelled payment: resultStatus 6001, an empty result and a memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "未支付：此版本不接入支付宝");
        return result;
    }
}
