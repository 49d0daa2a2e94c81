/*
 * Opens the camera in onResume and releases it in onPause, attaches the preview to the layout's
 * SurfaceView once its surface exists, and receives every preview frame in onPreviewFrame. Each
 * frame's centred square goes to the ZXing QRCodeReader through a HybridBinarizer. A successful
 * decode returns RESULT_OK and finishes, while a failed one resets the reader and waits for the
 * next frame.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qx.pc.R;
import com.zxing.luminance.CroppedLuminanceSource;

import java.io.IOException;

/**
 * Scans QR codes from the camera's preview: the centred square of each frame is decoded, and the
 * first text found goes back as the "result" extra.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Held from onResume to onPause and null otherwise, which both onPause and surfaceCreated
     * check.
     */
    private Camera camera;
    private SurfaceHolder holder;
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        // The preview starts here without a display; surfaceCreated attaches the surface when it
        // exists and starts the preview again.
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before the camera is stopped and released, so no frame is
            // delivered for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Example: a 640x480 preview gives side 480 and offsets (80, 0), so the crop is the
        // centred 480x480 square.
        int side = Math.min(size.width, size.height);
        CroppedLuminanceSource source = new CroppedLuminanceSource(data, size.width, size.height,
                (size.width - side) / 2, (size.height - side) / 2, side, side);
        try {
            // Only QR codes are read; a frame without one throws a ReaderException, which the
            // catch below handles.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (ReaderException e) {
            // No code in this frame: keep scanning.
            reader.reset();
        }
    }
}
