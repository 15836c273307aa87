/*
 * Shows a bottom popup that slides in and out over 200 ms, with a close control and two actions.
 * Close dismisses it. The two actions call more with 1 or 2 on the listener set through setDmpi
 * and leave the popup showing, so the caller must dismiss it.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class DiscoveryMorePPW extends BasePopupWindow implements View.OnClickListener {
    private DiscoveryMorePPWInter listener;
    public void setDmpi(DiscoveryMorePPWInter listener) {
        this.listener = listener;
    }

    public DiscoveryMorePPW(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        init();
    }

    private void init(){
        findViewById(R.id.ppw_more_clean).setOnClickListener(this);
        findViewById(R.id.ppw_more_jubao).setOnClickListener(this);
        findViewById(R.id.ppw_more_pb).setOnClickListener(this);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popupwindow_discovertmore);
    }
    @Override
    protected Animation onCreateShowAnimation() {
        // Slides from offset 1 to 0 when shown; the dismiss animation reverses it.
        return getTranslateVerticalAnimation(1F , 0F ,200);
    }
    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0F , 1F , 200);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ppw_more_clean:
                dismiss();
                 break;
            case R.id.ppw_more_jubao:
                listener.more(1);
                break;
            case R.id.ppw_more_pb:
                listener.more(2);
                break;
        }
    }


    public interface DiscoveryMorePPWInter{
        void more(int position);
    }

}
