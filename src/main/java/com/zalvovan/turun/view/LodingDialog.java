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
        // With a single value, the rotation goes from the current angle to 360. No repeat is set,
        // and it starts here, before the dialog is shown, so it turns only once.
        objectAnimator = ObjectAnimator.ofFloat(img, "rotation", 360);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        // Must come before setContentView, or the window rejects the feature.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
