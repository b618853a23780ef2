/*
 * Manages one android.hardware.Camera for a SquareCameraPreview. It picks the back-facing camera
 * and opens it through safeCameraOpen, which first releases whatever mCamera held. On
 * surfaceCreated it hands the camera to the preview and sets preview and picture sizes, a
 * 90-degree display orientation, and continuous focus where supported. mCamera is the single
 * shared handle; releaseCameraAndPreview detaches the preview and frees that handle, including on
 * surfaceDestroyed. takeOneShotPicture needs an open camera and otherwise reports failure through
 * OneShotPictureCallback.
 */
package com.melbelor.airdetetor.utils;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.melbelor.airdetetor.view.SquareCameraPreview;

import java.util.List;

public class CamerDeviceManager implements Camera.PictureCallback,
        Camera.PreviewCallback, SurfaceHolder.Callback {

    private SquareCameraPreview mPreview;
    @SuppressWarnings("deprecation")
    private Camera mCamera;
    /**
     * Stays 1 until the constructor reads the real count; the camera scans start at numberOfCamera
     * - 1.
     */
    private int numberOfCamera = 1;

    public CamerDeviceManager(SquareCameraPreview mPreview) {
        this.mPreview = mPreview;
        // This camera is released again when getBackCamera reopens by id, because safeCameraOpen
        // releases mCamera first.
        mCamera = Camera.open();
        getBaseInforOfCameraHardware();
    }


    private void getBaseInforOfCameraHardware() {
        numberOfCamera = Camera.getNumberOfCameras();
                mCamera = getBackCamera();

    }

    private Camera getFrontCamera() {
        Camera camera = null;
        int i;
        // Scans from the highest id down and stops at the first front-facing match, so if ids 0
        // and 1 both match, 1 is chosen. When nothing matches, the loop leaves i at -1 and that id
        // is passed to safeCameraOpen.
        for (i = numberOfCamera - 1; i >= 0; i--) {
            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
        }

        if (safeCameraOpen(i)) {
            // Returns the field itself, so the caller and the manager share one handle; the result
            // is null when opening failed.
            camera = mCamera;
        }
        return camera;
    }

    private Camera getBackCamera() {
        Camera camera = null;
        int i;
        // Same downward scan, looking for a back-facing camera.
        for (i = numberOfCamera - 1; i >= 0; i--) {
            android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
        }

        if (safeCameraOpen(i)) {
            camera = mCamera;
        }
        return camera;
    }

    private boolean safeCameraOpen(int id) {
        boolean qOpened = false;

        // Releasing first keeps only one camera held. If open throws, the exception is printed,
        // mCamera stays null and false is returned.
        try {
            releaseCameraAndPreview();
            mCamera = Camera.open(id);
            qOpened = (mCamera != null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return qOpened;
    }

    private void releaseCameraAndPreview() {
        // The preview is detached before the release so it no longer refers to the camera being
        // freed.
        mPreview.setCamera(null);
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public void takeOneShotPicture() {

        // this is passed as the JPEG callback, so the encoded image arrives in onPictureTaken.
        if (mCamera != null) {
            // get an image from the camera
            mCamera.takePicture(null, null, this);
        } else if (oneShotPictureCallback != null) {
            oneShotPictureCallback.onOnePictureFail();
        }

    }

    // 取宽高比例为4:3的尺寸中宽度最大的一个,没有则取列表最后一项
    private Camera.Size determineBestSize(List<Camera.Size> sizes, int width) {
        Camera.Size bestSize = null;

        for (Camera.Size currentSize : sizes) {
            // Integer division makes the 4:3 test approximate. 640x480 gives 160 and 160 and
            // matches, 1280x720 gives 320 and 240 and fails, and 642x481 also matches after
            // truncation. An empty list throws on the fallback get.
            boolean isRatio = currentSize.width / 4 == currentSize.height / 3;
            boolean isBiggerWidth = bestSize == null || currentSize.width > bestSize.width;
            if (isRatio && isBiggerWidth) {
                bestSize = currentSize;
            }
        }

        if (bestSize == null) {
            return sizes.get(sizes.size() - 1);
        }
        return bestSize;
    }

    @SuppressWarnings("deprecation")
    private Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {

        return determineBestSize(
                parameters.getSupportedPreviewSizes(), 640);
    }

    @SuppressWarnings("deprecation")
    private Camera.Size determineBestPictureSize(Camera.Parameters parameters) {

        return determineBestSize(
                parameters.getSupportedPictureSizes(), 1280);
    }

    private OneShotPictureCallback oneShotPictureCallback;

    @SuppressWarnings("deprecation")
    private void setupCamera(Camera camera) {
        // Changes to parameters take effect only at the setParameters call at the end.
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size bestPreviewSize = determineBestPreviewSize(parameters);
        Camera.Size bestPictureSize = determineBestPictureSize(parameters);

        parameters.setPreviewSize(bestPreviewSize.width,
                bestPreviewSize.height);
        parameters.setPictureSize(bestPictureSize.width,
                bestPictureSize.height);

        // Rotates the preview 90 degrees clockwise.
        camera.setDisplayOrientation(90);

        // set continuous picture focus, if it's supported
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters
                    .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        camera.setParameters(parameters);
    }

    public void setOneShotPictureCallback(
            OneShotPictureCallback oneShotPictureCallback) {
        this.oneShotPictureCallback = oneShotPictureCallback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // getBackCamera reopens the camera, so the preview receives a fresh handle or null, and
        // setup runs only when opening succeeded.
        mPreview.setCamera(getBackCamera());
        if (mCamera != null) {
            setupCamera(mCamera);
        }

    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera when the preview surface goes away, so it is not held while nothing can
        // show it.
        releaseCameraAndPreview();
    }

    /**
     * Result callback for takeOneShotPicture; onOnePictureFail is invoked when no camera is open.
     */
    public static interface OneShotPictureCallback {
        public void onOnePictureFinished();

        public void onOnePictureFail();
    }


}
