package com.zalvovan.turun.video2.listener;

/**
 * Taps and states of BDVideoView2's controls.
 */
public interface OnVideoControlListener2 {
    /**
     * The retry button after a playback error; errorStatus is the MediaPlayer error code.
     */
    void onRetry(int errorStatus);

    void onFullScreen();

    void onBack();

    /**
     * Playback reached the end.
     */
    void end();
}
