/*
 * Shows a bottom popup with a close control and two options. Close dismisses it. Each option
 * reports its number, 1 or 2, to the listener set through setDutpi and leaves the popup open, so
 * the caller decides what happens next.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class DiscovertUserTopPPW extends BasePopupWindow implements View.OnClickListener {

    private DiscovertUserTopPPWInter listener;
    public void setDutpi(DiscovertUserTopPPWInter listener) {
        this.listener = listener;
    }
    public DiscovertUserTopPPW(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        init();
    }
    private void init(){
        findViewById(R.id.ppw_more_clean).setOnClickListener(this);
        findViewById(R.id.warn_1).setOnClickListener(this);
        findViewById(R.id.warn_2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ppw_more_clean:
                dismiss();
                break;
            case R.id.warn_1:
                listener.userTop(1);
                break;
            case R.id.warn_2:
                listener.userTop(2);
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popupwindow_discoveryusertop);
    }



    public interface DiscovertUserTopPPWInter{
        void userTop(int position);
    }
}
