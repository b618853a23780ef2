/*
 * SurfaceView for a camera preview that sizes itself at a fixed tall aspect ratio. It holds
 * tap-to-focus and pinch-zoom handling for an android.hardware.Camera supplied through setCamera.
 * One Camera.Area built in init is reused throughout: setFocusBound rewrites its rect in place,
 * and handleFocus passes the list containing it to the camera. The scale listener reads the camera
 * from this view, so setCamera with a non-null camera must come before any scale callback.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class SquareCameraPreview extends SurfaceView {
    public static final String TAG = SquareCameraPreview.class.getSimpleName();
    /**
     * This is width over height, 9/16. onMeasure divides the width by it, which gives a height
     * greater than the width.
     */
    private static final double ASPECT_RATIO = 0.5625;
    private static final int ZOOM_DELTA = 1;
    /**
     * These bounds match the Camera API's -1000..1000 coordinate range for focus areas.
     */
    private static final int FOCUS_MAX_BOUND = 1000;
    private static final int FOCUS_MIN_BOUND = -1000;
    private static final int FOCUS_SQR_SIZE = 100;
    private static final int INVALID_POINTER_ID = -1;
    private static final int ZOOM_OUT = 0;
    private static final int ZOOM_IN = 1;

    private float mLastTouchX;
    private float mLastTouchY;
    private ScaleGestureDetector mScaleDetector;
    private int mActivePointerId = INVALID_POINTER_ID;
    Camera mCamera;
    int mScaleFactor = 1;

    private int mMaxZoom;
    private boolean mIsZoomSupported;
    private boolean mIsFocus;
    private Camera.Area mFocusArea;
    private ArrayList<Camera.Area> mFocusAreas;

    public SquareCameraPreview(Context context) {
        super(context);
        init(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SquareCameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Create our ScaleGestureDetector
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        // Weight 1000 is the top of the Camera.Area weight range. The empty rect is filled later
        // by setFocusBound. Because the list holds this same object, that update is seen through
        // mFocusAreas.
        mFocusArea = new Camera.Area(new Rect(), 1000);
        mFocusAreas = new ArrayList<Camera.Area>();
        mFocusAreas.add(mFocusArea);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // The height from the spec is discarded. Height is the width divided by 0.5625, rounded to
        // nearest. For example, width 1080 gives 1920 and width 721 gives 1282.
        height = (int) ((double) width / ASPECT_RATIO + 0.5);
        Log.i(TAG, "width=" + width + " height=" + height);
        setMeasuredDimension(width, height);
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    /**
     * This caches zoom support and, only when zoom is supported, the maximum zoom. A null camera
     * clears mCamera but leaves the cached values as they were.
     */
    public void setCamera(Camera camera) {
        this.mCamera = camera;
        if (mCamera != null) {
            Camera.Parameters p = camera.getParameters();
            mIsZoomSupported = p.isZoomSupported();
            if (mIsZoomSupported)
                mMaxZoom = p.getMaxZoom();
        }
    }


    /**
     * Every touch event is consumed without any action, so none reach the parent. The events are
     * not forwarded to mScaleDetector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return true;
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        final SquareCameraPreview preview;

        ScaleListener(SquareCameraPreview preview) {
            this.preview = preview;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scale factor is truncated to int, so 1.08 becomes 1 and 0.95 becomes 0.
            preview.mScaleFactor = (int) detector.getScaleFactor();
            preview.handleZoom(preview.mCamera.getParameters());
            return true;
        }
    }

    final void handleZoom(Camera.Parameters params) {
    }

    /**
     * Focus is applied only if the last touch gives an in-range square and the camera supports
     * auto focus. The parameters are set before autoFocus, so the new area and mode are in effect
     * when focusing starts.
     */
    private void handleFocus(Camera.Parameters params) {
        // Check if the focus bounds are set...
        if (setFocusBound(mLastTouchX, mLastTouchY)) {
            List<String> supportedFocusModes = params.getSupportedFocusModes();
            if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                Log.d(TAG, "" + mFocusAreas.size());
                // Add the focus bounds to the parameters...
                params.setFocusAreas(mFocusAreas);
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                // Make camera changes...
                mCamera.setParameters(params);

                // Try to focus on the specified bounds
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {

                    }
                });
            }
        }
    }

    /**
     * This builds a 100-unit square centred on the point, taking x and y as already in the
     * -1000..1000 space. For example, (0, 0) gives (-50, -50, 50, 50) and is accepted. An x of 980
     * gives a right edge of 1030, so the point is rejected and the previous rect stays as it was.
     */
    private boolean setFocusBound(float x, float y) {
        int left = (int) (x - FOCUS_SQR_SIZE / 2);
        int right = (int) (x + FOCUS_SQR_SIZE / 2);
        int top = (int) (y - FOCUS_SQR_SIZE / 2);
        int bottom = (int) (y + FOCUS_SQR_SIZE / 2);

        //Make sure the bounds are valid
        if (FOCUS_MIN_BOUND <= left && left <= FOCUS_MAX_BOUND &&
                FOCUS_MIN_BOUND <= right && right <= FOCUS_MAX_BOUND &&
                FOCUS_MIN_BOUND <= top && top <= FOCUS_MAX_BOUND &&
                FOCUS_MIN_BOUND <= bottom && bottom <= FOCUS_MAX_BOUND) {
            //Set them if they are...
            mFocusArea.rect.set(left, top, right, bottom);
            return true;
        } else {
            return false;
        }
    }
}
