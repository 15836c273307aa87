/*
 * Shows a title-less dialog with three map-app rows, each with an icon loaded through Glide.
 * Tapping a row asks JumpMapUtil whether that app's package is installed and, if it is, passes the
 * stored map to the matching JumpMapUtil invoke method. The map is read only when a row is
 * clicked, so setMap may be called after construction or even after show.
 */
package com.zalvovan.turun.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.utils.CornerTransform;
import com.zalvovan.turun.utils.JumpMapUtil;
import com.zalvovan.turun.utils.T;

import java.util.HashMap;
import java.util.Map;

public class JumpMapDialog extends Dialog implements View.OnClickListener {
/*
* 跳转地图的dialog
* */

    private Context context;
    /**
     * Starts as an empty map, so a click before setMap passes an empty map on. setMap swaps in the
     * caller's reference rather than copying its entries.
     */
    private Map<String, Object> map = new HashMap<>();

    public JumpMapDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.dialog_jumpmap, null);
        RelativeLayout baidu = view.findViewById(R.id.jumpmap_baidu);
        RelativeLayout gaode = view.findViewById(R.id.jumpmap_gaode);
        RelativeLayout tengxun = view.findViewById(R.id.jumpmap_tengxun);
        ImageView baiduimg = view.findViewById(R.id.jumpmap_baidu_icon);
        ImageView gaodeimg = view.findViewById(R.id.jumpmap_gaode_icon);
        ImageView tengxunimg = view.findViewById(R.id.jumpmap_tengxun_icon);
        // One transformation instance, built with a 1 dp radius argument, is shared by all three
        // icon requests.
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 1));
        transformation.setExceptCorner(false, false, false, false);
        // skipMemoryCache(true) keeps Glide from reusing a bitmap from its memory cache. The error
        // drawable is the same resource, so the icon still appears if the transformed load fails.
        Glide.with(context).load(R.drawable.map_baidu).error(R.drawable.map_baidu)
                .skipMemoryCache(true).transform(transformation).into(baiduimg);
        Glide.with(context).load(R.drawable.map_gaode).error(R.drawable.map_gaode)
                .skipMemoryCache(true).transform(transformation).into(gaodeimg);
        Glide.with(context).load(R.drawable.map_tengxun).error(R.drawable.map_tengxun)
                .skipMemoryCache(true).transform(transformation).into(tengxunimg);
        baidu.setOnClickListener(this);
        gaode.setOnClickListener(this);
        tengxun.setOnClickListener(this);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    /**
     * Converts dp to whole pixels by adding 0.5 before truncating. At density 3.0, 1 dp gives 1 ×
     * 3.0 + 0.5 = 3.5, truncated to 3. At density 1.5 it gives 2.0, which becomes 2.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Each case checks its own package name first. When the package is missing, T.showShort
        // gets the not-installed message and the method returns before any invoke call. The dialog
        // never dismisses itself here, so it stays open after both a jump and a failed check.
        switch (v.getId()) {
            case R.id.jumpmap_baidu:
                boolean baidubolean = JumpMapUtil.getJumpMapUtil().checkInstalledPackage(context, JumpMapUtil.getJumpMapUtil().baiduMapPackageName);
                if (baidubolean == false) {
                    T.showShort(context, "系统没有安装该应用，请先安装或重新选择");
                    return;
                }
                JumpMapUtil.getJumpMapUtil().invokeBaiDuMap(context, map);
                break;
            case R.id.jumpmap_gaode:
                boolean gaodebolean = JumpMapUtil.getJumpMapUtil().checkInstalledPackage(context, JumpMapUtil.getJumpMapUtil().gaoDeMapPackageName);
                if (gaodebolean == false) {
                    T.showShort(context, "系统没有安装该应用，请先安装或重新选择");
                    return;
                }
                JumpMapUtil.getJumpMapUtil().invokeAuToNaveMap(context, map);
                break;
            case R.id.jumpmap_tengxun:
                boolean tengxunbolean = JumpMapUtil.getJumpMapUtil().checkInstalledPackage(context, JumpMapUtil.getJumpMapUtil().txMapPackageName);
                if (tengxunbolean == false) {
                    T.showShort(context, "系统没有安装该应用，请先安装或重新选择");
                    return;
                }
                JumpMapUtil.getJumpMapUtil().invokeQQMap(context, map);
                break;
        }
    }
}
