package com.zalvovan.turun.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

/**
 * Confirms logging out. "确定" calls OLok, then the dialog closes; "取消" only closes it.
 */
public class OutLoginDialog extends NoLoginDialog {

    public OutLoginDialog(@NonNull Context context) {
        super(context, R.layout.dialog_outlogin);
    }
}
