/*
 * Shows a bottom popup with a close control and six options, sliding in and out over 200 ms.
 * Tapping option warn_N calls warn(N) on the listener set through setDwpi, with N from 1 to 6, and
 * leaves the popup showing. The close control only dismisses it.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.zalvovan.turun.R;

import razerdp.basepopup.BasePopupWindow;

public class DiscoveryWarnPPW extends BasePopupWindow implements View.OnClickListener {

    private DiscoveryWarnPPWInter listener;
    public void setDwpi(DiscoveryWarnPPWInter listener) {
        this.listener = listener;
    }
    public DiscoveryWarnPPW(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        init();
    }
    private void init(){
        // Each of these views must exist in the inflated layout, because the result of
        // findViewById is used without a null check.
        findViewById(R.id.ppw_warn_clean).setOnClickListener(this);
        findViewById(R.id.warn_1).setOnClickListener(this);
        findViewById(R.id.warn_2).setOnClickListener(this);
        findViewById(R.id.warn_3).setOnClickListener(this);
        findViewById(R.id.warn_4).setOnClickListener(this);
        findViewById(R.id.warn_5).setOnClickListener(this);
        findViewById(R.id.warn_6).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number sent to the listener is fixed by which view was tapped, not by its place on
        // screen; setDwpi must come before any option tap.
        switch (v.getId()){
            case R.id.ppw_warn_clean:
                dismiss();
                break;
            case R.id.warn_1:
                listener.warn(1);
                break;
            case R.id.warn_2:
                listener.warn(2);
                break;
            case R.id.warn_3:
                listener.warn(3);
                break;
            case R.id.warn_4:
                listener.warn(4);
                break;
            case R.id.warn_5:
                listener.warn(5);
                break;
            case R.id.warn_6:
                listener.warn(6);
                break;

        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popupwindow_discoverywarn);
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

    /**
     * The int received is the option number, 1 to 6, not a list position.
     */
    public interface DiscoveryWarnPPWInter{
        void warn(int position);
    }
}
