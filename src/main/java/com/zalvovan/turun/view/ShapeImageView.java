/*
 * Clips an image to a shape by drawing the image into an offscreen layer and then erasing
 * everything outside the shape path. The path is rebuilt through buildShape on every size change,
 * so subclasses only supply the outline; the default outline is a circle.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside a shape (a circle here); everything outside the shape stays
 * transparent. Subclasses give other shapes through buildShape.
 */
public class ShapeImageView extends AppCompatImageView {

    private final Path shapePath = new Path();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DST_OUT erases destination pixels wherever maskPaint draws.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Adds the visible area for a view of the given size to path.
     */
    protected void buildShape(Path path, int width, int height) {
        // Circle centred in the view with radius half the shorter side: a 200x100 view gives
        // centre (100,50) and radius 50.
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shapePath.reset();
        buildShape(shapePath, w, h);
        // Inverting the fill makes the path cover everything outside the shape, which is the area
        // the mask erases.
        shapePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer keeps the erase confined to the image's own pixels instead of
        // punching through whatever is drawn beneath the view.
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(shapePath, maskPaint);
        canvas.restoreToCount(count);
    }
}
