/*
 * A title-less loading dialog that spins the image in dialog_loding while it is on screen. The
 * constructor calls init once to build the view and the rotation animator. onStart and dismiss
 * then start and stop that animator around each show.
 */
package com.zalvovan.turun.view;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zalvovan.turun.R;

public class LodingDialog extends Dialog {
    private Context context;

    public LodingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    ObjectAnimator objectAnimator;

    public void init() {
        View view = View.inflate(context, R.layout.dialog_loding, null);
        ImageView img = view.findViewById(R.id.img);
        // The rotation goes from 0 to 360 and repeats while the dialog is shown: onStart starts it
        // on every show and dismiss cancels it.
        objectAnimator = ObjectAnimator.ofFloat(img, "rotation", 0f, 360f);
        // Each full turn lasts 500 ms.
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isStarted check keeps a running animator from being restarted if onStart runs again.
        // After dismiss cancels it, isStarted is false, so the next show starts it from 0 again.
        if (!objectAnimator.isStarted()) {
            objectAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        // The animator is cancelled before super.dismiss so the endless rotation stops together
        // with the dialog.
        objectAnimator.cancel();
        super.dismiss();
    }
}
