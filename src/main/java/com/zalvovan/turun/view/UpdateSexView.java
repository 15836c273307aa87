/*
 * A bottom popup with a radio group for sex. Checking man stores 1 and checking woman stores 2 in
 * the sex field, which no method here exposes to callers.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class UpdateSexView extends BasePopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    private RadioButton woman;
    private RadioButton man;
    /**
     * Stays 0 until one of the two buttons is checked. Any other checked id leaves it unchanged.
     */
    private int sex;
    private String TAG = "UpdateSexView";

    public UpdateSexView(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();

    }

    private void bindEvent() {
        RadioGroup radioGroup = findViewById(R.id.rg);
        // The listener sits on the group rather than on the buttons, so any change of the checked
        // button, from any source, updates sex.
        radioGroup.setOnCheckedChangeListener(this);
        woman = findViewById(R.id.popwindow_sex_woman);
        man = findViewById(R.id.popwindow_sex_man);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_update_sex_layout);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.popwindow_sex_man:

                sex = 1;
                break;
            case R.id.popwindow_sex_woman:

                sex = 2;
                break;
        }
    }
}
