package com.zalvovan.turun.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

/**
 * Tells that the update download stopped because the network went away. "ok" (retry) calls OLok, then
 * the dialog closes.
 */
public class NoUpdataDialog extends NoLoginDialog {

    public NoUpdataDialog(@NonNull Context context) {
        super(context, R.layout.dialog_noupdata);
    }
}
