package com.zalvovan.turun.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

/**
 * Asks before downloading the update over a mobile network. "ok" calls OLok, then the dialog closes.
 */
public class DownApkDialog extends NoLoginDialog {

    public DownApkDialog(@NonNull Context context) {
        super(context, R.layout.dialog_downapk);
    }

    public void setTv(String tvs) {
        ((TextView) findViewById(R.id.tv)).setText(tvs);
    }
}
