/*
 * Supplies ShapeImageView with a rounded-rectangle outline by overriding buildShape. The outline
 * covers the full width and height, with corners of cornerRadiusDp converted to pixels. A subclass
 * can change the radius by overriding cornerRadiusDp alone.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * ImageView with rounded corners (store pictures).
 */
public class OvalImageView extends ShapeImageView {

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Corner radius in dp.
     */
    protected float cornerRadiusDp() {
        return 6;
    }

    @Override
    protected void buildShape(Path path, int width, int height) {
        // Converts dp to px through the display density: 6 dp at density 3 gives an 18 px radius.
        float radius = cornerRadiusDp() * getResources().getDisplayMetrics().density;
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
    }
}
