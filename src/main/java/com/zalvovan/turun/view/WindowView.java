/*
 * Puts a caller-supplied view into its own floating window through the application's
 * WindowManager. The window is anchored to the bottom and does not take focus. Layout parameters
 * are built once in the constructor. show(true) and show(false) attach and detach the same view,
 * and the isShow flag makes repeated calls with the same value do nothing.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class WindowView {

    private Context context;
    private View view;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private boolean isShow;
    private int width;

    public WindowView(Context context, View view) {
        this.context = context;
        this.view = view;
        this.initView();
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        // The application context is used so that the window service lookup does not depend on an
        // Activity's lifetime.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();

        // 窗口参数
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        //设置悬浮窗的Gravity
        params.gravity = Gravity.BOTTOM;


    }

    public View findViewById(int id) {
        if (view != null) {
            return view.findViewById(id);
        }

        return null;
    }

    public boolean isShow() {
        return isShow;
    }

    public void show(boolean isShow) {
        // This guard prevents adding a view that is already attached or removing one that is not.
        // Either of those would make WindowManager throw.
        if (this.isShow == isShow) {
            return;
        }
        // The flag is updated before the null checks, so it records the requested state even when
        // nothing is added or removed.
        this.isShow = isShow;
        if (this.isShow) {
            if (windowManager != null & view != null) {
                windowManager.addView(view, params);
            }
        } else {
            if (windowManager != null & view != null) {
                windowManager.removeView(view);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }


}
