/*
 * Scans QR codes from the camera preview and returns the decoded text to the caller. The camera is
 * opened in onResume and released in onPause, while the surface callbacks record whether a drawing
 * surface exists. Preview starts from whichever of the two arrives last, because it needs both.
 * Frames are taken one at a time: each frame that cannot be decoded re-arms the one-shot callback,
 * and the first successful decode sets the result and finishes the activity.
 */
package com.welderia.bizshop.activity.home;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welderia.bizshop.R;
import com.welderia.bizshop.base.BaseActivity;
import com.welderia.bizshop.widget.MyToolBar;

import java.io.IOException;

/**
 * 扫一扫：相机预览，逐帧识别二维码，识别成功后以 "codedContent" 返回内容（RESULT_OK）；返回键取消。
 * HomeFragment 和 SendMoneyActivity 以请求码 4 打开本页。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Obtained once in onCreate and reused by every startPreview call, including after each
     * resume.
     */
    private SurfaceHolder holder;
    private Camera camera;
    //预览帧的宽高
    private int previewWidth, previewHeight;
    /**
     * True from surfaceCreated to surfaceDestroyed; onResume reads it to decide whether to start
     * the preview now or leave that to surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * One reader is shared by all frames, so onPreviewFrame resets it after every attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyToolBar myToolBar = (MyToolBar) findViewById(R.id.myToolBar_capture);
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder = ((SurfaceView) findViewById(R.id.surfaceView_capture)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // With no argument this opens the first back-facing camera and returns null when there
            // is none; it throws RuntimeException when the camera is busy or access is refused.
            // Both outcomes end up as null here.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {//没有可用的相机
            finish();
            return;
        }
        // Read on every resume; onPreviewFrame uses these two numbers to lay out the byte array,
        // so they must match the size the camera delivers.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // Rotates only what is drawn on screen; the bytes given to onPreviewFrame keep the
        // sensor's orientation.
        camera.setDisplayOrientation(90);
        //每次只取一帧，识别失败后再取下一帧
        camera.setOneShotPreviewCallback(this);
        // If the surface already exists the preview starts here; otherwise surfaceCreated starts
        // it once it sees a non-null camera.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // The camera is null when onResume returned early. Setting the field to null also stops a
        // frame that arrives late from re-arming a released camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /**
     * Callers check for a camera and a surface first. An IOException is only printed, and the
     * activity stays open.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole frame, from (0,0) at full preview size, with no horizontal flip; for a
     * 1280×720 preview that is the first 921600 bytes of the array.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // 预览帧为 NV21，前 宽×高 个字节即亮度，二维码只需亮度
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
                0, 0, previewWidth, previewHeight, false);
        try {
            // HybridBinarizer turns luminance into black and white using local thresholds. decode
            // throws a ReaderException subclass (NotFoundException, ChecksumException or
            // FormatException) when no code is read.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // The text goes back under the key codedContent with RESULT_OK. Finishing leads to
            // onPause, which releases the camera.
            setResult(RESULT_OK, new Intent().putExtra("codedContent", result.getText()));
            finish();
        } catch (ReaderException e) {
            //未识别到二维码，继续取下一帧
            if (this.camera != null) {
                // Uses the field, not the parameter: after onPause the field is null, so no
                // callback is set on a released camera.
                this.camera.setOneShotPreviewCallback(this);
            }
        } finally {
            // Runs on success and on failure alike, so one frame's attempt leaves no state behind
            // for the next.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If onResume already opened the camera, the surface was the last thing missing, so the
        // preview starts here.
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
        // Only the flag is cleared; stopping the preview and releasing the camera happen in
        // onPause.
        hasSurface = false;
    }
}
