package com.zalvovan.turun.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.ui.discovery.activity.PushVideoActivity;

import java.io.File;

/**
 * Plays a picked video in a loop. While picking (info.jump) it offers "下一步", which goes on to
 * PushVideoActivity; leaving without it drops the prepared copy and cover.
 */
public class VideoDetailActivity extends BaseActivity {
    private VideoView videoView;
    private VideoDetailInfo info;
    /**
     * Set once the info was handed to PushVideoActivity, which then owns its files.
     */
    private boolean pushed = false;

    public static void start(Context context, VideoDetailInfo info) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("VideoDetailInfo", info);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_videodetail;
    }

    @Override
    public void initView() {
        info = (VideoDetailInfo) getIntent().getSerializableExtra("VideoDetailInfo");
        videoView = findViewById(R.id.videodetail_video);
        View next = findViewById(R.id.videodetail_next);
        next.setVisibility(info.jump ? View.VISIBLE : View.GONE);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushed = true;
                Intent intent = new Intent(VideoDetailActivity.this, PushVideoActivity.class);
                intent.putExtra("VideoDetailInfo", info);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.videodetail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setVideoPath(info.smallVideoPath);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A re-creation (configuration change) is not leaving: the new instance plays the same files.
        if (info.jump && !pushed && !isChangingConfigurations()) {
            new File(info.smallVideoPath).delete();
            new File(info.imgPath).delete();
        }
    }
}
