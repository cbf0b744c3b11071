/*
 * Runs the camera preview on a SurfaceView and tries to decode a QR code from each preview frame,
 * moving to the result screen on the first success. The camera is opened in onResume and released
 * in onPause. The surface callbacks arrive on their own schedule, so hasSurface and the camera
 * null check let whichever of the two comes second start the preview. On a successful decode the
 * camera is released before the next activity starts, so no further frames are handled.
 */
package com.norvalio.tool.ui.zxing.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvalio.tool.R;
import com.norvalio.tool.model.utils.Constants;
import com.norvalio.tool.model.utils.ToastUtil;
import com.norvalio.tool.ui.activity.ContentActivity;
import com.norvalio.tool.ui.base.BasePureActivity;

import java.io.IOException;

/**
 * 扫一扫：打开相机预览，从每一帧(NV21)的亮度数据里识别二维码，
 * 识别成功后打开扫码收款页面(ContentActivity key 33，内容放在 "scan_code")并关闭自己。
 */
public class CaptureActivity extends BasePureActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "CaptureActivity";

    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Set and cleared by the surface callbacks; it tells openCamera whether the preview can start
     * right away.
     */
    private boolean hasSurface = false;
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private QRCodeReader reader = new QRCodeReader();

    @Override
    public int getRootViewId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initUI() {
        surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // releaseCamera does nothing when the camera is already null, so calling it again after
        // onPause has no effect.
        releaseCamera();
        super.onDestroy();
    }

    private void openCamera() {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // 相机被占用或没有相机
            Log.e(TAG, "open camera failed", e);
            ToastUtil.showToast(getResources().getString(R.string.capture_camera_error));
            finish();
            return;
        }
        // 竖屏显示
        camera.setDisplayOrientation(90);
        // Frames go to onPreviewFrame until releaseCamera clears this callback.
        camera.setPreviewCallback(this);
        if (hasSurface) {
            // If the surface does not exist yet, surfaceCreated starts the preview later.
            startPreview(surfaceView.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame is delivered for a camera that
            // is being released.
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
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 预览尺寸用相机参数里的，不跟着 surface 变
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // A frame queued before the release can still arrive; once the camera is null it is
        // dropped.
        if (camera == null || data == null) {
            return;
        }
        // Setting the display orientation does not rotate the frame data, so decoding uses the
        // unrotated preview width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            onDecoded(text);
        }
    }

    /**
     * NV21 的前 width*height 个字节是亮度，直接交给 zxing 识别整帧
     *
     * @return 二维码内容，识别不出来时返回 null
     */
    private String decode(byte[] data, int width, int height) {
        // The crop covers the whole frame; for 640×480, the first 307200 bytes are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return reader.decode(bitmap).getText();
        } catch (ReaderException e) {
            // 这一帧里没有二维码，等下一帧
            return null;
        } finally {
            // Runs after both success and failure, so no reader state carries over to the next
            // frame.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        // Releasing first stops further frames from decoding and starting a second result screen.
        releaseCamera();
        startActivity(new Intent(this, ContentActivity.class)
                .putExtra("key_fragment", Constants.SCAN_SETTING)
                .putExtra("scan_code", text));
        finish();
    }
}
