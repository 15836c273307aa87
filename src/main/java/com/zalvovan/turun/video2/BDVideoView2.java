/*
 * Wraps a VideoView in an inflated layout and turns the player's callbacks into calls on two
 * optional listeners. Completion notifies both BDVinter and OnVideoControlListener2. An error
 * shows the retry view and remembers the error code. Taps on retry or full screen go only to the
 * control listener. The MediaPlayer handed to onPrepared is kept so setV can change the running
 * player's volume; until then the stored percent is applied when preparation finishes. Each
 * callback checks its listener for null when it fires, so listeners can be set at any point.
 */
package com.zalvovan.turun.video2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.video2.listener.OnVideoControlListener2;

/**
 * Inline feed player on a VideoView, with a full-screen button and a retry button that shows after
 * a playback error.
 */
public class BDVideoView2 extends FrameLayout {
    private VideoView videoView;
    private View retry;
    private BDVinter bdVinter;
    private OnVideoControlListener2 controlListener;
    /**
     * Playback volume in percent; 0 plays muted.
     */
    private int volume = 100;
    /**
     * Last MediaPlayer "what" code from onError, handed to onRetry when the retry view is tapped.
     */
    private int errorStatus;
    /**
     * Player captured in onPrepared; it is null until the first preparation, and setV uses it to
     * change the volume while playing.
     */
    private MediaPlayer mediaPlayer;

    public BDVideoView2(Context context) {
        this(context, null);
    }

    public BDVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_bdvideoview2, this, true);
        videoView = findViewById(R.id.bdvideo_video);
        retry = findViewById(R.id.bdvideo_retry);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Turns the percent into the 0..1 gain that setVolume expects: the default 100
                // becomes 1.0 and 50 becomes 0.5.
                mp.setVolume(volume / 100f, volume / 100f);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (bdVinter != null) {
                    bdVinter.end();
                }
                if (controlListener != null) {
                    controlListener.end();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                errorStatus = what;
                retry.setVisibility(View.VISIBLE);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called for it.
                return true;
            }
        });
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the listener is told, so a restart begins with the view gone; a
                // new error shows it again.
                retry.setVisibility(View.GONE);
                if (controlListener != null) {
                    controlListener.onRetry(errorStatus);
                }
            }
        });
        findViewById(R.id.bdvideo_fullscreen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onFullScreen();
                }
            }
        });
    }

    /**
     * Sets the volume in percent, 0 for muted.
     */
    public void setV(int v) {
        this.volume = v;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(v / 100f, v / 100f);
            } catch (IllegalStateException ignored) {
                // the player was already released; the next prepare applies the volume
            }
        }
    }

    public void setBdVinter(BDVinter bdVinter) {
        this.bdVinter = bdVinter;
    }

    public void setOnVideoControlListener(OnVideoControlListener2 controlListener) {
        this.controlListener = controlListener;
    }

    public interface BDVinter {
        void end();
    }
}
