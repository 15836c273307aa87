/*
 * Lists the device's videos in a four-column grid and lets the user pick one or record a new one
 * with the camera app. Both ways end in prepare, which shows a blocking popup and runs
 * VideoPrepareAsyncTask to compress the video into the cache folder, save a frame as a cover, and
 * read the length and orientation. The task's onPostExecute closes that popup, kept in vcd, and
 * then opens VideoDetailActivity or shows a failure toast. Reading the gallery and recording each
 * wait for their permission. A denied-at-first request is answered in onRequestPermissionsResult,
 * which resumes the same step once it is granted.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iceteck.silicompressorr.SiliCompressor;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.discovery.SendDiscoveryVadioAdapter;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.SendVidaoBean;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.video.VideoDetailActivity;
import com.zalvovan.turun.video.VideoDetailInfo;
import com.zalvovan.turun.view.VideoCompressDialog;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one video from the device's gallery, or records one. The video is compressed into a copy,
 * its first frame saved as the cover, and the preview (VideoDetailActivity) then leads on to
 * PushVideoActivity.
 */
public class SendDiscoveryVidaoActivity extends BaseActivity implements SendDiscoveryVadioAdapter.SDVAinter {
    /**
     * Request code of the camera intent; onActivityResult acts only on this code.
     */
    private static final int REQUEST_RECORD = 1;
    /**
     * Permission request codes, so onRequestPermissionsResult can tell whether to load the gallery
     * (11) or start recording (12).
     */
    private static final int PERMISSION_GALLERY = 11;
    private static final int PERMISSION_CAMERA = 12;

