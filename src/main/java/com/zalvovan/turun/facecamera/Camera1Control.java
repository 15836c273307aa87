package com.zalvovan.turun.facecamera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.Surface;

import java.io.IOException;

/**
 * Opens the front camera (the first camera when there is no front one) through android.hardware.Camera
 * and shows its preview on a SurfaceTexture.
 */
public class Camera1Control {
    private Camera camera;
    private int cameraId;
    private boolean previewing;

    /**
     * Opens the camera and turns its picture upright for the given display rotation (Surface.ROTATION_*).
     * Returns false when there is no camera or it can't be opened (no permission, in use).
     */
    public boolean open(int displayRotation) {
        if (camera != null) {
            return true;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return false;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        cameraId = 0;
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
            return false;
        }
        if (camera == null) {
            return false;
        }
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        return true;
    }

    public boolean isOpened() {
        return camera != null;
    }

    /**
     * Starts the preview on the texture; does nothing while the camera isn't open.
     */
    public void startPreview(SurfaceTexture texture) {
        if (camera == null || previewing) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void close() {
        if (camera == null) {
            return;
        }
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
        camera.release();
        camera = null;
    }
}
