// Stand-in for com.bigkoo.pickerview (Android-PickerView), which no package registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * Called on confirm with the chosen position of each level (unused levels are 0).
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
