/*
 * A BasePopupWindow that slides vertically, in from 1 to 0 when shown and out from 0 to 1 when
 * dismissed, each over 200 ms.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import razerdp.basepopup.BasePopupWindow;

public class ShopDialog extends BasePopupWindow {


    private Context context;

    public ShopDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateContentView() {
        return null;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 200);

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);

    }
}
