/*
 * A bottom-anchored BasePopupWindow whose content is dialog_keyedit. It slides in vertically from
 * 1 to 0 over 500 ms and slides back out from 0 to 1 on dismiss.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class KeyEditDialog extends BasePopupWindow {

    public KeyEditDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM); //设置动画展示方向
    }


    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.dialog_keyedit);
    }
    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }
}
