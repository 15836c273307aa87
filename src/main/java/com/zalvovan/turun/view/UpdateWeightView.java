/*
 * A popup that only inflates the weight layout, with no gravity, listeners or data handling of its
 * own.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.View;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdateWeightView extends BasePopupWindow {
    public UpdateWeightView(Context context) {
        super(context);

    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.popwindow_update_weight_layout);
    }
}
