/*
 * Adds no code of its own: each of the three constructors passes straight to the matching
 * ShapeImageView constructor, so all drawing is inherited unchanged.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round ImageView (coach and teacher avatars).
 */
public class CircleImageView extends ShapeImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
