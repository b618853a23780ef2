/*
 * Breaks a bitmap into coloured dots and scatters them. The dots start where the bitmap would be
 * drawn centred in the bound, then fly outward to random points of the bound while they shrink
 * and fade; at the end of the animation nothing is left. The owner calls draw on every frame.
 */
package com.melbelor.airdetetor.view.weather_view;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionAnimator extends ValueAnimator {

    public static final long DEFAULT_DURATION = 1200L;

    /** Dots per row and per column of the bitmap. */
    private static final int GRID = 16;

    private final List<Particle> particles = new ArrayList<Particle>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExplosionAnimator(Bitmap bitmap, Rect bound) {
        setFloatValues(0f, 1f);
        setInterpolator(new DecelerateInterpolator(1.5f));
        setDuration(DEFAULT_DURATION);
        Random random = new Random();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float left = bound.exactCenterX() - width / 2f;
        float top = bound.exactCenterY() - height / 2f;
        float radius = Math.max(2f, Math.min(width, height) / (float) GRID / 2f);
        for (int row = 0; row < GRID; row++) {
            for (int column = 0; column < GRID; column++) {
                int x = (int) ((column + 0.5f) * width / GRID);
                int y = (int) ((row + 0.5f) * height / GRID);
                int color = bitmap.getPixel(x, y);
                if (Color.alpha(color) == 0) {
                    continue;
                }
                Particle particle = new Particle();
                particle.color = color;
                particle.startX = left + x;
                particle.startY = top + y;
                particle.endX = bound.left + random.nextFloat() * bound.width();
                particle.endY = bound.top + random.nextFloat() * bound.height();
                particle.radius = radius * (0.5f + random.nextFloat());
                particles.add(particle);
            }
        }
    }

    /**
     * Draws the dots at the current point of the animation; draws nothing before the animation
     * runs (e.g. during its start delay) or after it ends.
     */
    public void draw(Canvas canvas) {
        Object value = getAnimatedValue();
        if (!isRunning() || !(value instanceof Float)) {
            return;
        }
        float fraction = (Float) value;
        for (Particle particle : particles) {
            float x = particle.startX + (particle.endX - particle.startX) * fraction;
            float y = particle.startY + (particle.endY - particle.startY) * fraction;
            paint.setColor(particle.color);
            paint.setAlpha((int) (Color.alpha(particle.color) * (1f - fraction)));
            canvas.drawCircle(x, y, particle.radius * (1f - fraction * 0.7f), paint);
        }
    }

    private static class Particle {
        int color;
        float startX;
        float startY;
        float endX;
        float endY;
        float radius;
    }
}
