/*
 * Passes each of its three constructors straight to OvalImageView and changes only the value
 * cornerRadiusDp returns, 10, leaving how that value is drawn to the parent class.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner picture with larger rounded corners.
 */
public class OvalImageView1 extends OvalImageView {

    public OvalImageView1(Context context) {
        super(context);
    }

    public OvalImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float cornerRadiusDp() {
        return 10;
    }
}
