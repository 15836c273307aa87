/*
 * Wraps a TextureView in this FrameLayout and drives one Camera1Control. startPreview checks the
 * camera permission, then opens the camera for the current display rotation. The preview starts
 * either at once, when the texture already exists, or later in onSurfaceTextureAvailable. flag is
 * the state the two paths share. When the surface is destroyed, the camera is closed and flag is
 * cleared, so showing the preview again needs another startPreview call.
 */
package com.zalvovan.turun.facecamera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Camera preview: a TextureView filling this view, fed by Camera1Control. isFlag() tells whether the
 * camera could be opened (permission granted and a camera present).
 */
public class MyTextureView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private TextureView textureView;
    /**
     * One control is created with the view and holds the open camera between calls.
     */
    private Camera1Control cameraControl = new Camera1Control();
    /**
     * flag is true only after open succeeds, and becomes false again on stopPreview.
     * onSurfaceTextureAvailable checks it, so a texture that appears before startPreview starts
     * nothing.
     */
    private boolean flag;

    public MyTextureView(Context context) {
        this(context, null);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Opens the camera; the preview starts now if the texture is ready, else once it becomes available.
     */
    public void startPreview() {
        // Without the camera permission, the method returns before touching the camera, and flag
        // stays false so the texture callback does nothing either.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            return;
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // open returns true at once if the camera is already open, so calling startPreview twice
        // keeps flag true without opening the camera again.
        flag = cameraControl.open(wm.getDefaultDisplay().getRotation());
        // If the texture does not exist yet, onSurfaceTextureAvailable starts the preview later.
        // Camera1Control ignores a second start while it is already previewing, so if both paths
        // run, only the first one takes effect.
        if (flag && textureView.isAvailable()) {
            cameraControl.startPreview(textureView.getSurfaceTexture());
        }
    }

    public void stopPreview() {
        cameraControl.close();
        flag = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (flag) {
            cameraControl.startPreview(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells TextureView to release the SurfaceTexture itself. The camera is
        // closed first, so it no longer draws into a texture that is about to go away.
        stopPreview();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
