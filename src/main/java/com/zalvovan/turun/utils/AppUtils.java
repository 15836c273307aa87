/*
 * Reads the system status bar's height in pixels and this app's version name through the Context,
 * each with a fallback.
 */
package com.zalvovan.turun.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier yields 0 when the platform defines no such dimen, so the height is then 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
