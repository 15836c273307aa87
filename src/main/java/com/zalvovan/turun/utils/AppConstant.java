/*
 * Shared static helpers without state: request paths, user text for request exceptions, a
 * connectivity check, HTML-to-text, and writing a bitmap to a PNG file. Where a Context is needed,
 * the application instance is used, so callers pass none.
 */
package com.zalvovan.turun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;

import com.google.gson.JsonParseException;
import com.zalvovan.turun.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class AppConstant {

    /**
     * Paths of the @Url requests, relative to the base URL; xy and zc are web pages.
     */
    public static class Url {
        public static final String storeSBACB = "applus/club/getBannerAndCity.do";
        public static final String storeListUrl = "applus/club/getClubList.do";
        public static final String mystoreListUrl = "applus/club/getMyClubList.do";
        public static final String storeDetails = "applus/club/getClubDetails.do";
        public static final String storeCardList = "applus/card/getCardList.do";
        public static final String storeCardChoose = "applus/card/getCardChoose.do";
        public static final String storeCardDetails = "applus/card/getCardDetails.do";
        public static final String courseDetailsUrl = "applus/class/getCourseDetails.do";
        public static final String courseDertailsUrl2 = "applus/class/getCourseDetails2.do";
        public static final String courseLeagueClassChoose = "applus/class/getClassChoose.do";
        public static final String courseLeagueClassListView = "applus/class/getClassList.do";
        /**
         * Full URLs, unlike the relative paths above.
         */
        public static final String xy = "http://app-server.example/applus/page/agreement.html";
        public static final String zc = "http://app-server.example/applus/page/privacy.html";
    }

    /**
     * A text for the user for any request failure; never null.
     */
    public static String getErrorMessage(Throwable throwable) {
        // Checked by exception type in this order. A 404 HttpException yields the server text with
        // (404) appended; any type not listed gets the generic retry text.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        } else if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (throwable instanceof HttpException) {
            return "服务器异常(" + ((HttpException) throwable).code() + ")";
        } else if (throwable instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }

    /**
     * Called on background threads too.
     */
    public static boolean isNetWork() {
        // Uses the application context, so it works without an Activity; a missing service counts
        // as offline.
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstances().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only an active network that reports itself connected counts; no active network gives
        // false.
        return info != null && info.isConnected();
    }

    /**
     * Plain text of an HTML fragment; "" for null or empty input.
     */
    public static String getTextFromHtml(String html) {
        if (html == null || html.isEmpty()) {
            return "";
        }
        // Html.fromHtml adds line breaks for block tags, which trim strips from both ends.
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * Writes the bitmap as PNG into the app's cache folder; null when that fails.
     */
    public static File saveBitmapFile(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        Context context = MainApplication.getInstances();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used in that case.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // A file already present under the same name is overwritten.
        File file = new File(dir, fileName);
        // try-with-resources closes the stream on success and on failure alike.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
