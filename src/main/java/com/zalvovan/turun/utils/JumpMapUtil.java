/*
 * Builds a route deep link for one of three map apps from the destination map and opens it in that
 * app only. checkInstalledPackage tells whether an app is present; the invoke methods assume it
 * is, since an intent tied to a missing package finds no activity and startActivity throws.
 */
package com.zalvovan.turun.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Map;

/**
 * Opens a route to a destination in the Baidu, Amap or Tencent map app. The map holds the
 * destination's GCJ-02 latitude/longitude (double) under gd_lat/gd_lng and its name under
 * destination.
 */
public class JumpMapUtil {
    private static JumpMapUtil jumpMapUtil;

    public final String gd_lat = "gd_lat";
    public final String gd_lng = "gd_lng";
    public final String destination = "destination";

    public final String baiduMapPackageName = "com.baidu.BaiduMap";
    public final String gaoDeMapPackageName = "com.autonavi.minimap";
    public final String txMapPackageName = "com.tencent.map";

    private JumpMapUtil() {
    }

    public static synchronized JumpMapUtil getJumpMapUtil() {
        if (jumpMapUtil == null) {
            jumpMapUtil = new JumpMapUtil();
        }
        return jumpMapUtil;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package not installed, which maps to
     * false.
     */
    public boolean checkInstalledPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void invokeBaiDuMap(Context context, Map<String, Object> map) {
        // The name is URI-encoded because it may hold spaces, Chinese text or characters such as &
        // and | that would split the query; coord_type tells Baidu the coordinates are GCJ-02.
        String uri = "baidumap://map/direction?destination=latlng:" + map.get(gd_lat) + "," + map.get(gd_lng)
                + "|name:" + Uri.encode(String.valueOf(map.get(destination)))
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName();
        start(context, uri, baiduMapPackageName);
    }

    public void invokeAuToNaveMap(Context context, Map<String, Object> map) {
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + map.get(gd_lat) + "&dlon=" + map.get(gd_lng)
                + "&dname=" + Uri.encode(String.valueOf(map.get(destination))) + "&dev=0&t=0";
        start(context, uri, gaoDeMapPackageName);
    }

    public void invokeQQMap(Context context, Map<String, Object> map) {
        // The route starts at the user's current position, labelled "我的位置".
        String uri = "qqmap://map/routeplan?type=drive&from=" + Uri.encode("我的位置") + "&fromcoord=CurrentLocation"
                + "&to=" + Uri.encode(String.valueOf(map.get(destination)))
                + "&tocoord=" + map.get(gd_lat) + "," + map.get(gd_lng)
                + "&referer=" + context.getPackageName();
        start(context, uri, txMapPackageName);
    }

    private void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
