/*
 * A popup from the BasePopupWindow library that is centred in its parent. Its content view is
 * created from the dialog_videocompress layout when the base class asks for it through
 * onCreateContentView.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class VideoCompressDialog extends BasePopupWindow {

    public VideoCompressDialog(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);

    }

    public VideoCompressDialog(Context context, int width, int height) {
        super(context, width, height);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_videocompress);
    }
}
