package com.melbelor.airdetetor.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A card flip of a view around its vertical axis through (centerX, centerY). The first half turns
 * the view edge-on (0 to 90 degrees), the second half turns it back from the other side (-90 to
 * 0), so the content is never mirrored; a listener told the interpolated time can swap the
 * content once the time passes 0.5.
 */
public class RotateAnimation extends Animation {

    /** Length of one flip. */
    public static final long DURATION = 500L;

    private final float centerX;
    private final float centerY;
    /** true turns the right edge towards the viewer first, false the left edge. */
    private final boolean reverse;
    private final Camera camera = new Camera();
    private InterpolatedTimeListener listener;

    public RotateAnimation(float centerX, float centerY, boolean reverse) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
        setDuration(DURATION);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) {
            listener.interpolatedTime(interpolatedTime);
        }
        float degrees;
        if (interpolatedTime <= 0.5f) {
            degrees = 180f * interpolatedTime;
        } else {
            degrees = 180f * interpolatedTime - 180f;
        }
        if (reverse) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    /**
     * Told the interpolated time (0 to 1) of every animation frame.
     */
    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }
}
