/*
 * Reports play and pause calls made through this view to one optional listener, each report
 * following the VideoView call it belongs to.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells a listener when playback is started or paused.
 */
public class VideoPlayer extends VideoView {
    private onStatueListener statueListener;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One listener at a time; passing null stops the reports.
     */
    public void setOnStatueListener(onStatueListener statueListener) {
        this.statueListener = statueListener;
    }

    @Override
    public void start() {
        // The listener hears only after VideoView's own start has run, on the calling thread.
        super.start();
        if (statueListener != null) {
            statueListener.onStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (statueListener != null) {
            statueListener.onPause();
        }
    }

    public interface onStatueListener {
        void onStart();

        void onPause();
    }
}
