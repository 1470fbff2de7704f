/*
 * Drives the android.hardware.Camera API. startPreview() asks for the camera permission and then
 * opens the camera, binding it to the TextureView's surface at once or, if the surface is not
 * ready yet, when onSurfaceTextureAvailable fires. The camera field is the shared state: flash,
 * capture and release do nothing while it is null. takePicture() writes the JPEG bytes to a cache
 * file and hands its absolute path to the picture callback, which must be set beforehand to be
 * heard. release() frees the camera and clears the field, so a later startPreview() can open it
 * again.
 */
package com.bramerel.aslkd.text.f;

import android.Manifest;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.Toast;

import com.bramerel.aslkd.text.util.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The back camera shown on a TextureView; takePicture() saves a JPEG file and reports its path.
 */
public class CameraController implements TextureView.SurfaceTextureListener {

    public interface PictureCallback {
        void onPictureTaken(String path);
    }

    private final Activity activity;
    private final TextureView textureView;
    private Camera camera;
    private PictureCallback pictureCallback;

    public CameraController(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
        // Registering as the surface listener lets the preview attach whenever the surface
        // appears, whether before or after the camera opens.
        textureView.setSurfaceTextureListener(this);
    }

    public void startPreview() {
        PermissionUtils.requestPermissions(activity, this::open, Manifest.permission.CAMERA);
    }

    private void open() {
        // Guards against opening twice, e.g. when startPreview() runs again; a second
        // Camera.open() would fail while this one holds the camera.
        if (camera != null) return;
        try {
            // Camera.open() with no id opens the first back-facing camera.
            camera = Camera.open();
            // If the surface is not ready yet, attaching waits for onSurfaceTextureAvailable.
            if (textureView.isAvailable()) attach(textureView.getSurfaceTexture());
            camera.startPreview();
        } catch (RuntimeException e) {
            camera = null;
            Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void attach(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPictureCallback(PictureCallback callback) {
        this.pictureCallback = callback;
    }

    /**
     * Torch mode keeps the light on continuously. The change is applied only when the device lists
     * that mode, so on a camera without a flash the call does nothing.
     */
    public void setFlashEnabled(boolean enabled) {
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void takePicture() {
        if (camera == null) return;
        // Only the JPEG callback is given; each capture goes to a new cache file named photo_
        // followed by the current time in milliseconds.
        camera.takePicture(null, null, (data, cam) -> {
            File file = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A null buffer still leaves an empty file, and its path is reported like any
                // other.
                if (data != null) out.write(data);
            } catch (IOException e) {
                Toast.makeText(activity, "照片保存失败", Toast.LENGTH_SHORT).show();
                // On a write failure the picture callback is not called.
                return;
            }
            if (pictureCallback != null) pictureCallback.onPictureTaken(file.getAbsolutePath());
        });
    }

    public void release() {
        if (camera != null) {
            // Preview stops before release; clearing the field turns later flash and capture calls
            // into no-ops and lets open() start afresh.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Covers the case where the camera opened before the surface existed.
        if (camera != null) attach(texture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
