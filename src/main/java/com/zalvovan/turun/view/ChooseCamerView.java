/*
 * Centered popup offering a shooting entry and an album entry; each tap forwards to the registered
 * CCVInter callback and then dismisses the popup. Callers must call setCcvInter before the popup
 * is clicked, since onClick invokes the callback without a null check.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class ChooseCamerView extends BasePopupWindow implements View.OnClickListener {


    private CCVInter ccvInter;
    private Context mContext;

    public void setCcvInter(CCVInter ccvInter) {
        this.ccvInter = ccvInter;
    }

    /**
     * Callback pair for the two entries: onClick maps shooting_content to jumpZP and
     * select_from_the_album_content to jumpSP.
     */
    public interface CCVInter{
        void jumpSP();
        void jumpZP();
    }

    public ChooseCamerView(Context context) {
        super(context);
        this.mContext = context;
        setPopupGravity(Gravity.CENTER);
        bindEvent();
    }

    private void bindEvent() {
        findViewById(R.id.shooting_content).setOnClickListener(this);
        findViewById(R.id.select_from_the_album_content).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_choose_camer_layout);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shooting_content:
                ccvInter.jumpZP();
                dismiss();
                break;
            case R.id.select_from_the_album_content:
                ccvInter.jumpSP();
                dismiss();
                break;
        }
    }
}
