package com.zalvovan.turun.utils;

import android.content.Context;
import android.widget.Toast;

public class T {

    /**
     * A detached fragment passes a null context; nothing is shown then.
     */
    public static void showShort(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
