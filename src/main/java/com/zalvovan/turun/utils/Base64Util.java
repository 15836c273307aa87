package com.zalvovan.turun.utils;

import android.util.Base64;

public class Base64Util {

    /**
     * One line, no line breaks.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
