/*
 * Builds and shows a fresh dialog from the dialog_pay layout on each call, anchored to the bottom
 * and as wide as the screen. Selecting any option in the pay-type radio group dismisses it, and so
 * does tapping cancel; nothing else is done with the choice.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.zalvovan.turun.R;

/**
 * Bottom sheet for picking how to pay: Alipay or WeChat Pay. Picking one, or cancel, closes it.
 * Every call builds a new dialog.
 */
public class PayDialog {

    public static void showDialog(Context context) {
        // Inflated without a parent; its size comes from the layout params given to addContentView
        // below.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null, false);
        final Dialog mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        mDialog.addContentView(v, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RadioGroup payType = v.findViewById(R.id.pay_type_rg);
        // checkedId is not read, so the first selection of either option just closes the dialog.
        payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mDialog.dismiss();
            }
        });
        v.findViewById(R.id.pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Full screen width in pixels; the copied attributes only take effect once they are passed
        // back through setAttributes.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
    }
}
