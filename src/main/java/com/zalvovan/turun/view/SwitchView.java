/*
 * Draws a pill-shaped track whose colour shows the state, with a white round thumb at the left end
 * when off or the right end when on. A finger lift, or any performClick, flips the state, redraws,
 * and then calls the listener's method for the new side.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvovan.turun.R;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap flips it and tells the
 * OnStateChangedListener which way it went.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 44x24 dp, for example 88x48 px at density 2; resolveSize lets an exact
        // or smaller parent size win.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float r = h / 2;
        track.set(0, 0, w, h);
        paint.setColor(getResources().getColor(opened ? R.color.main_color : R.color.textcolorc));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(getResources().getColor(R.color.white));
        // The thumb is inset by a twelfth of the height: at h=48, r=24, the thumb has radius 20
        // and its centre x is 24 when off or w-24 when on.
        float inset = h / 12;
        canvas.drawCircle(opened ? w - r : r, r, r - inset, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Only the lift toggles; returning true on the down event keeps the rest of the gesture
        // coming here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so listeners read the new state; calling
        // performClick directly toggles as well, enabled or not.
        opened = !opened;
        invalidate();
        if (listener != null) {
            if (opened) {
                listener.toggleToOn(this);
            } else {
                listener.toggleToOff(this);
            }
        }
        return super.performClick();
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
