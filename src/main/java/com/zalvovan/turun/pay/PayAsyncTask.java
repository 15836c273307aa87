package com.zalvovan.turun.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs one Alipay payment off the main thread and reports its resultStatus to the listener.
 */
public class PayAsyncTask extends AsyncTask<String, Void, Map<String, String>> {

    private Activity activity;
    private IAliPayResultListener mListener;

    public PayAsyncTask(Activity activity, IAliPayResultListener listener) {
        this.activity = activity;
        this.mListener = listener;
    }

    @Override
    protected Map<String, String> doInBackground(String... params) {
        // params[0] is the signed order string from the server
        PayTask payTask = new PayTask(activity);
        return payTask.payV2(params[0], true);
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        super.onPostExecute(result);
        if (mListener == null) {
            return;
        }
        String resultStatus = result.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            mListener.onPaySuccess();
        } else if ("8000".equals(resultStatus)) {
            mListener.onPaying();
        } else if ("6001".equals(resultStatus)) {
            mListener.onPayCancle();
        } else if ("6002".equals(resultStatus)) {
            mListener.onPayConnectError();
        } else {
            // 4000 and any other status: the order was not paid
            mListener.onPayFail();
        }
    }
}
