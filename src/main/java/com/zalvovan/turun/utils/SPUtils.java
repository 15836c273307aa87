/*
 * Reads and writes typed values in one private preferences file named "turun", obtained from the
 * application on each call.
 */
package com.zalvovan.turun.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvovan.turun.MainApplication;

/**
 * Preferences of the app, read through MainApplication; usable from any thread.
 */
public class SPUtils {
    private static final String NAME = "turun";
    /**
     * Created eagerly at class load, so getInstance needs no lock.
     */
    private static final SPUtils instance = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Android keeps one SharedPreferences object per name, so repeated lookups share state and
        // stay cheap.
        return MainApplication.getInstances().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // commit writes to disk before returning, blocking the calling thread; its success result
        // is not used.
        sp().edit().putBoolean(key, value).commit();
    }

    public void setInt(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    public void setString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }
}