    private SendDiscoveryVadioAdapter adapter;
    /**
     * Backing list of the grid, handed to the adapter; loadVideos replaces its content on the main
     * thread and then notifies the adapter.
     */
    private List<SendVidaoBean> list = new ArrayList<>();
    /**
     * Target file of the current recording, set by record and read back in onActivityResult so it
     * knows where the camera app wrote the video.
     */
    private File recordFile;
    /**
     * Loading popup shown by prepare and dismissed by the task's onPostExecute.
     */
    private VideoCompressDialog vcd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_senddiscoveryvidao;
    }

    @Override
    public void initView() {
        // The spacer view gets the status bar's height so the layout starts below the translucent
        // bar; the cast requires the spacer's parent to be a RelativeLayout.
        View topview = findViewById(R.id.topview);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();

        RecyclerView rv = findViewById(R.id.send_rv);
        adapter = new SendDiscoveryVadioAdapter(list, this);
        adapter.setSdvAinter(this);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
        findViewById(R.id.send_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The gallery is read only with storage permission; otherwise the answer to the request
        // arrives in onRequestPermissionsResult, which calls loadVideos when granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
        }
    }

    /**
     * Reads the videos of the media store off the main thread, newest first, with their length in
     * seconds.
     */
    private void loadVideos() {
        new Thread() {
            @Override
            public void run() {
                final List<SendVidaoBean> videos = new ArrayList<>();
                // Only the file path (column 0) and the duration in milliseconds (column 1) are
                // read, newest added first.
                Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC");
                // A null cursor leaves videos empty, so the grid is then cleared.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        SendVidaoBean bean = new SendVidaoBean();
                        bean.setPath(cursor.getString(0));
                        // Whole seconds, truncated: 61500 ms becomes 61.
                        bean.setTime((int) (cursor.getLong(1) / 1000));
                        videos.add(bean);
                    }
                    cursor.close();
                }
                // The list is swapped on the main thread because the adapter reads it from there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        list.addAll(videos);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();
    }

    @Override
    public void addVidao() {
        // Called from the adapter. Recording needs the camera permission; without it the request
        // is made and record runs from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            record();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        }
    }

    private void record() {
        // A new, time-stamped file in the app's own Movies folder for each recording.
        recordFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), System.currentTimeMillis() + ".mp4");
        Uri uri = Uri.fromFile(recordFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.zalvovan.turun.fileprovider", recordFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the video into the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_RECORD);
    }

    @Override
    public void showVidao(int position) {
        // Adapter positions run one ahead of list indices, so position 1 opens list entry 0.
        prepare(list.get(position - 1).getPath());
    }

    /**
     * Compresses the video and saves its cover behind the loading popup, then opens the preview.
     */
    private void prepare(String path) {
        // Touches outside cannot close the popup, so it stays until onPostExecute dismisses it.
        vcd = new VideoCompressDialog(this);
        vcd.setAllowDismissWhenTouchOutside(false);
        vcd.showPopupWindow();
        // Arguments: the source video path and the folder for the compressed copy.
        new VideoPrepareAsyncTask(this).execute(path, getCacheDir().getAbsolutePath());
    }

    /**
     * Runs the slow steps off the main thread and returns null on any failure. A non-null result
     * carries the compressed path, the cover path, whole seconds, an orientation flag, and jump
     * set to true.
     */
    class VideoPrepareAsyncTask extends AsyncTask<String, Void, VideoDetailInfo> {
        Context mContext;

        public VideoPrepareAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected VideoDetailInfo doInBackground(String... params) {
            String smallPath;
            try {
                // Returns the path of the compressed copy written into params[1]; a
                // URISyntaxException or a null path ends the task with null.
                smallPath = SiliCompressor.with(mContext).compressVideo(params[0], params[1]);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                return null;
            }
            if (smallPath == null) {
                return null;
            }
            // Metadata is read from the compressed copy, not the source, so cover, length and size
            // match the file that is passed on.
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(smallPath);
                Bitmap bitmap = media.getFrameAtTime();
                // A null frame or a failed write gives a null file, which fails the whole task.
                File cover = AppConstant.saveBitmapFile(bitmap, System.currentTimeMillis() + ".png");
                if (cover == null) {
                    return null;
                }
                VideoDetailInfo info = new VideoDetailInfo();
                info.smallVideoPath = smallPath;
                info.imgPath = cover.getAbsolutePath();
                // Milliseconds to whole seconds; a missing key parses as 0.
                info.time = (int) (parse(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
                long width = parse(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                long height = parse(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                long rotation = parse(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                // A video turned by 90 or 270 degrees shows its height across.
                if (rotation == 90 || rotation == 270) {
                    long w = width;
                    width = height;
                    height = w;
                }
                // 1 for portrait or square, 2 for landscape. A 1920x1080 video with rotation 90
                // becomes 1080 wide and 1920 high after the swap, so or is 1.
                info.or = height >= width ? 1 : 2;
                info.jump = true;
                return info;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            } finally {
                // The retriever is released on every path; an exception from release is only
                // logged, so it cannot replace the result.
                try {
                    media.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private long parse(String value) {
            // Null, as from a missing metadata key, becomes 0; a non-numeric string throws
            // NumberFormatException.
            return value == null ? 0 : Long.parseLong(value);
        }

        @Override
        protected void onPostExecute(VideoDetailInfo info) {
            // Runs on the main thread; the popup closes before success or failure is handled.
            vcd.dismiss();
            if (info == null) {
                T.showShort(mContext, "视频处理失败");
                return;
            }
            VideoDetailActivity.start(mContext, info);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture for a recording started here is processed; a cancelled capture
        // leaves nothing to prepare.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && recordFile != null) {
            prepare(recordFile.getAbsolutePath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, which count as denied. Each request asks
        // for one permission, so only the first result counts.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == PERMISSION_GALLERY) {
            if (granted) {
                loadVideos();
            } else {
                T.showShort(this, "没有读取相册的权限");
            }
        } else if (requestCode == PERMISSION_CAMERA) {
            if (granted) {
                record();
            } else {
                T.showShort(this, "没有使用相机的权限");
            }
        }
    }
}
