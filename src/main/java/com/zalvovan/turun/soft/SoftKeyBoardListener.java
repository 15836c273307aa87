/*
 * Reports the soft keyboard opening and closing by watching the visible height of the activity's
 * window. A global-layout listener is registered on the decor view in the constructor. The first
 * layout only records the height. After that, a drop of more than 200 pixels reports keyBoardShow,
 * a rise of more than 200 reports keyBoardHide, and each report moves the recorded height to the
 * new value. The listener can be set or replaced at any time, and changes that happen while it is
 * null still move the recorded height.
 */
package com.zalvovan.turun.soft;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing, seen as a change of the window's visible height.
 */
public class SoftKeyBoardListener {
    /**
     * The threshold is in pixels, because getWindowVisibleDisplayFrame works in pixels. A change
     * of 200 or less is ignored and leaves the recorded height as it was.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no height has been recorded yet, so the first layout sets the
                // starting height and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: the recorded height is 1920 and the keyboard cuts the visible height to
                // 1100. The drop is 820, which is more than 200, so keyBoardShow(820) is called
                // and 1100 is recorded. Closing the keyboard later gives 1920 - 1100 = 820, so
                // keyBoardHide(820) is called.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // The recorded height moves even when no listener is set, so later show and
                    // hide reports still come in pairs.
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
