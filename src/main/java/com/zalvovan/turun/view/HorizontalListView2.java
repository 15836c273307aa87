package com.zalvovan.turun.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal list of the pay popups, whose item views handle their own taps.
 */
public class HorizontalListView2 extends HorizontalListView {

    public HorizontalListView2(Context context) {
        super(context);
    }

    public HorizontalListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
