/*
 * Draws three ring bitmaps that keep spinning on a SurfaceView. The constructor decodes the rings
 * and records the screen width and a fixed area height; surfaceCreated then starts a thread whose
 * run loop, while isRunning holds, clears the canvas to white and draws the outer, middle and
 * inner rings, each rotated about its own centre and then moved into place. surfaceDestroyed
 * clears isRunning, so the loop ends after the frame in progress.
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
 * 代表日照的图片
 */
public class SunView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Read by run's loop and cleared by surfaceDestroyed to end drawing.
     */
    private volatile boolean isRunning = true;
    private Thread drawThread;
    private int run_step;
    private int rest_step;
    private SurfaceHolder holder;
    private Bitmap in_ring;   //内环
    private Bitmap middle_ring; //中环
    private Bitmap out_ring;    //外环
    private static Random random = new Random();
    private ArrayList<Snow> snowflake = new ArrayList<Snow>();
    private int screenHeiht, screenWidth;
    private boolean isMax = true;
    private float scale = 1.0f;
    private boolean isScaleMode;

    public SunView(Context context) {
        this(context, null);
    }

    public SunView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
        getViewSize(context);
        loadSunImage();
    }

    private void loadSunImage() {
        in_ring = BitmapFactory.decodeResource(getResources(), R.drawable.in_ring);
        middle_ring = BitmapFactory.decodeResource(getResources(), R.drawable.middle_ring);
        out_ring = BitmapFactory.decodeResource(getResources(), R.drawable.out_ring);
    }

    private void getViewSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm);
        // Height comes from the fixed 154 passed through DisplayUtil.dip2px, not from the display.
        screenHeiht = DisplayUtil.dip2px(context, 154);
        screenWidth = dm.widthPixels;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surface creation starts a new drawing thread.
        isRunning = true;
        drawThread = new Thread(this);
        drawThread.start();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isRunning = false;
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {

        // one shared angle, advanced once per ring
        float after = 0;
        while (isRunning) {
            Canvas canvas = null;
            // Holding the view's monitor keeps each frame's drawing serialised with other code
            // synchronized on this view.
            synchronized (this) {
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        run_step++;
                        Paint p = new Paint();
                        p.setAntiAlias(true);
                        p.setFilterBitmap(true);
                        canvas.drawColor(Color.WHITE);

                        Matrix matrix = new Matrix();
                        // The angle grows 0.6 per frame in total; on the first frame the outer
                        // ring is at 0.2, the middle at -0.4 and the inner at 0.6 degrees.
                        after += 0.2;
                        // Rotation is applied about the bitmap's centre before translating;
                        // reversing the order would swing the ring around a point off its centre.
                        matrix.postRotate(after % 360, out_ring.getWidth() / 2, out_ring.getHeight() / 2);
                        // Horizontally centred and shifted 70 px right, and raised by a negative y
                        // so most of the ring sits above the visible top.
                        matrix.postTranslate((screenWidth - out_ring.getWidth()) / 2 + 70, -DisplayUtil.dip2px(getContext(), 390));
                        canvas.drawBitmap(out_ring, matrix, p);

                        Matrix matrix2 = new Matrix();
                        after += 0.2;
                        // Negating the angle turns the middle ring the opposite way from the other
                        // two.
                        matrix2.postRotate(-after % 360, middle_ring.getWidth() / 2, middle_ring.getHeight() / 2);
                        matrix2.postTranslate((screenWidth - middle_ring.getWidth()) / 2 - 50, -DisplayUtil.dip2px(getContext(), 380));
                        canvas.drawBitmap(middle_ring, matrix2, p);

                        Matrix matrix3 = new Matrix();
                        after += 0.2;
                        matrix3.postRotate(after % 360, in_ring.getWidth() / 2, in_ring.getHeight() / 2);
                        // The inner ring is centred with no horizontal shift and raised the least
                        // of the three.
                        matrix3.postTranslate((screenWidth - in_ring.getWidth()) / 2, -DisplayUtil.dip2px(getContext(), 350));
                        canvas.drawBitmap(in_ring, matrix3, p);

                        // Pause of about 10 ms per frame, only taken when a canvas was obtained.
                        Thread.sleep(10);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Posting in finally releases the canvas even if the sleep is interrupted.
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }
}
