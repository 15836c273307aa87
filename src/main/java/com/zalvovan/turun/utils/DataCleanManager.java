/*
 * Both cache folders are walked recursively: sizes are summed and shown in K, M or G, and clearing
 * empties each folder while keeping the folder itself. A missing external cache or an unreadable
 * folder counts as zero and is skipped.
 */
package com.zalvovan.turun.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // A folder is emptied first because File.delete fails on a non-empty directory; a
                // failed delete is ignored.
                deleteContents(f);
            }
            f.delete();
        }
    }

    /**
     * E.g. "0.0K", "512.3K", "1.2M", "1.1G".
     */
    private static String getFormatSize(long size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1024) {
            // Locale.US keeps the decimal point a dot; e.g. 1536 bytes gives "1.5K", and 1048576
            // bytes reaches 1024K and becomes "1.0M".
            return String.format(Locale.US, "%.1fK", kiloByte);
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return String.format(Locale.US, "%.1fM", megaByte);
        }
        return String.format(Locale.US, "%.1fG", megaByte / 1024);
    }
}
