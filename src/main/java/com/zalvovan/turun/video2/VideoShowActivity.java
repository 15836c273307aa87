/*
 * Reads the VideoDetailInfo2 that start puts under the "VideoDetailInfo2" extra and locks
 * landscape for type 2. It plays the URL, routed through the application's proxy, in a VideoView
 * driven by a stock MediaController. A progress bar covers the wait until the player is prepared.
 * The position survives pause and resume: onPause records it and pauses, and onResume seeks back
 * and starts.
 */
package com.zalvovan.turun.video2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;

/**
 * Plays a feed video full screen with the stock controls. A wide video (type 2) turns the screen
 * sideways.
 */
public class VideoShowActivity extends BaseActivity {
    private VideoView videoView;
    private ProgressBar progressBar;
    /**
     * Playback position saved in onPause and restored in onResume.
     */
    private int currentTime;

    public static void start(Context context, VideoDetailInfo2 info) {
        Intent intent = new Intent(context, VideoShowActivity.class);
        intent.putExtra("VideoDetailInfo2", info);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videoshow;
    }

    @Override
    public void initView() {
        VideoDetailInfo2 info = (VideoDetailInfo2) getIntent().getSerializableExtra("VideoDetailInfo2");
        if (info.type == 2) {
            // Only type 2 changes orientation; any other type keeps the activity's default.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        videoView = findViewById(R.id.videoshow_video);
        progressBar = findViewById(R.id.videoshow_progress);
        findViewById(R.id.videoshow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MediaController mediaController = new MediaController(this);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        // The URL is rewritten by the application's proxy before it is handed to the player.
        videoView.setVideoPath(MainApplication.getInstances().getProxy().getProxyUrl(info.videoPath));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
            }
        });
        videoView.start();
        videoView.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentTime stays 0 until the first onPause, so the first resume seeks to the start.
        videoView.seekTo(currentTime);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read before pausing so that onResume can seek back to this exact millisecond.
        currentTime = videoView.getCurrentPosition();
        videoView.pause();
    }
}
