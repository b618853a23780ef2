/*
 * Animates six falling rain drops on a SurfaceView from a background thread. The constructor
 * decodes five drop bitmaps into rains_bitmap and then seeds six Rain objects above the top edge,
 * so those two steps must run in that order. Once the surface exists, surfaceCreated starts a
 * thread whose run loop, every frame, clears the canvas to white, advances each drop through
 * RainMove and paints them all with drawRain, under the view's monitor. A drop that slides past
 * the left edge or below the fixed area height is recycled to its column with a fresh random
 * bitmap.
 */
package com.melbelor.airdetetor.view.weather_view;

import com.melbelor.airdetetor.utils.DisplayUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melbelor.airdetetor.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * 代表下雨的图片
 */
public class RainView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private Bitmap rain1, rain2, rain3, rain4, rain5;
    private boolean isRunning = true;
    /**
     * Public flag tested by run before every frame; the drawing loop keeps going while it is true.
     */
    public volatile boolean IsRunning = true;
    private SurfaceHolder holder;
    private ArrayList<Rain> rains = new ArrayList<Rain>();
    private ArrayList<Bitmap> rains_bitmap = new ArrayList<>();
    /**
     * Bottom limit used for recycling and fading drops; it comes from a fixed value, not the
     * display height.
     */
    private int screenHeiht;
    private int screenWidth;

    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
        // loadRainImage must run before addRandomRain, which picks bitmaps from rains_bitmap by
        // index and would fail on an empty list.
        getViewSize(context);
        loadRainImage();
        addRandomRain();
    }

    /**
     * Appends six drops at x 516 to 1376 in steps of 172, each with a random bitmap and a y of
     * minus its own height minus a random extra, so every drop starts wholly above the top edge
     * and they enter at staggered times. run and drawRain only touch indices 0 to 5, so calling
     * this again adds drops that are never moved or drawn.
     */
    public void addRandomRain() {
        Bitmap bitmap = null;
        Random random = new Random();
        bitmap = rains_bitmap.get(random.nextInt(5));
        bitmap = rains_bitmap.get(random.nextInt(5));
        rains.add(new Rain(bitmap,
                516, -(bitmap.getHeight() + random.nextInt(100)),
                2, 2,
                255,
                1));
        bitmap = rains_bitmap.get(random.nextInt(5));
        rains.add(new Rain(bitmap,
                688, -(bitmap.getHeight() + random.nextInt(250)),
                2, 2,
                255,
                1));

        bitmap = rains_bitmap.get(random.nextInt(5));
        rains.add(new Rain(bitmap,
                860, -(bitmap.getHeight() + random.nextInt(240)),
                2, 2,
                255,
                1));

        bitmap = rains_bitmap.get(random.nextInt(5));
        rains.add(new Rain(bitmap,
                1032, -(bitmap.getHeight() + random.nextInt(180)),
                2, 2,
                255,
                1));

        bitmap = rains_bitmap.get(random.nextInt(5));
        rains.add(new Rain(bitmap,
                1204, -(bitmap.getHeight() + random.nextInt(210)),
                2, 2,
                255,
                1));

        bitmap = rains_bitmap.get(random.nextInt(5));
        rains.add(new Rain(bitmap,
                1376, -(bitmap.getHeight() + random.nextInt(90)),
                2, 2,
                255,
                1));
    }


    /**
     * Bitmaps are added in a fixed order so indices 0 to 4 line up with the random.nextInt(5)
     * picks used when seeding and recycling drops.
     */
    private void loadRainImage() {

        rain1 = BitmapFactory.decodeResource(getResources(), R.drawable.rain1);
        rain2 = BitmapFactory.decodeResource(getResources(), R.drawable.rain2);
        rain3 = BitmapFactory.decodeResource(getResources(), R.drawable.rain3);
        rain4 = BitmapFactory.decodeResource(getResources(), R.drawable.rain4);
        rain5 = BitmapFactory.decodeResource(getResources(), R.drawable.rain5);

        rains_bitmap.add(rain1);
        rains_bitmap.add(rain2);
        rains_bitmap.add(rain3);
        rains_bitmap.add(rain4);
        rains_bitmap.add(rain5);

    }

    private void getViewSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);
        // Height is the fixed 154 passed through DisplayUtil.dip2px; only the width is taken from
        // the display metrics.
        screenHeiht = DisplayUtil.dip2px(context, 154);//这里写死了
        screenWidth = dm.widthPixels;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surfaceCreated call starts a new thread running run.
        IsRunning = true;
        new Thread(this).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        IsRunning = false;
    }

    @Override
    public void run() {
        while (IsRunning) {
            Canvas canvas = null;
            // Moving and drawing happen while holding the view's monitor, so other code
            // synchronized on this view never sees a half-updated frame.
            synchronized (this) {
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        Paint p = new Paint();
                        p.setAntiAlias(true);
                        p.setFilterBitmap(true);
                        canvas.drawColor(Color.WHITE);

                        // The count of 6 matches the six drops added by addRandomRain; rains must
                        // hold at least that many or get(i) throws.
                        for (int i = 0; i < 6; i++) {
                            RainMove(rains.get(i), i);
                        }
                        drawRain(canvas);
                    }
                    // Pause of about 15 ms per frame, taken while the canvas is still locked.
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Posting in finally releases the locked canvas even when the sleep is
                    // interrupted.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    /**
     * 雨滴运动
     */
    private void RainMove(Rain r, int i) {

        // A drop is recycled once it is wholly past the left edge or more than its own height
        // below screenHeiht.
        if (r.x < -r.bitmap.getWidth() || r.y > screenHeiht + r.bitmap.getHeight()) {

            // Column positions step by 175 from 519 for i = 0 up to 1394 for i = 5.
            r.x = (i + 1) * 175 + 344;
            Random random = new Random();
            Bitmap bitmap = rains_bitmap.get(random.nextInt(5));
            // The new y is taken from the outgoing bitmap's height, since the new bitmap is
            // assigned on the next line.
            r.y = -r.bitmap.getHeight() - 200;
            r.bitmap = bitmap;
            r.scale = 1;
            r.alpha = 255;
        }
        // Each frame the drop drifts left by offset*4 and down by speed*4 px, giving the slanted
        // fall.
        r.x -= r.offset * 4;
        r.y += r.speed * 4;
    }

    public void drawRain(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);

        for (int i = 0; i < 6; i++) {
            Rain r = rains.get(i);
            // Fading starts once the drop's top passes screenHeiht minus one and a half bitmap
            // heights.
            if (r.y + r.bitmap.getHeight() > screenHeiht - r.bitmap.getHeight() / 2) {
                Matrix matrix = new Matrix();
                // Arguments are evaluated left to right, so x uses the current scale and y the
                // value already lowered by 0.013; for example from 1 the first faded frame draws
                // at 1 by 0.987.
                matrix.postScale(r.scale, r.scale -= 0.013);
                // Alpha falls 5 per frame and is clamped at 0, so from 255 a drop is invisible
                // after 51 frames, by which time scale has shrunk to about 0.337.
                if (r.alpha - 5 <= 0) {
                    r.alpha = 0;
                    p.setAlpha(0);
                } else {
                    r.alpha -= 5;
                    p.setAlpha(r.alpha);
                }
                matrix.postTranslate(r.x, r.y);
                canvas.drawBitmap(r.bitmap, matrix, p);
            } else {
                // Drops outside the fade zone are drawn unscaled at full opacity.
                p.setAlpha(255);
                canvas.drawBitmap(r.bitmap, r.x, r.y, p);
            }
        }
    }
}
