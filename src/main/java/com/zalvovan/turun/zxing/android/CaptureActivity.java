/*
 * Scans a QR code with the android.hardware.Camera API. The camera is opened on resume and
 * released on pause, and preview starts only once both the camera and the SurfaceView's surface
 * exist. Each preview frame is handed to a background HandlerThread for ZXing decoding, at most
 * one frame at a time. The first text decoded is passed back to the UI thread and placed in the
 * result intent, and the activity finishes.
 */
package com.zalvovan.turun.zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.utils.T;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * QR scanner: shows the camera preview and decodes its frames; the first code read is returned with
 * RESULT_OK under "codedContent".
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String DECODED_CONTENT_KEY = "codedContent";

    private SurfaceHolder surfaceHolder;
    /**
     * Whichever of openCamera and surfaceCreated runs second starts the preview, since each checks
     * for the other's half.
     */
    private boolean hasSurface;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private MultiFormatReader reader;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    // a frame is being decoded; frames arriving meanwhile are dropped
    private volatile boolean decoding;
    /**
     * Set once, on the UI thread, when a result is returned; afterwards frames are ignored and
     * returnResult does nothing.
     */
    private boolean done;

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        SurfaceView preview = findViewById(R.id.capture_preview);
        surfaceHolder = preview.getHolder();
        surfaceHolder.addCallback(this);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the reader to QR codes and UTF-8 text means other barcode types are never
        // reported.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread on each resume, because onPause quits the previous one and a quit
        // looper cannot be restarted.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Cleared here since a frame posted just before pause may have been dropped when its
        // thread quit, leaving the flag stuck true.
        decoding = false;
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        decodeThread.quit();
        super.onPause();
    }

    private void openCamera() {
        try {
            // Camera.open throws when the camera is unavailable; both that and a null return end
            // the screen with a toast.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            T.showShort(this, "无法打开相机");
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // Read back after any focus change so the stored size matches the frames the callback will
        // deliver; for example, 640x480 gives a 307200-byte luminance plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // the activity is portrait, the sensor landscape
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is detached before release so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Preview frames come in NV21; its first width*height bytes are the luminance plane ZXing reads.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The flag is checked and set on the callback thread and cleared on the decode thread,
        // hence volatile; after a result every frame is dropped.
        if (decoding || done) {
            return;
        }
        decoding = true;
        final int width = previewWidth;
        final int height = previewHeight;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                            0, 0, width, height, false);
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException e) {
                    // no code in this frame
                } finally {
                    // reset runs whether decoding succeeded or threw, so no state from this frame
                    // carries into the next one.
                    reader.reset();
                }
                if (result != null) {
                    final String text = result.getText();
                    // decoding stays true on success, so no further frame is decoded while the
                    // result travels to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            returnResult(text);
                        }
                    });
                } else {
                    decoding = false;
                }
            }
        });
    }

    private void returnResult(String content) {
        // Returns only the first result even if called again.
        if (done) {
            return;
        }
        done = true;
        Intent intent = new Intent();
        intent.putExtra(DECODED_CONTENT_KEY, content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
