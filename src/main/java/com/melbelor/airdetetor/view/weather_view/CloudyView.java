/*
 * Animates a cloudy sky on a SurfaceView from a background thread. Three Cloudy sprites drift
 * sideways, and ExplosionAnimator effects are drawn on top of them. The constructor measures the
 * screen, loads the bitmaps, builds the sprites in a fixed order that CloudyMove and drawCloudy
 * read by index, and queues the first explosion. surfaceCreated starts the render thread. Each
 * frame that thread clears the canvas to white, moves the sprites, draws the sprites and
 * explosions, and sleeps 15 ms. Every finished explosion schedules a new one, so the effect keeps
 * repeating.
 */
package com.melbelor.airdetetor.view.weather_view;

import com.melbelor.airdetetor.utils.DisplayUtil;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melbelor.airdetetor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudyView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private SurfaceHolder holder;
    private boolean isRunning = true;
    private int screenWidth;
    private int screenHeiht;
    private ArrayList<Cloudy> cloudies;
    private Bitmap cloudy;
    private Bitmap left_cloudy;
    private Bitmap cloudy_point;
    private Bitmap right_cloudy;
    /**
     * run loops only while this public flag is true; setting it to false ends the render thread
     * after its current frame.
     */
    public volatile boolean IsRunning = true;
    private boolean isExplosion = false;


    public CloudyView(Context context) {
        this(context, null);
    }

    public CloudyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        cloudies = new ArrayList<Cloudy>();
        holder = this.getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.RGBA_8888);
        // addRandomSnow reads screenWidth and the loaded bitmaps, so the size and the images must
        // be set up before it runs.
        getViewSize(context);
        loadCloudyImage();
        addRandomSnow();
        // Logs the step curve for x from 0 to 100, for example 8 at 0 and 14 at 100, and changes
        // no state.
        for (int i =0;i<=100;i++){
            Log.i("jie","" + getAccelerationX(i));
        }
        // Queues the first explosion with a 3000 ms start delay; each later one is started from
        // its predecessor's end listener.
        explode(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.mist_logo));
    }


    /**
     * The order sets the indices used elsewhere: 0 bounces at 0.3 px per frame and starts partly
     * above the top edge, 1 starts off the left edge at x -340 and moves right, and 2 starts at
     * the right edge and moves left by 3 px.
     */
    public void  addRandomSnow(){
        cloudies.add(new Cloudy(cloudy,DisplayUtil.dip2px(getContext(), 10), -DisplayUtil.dip2px(getContext(), 87), (float) 0.3, "n1"));
        cloudies.add(new Cloudy(right_cloudy, -340, DisplayUtil.dip2px(getContext(), 65), 2, "n2"));
        cloudies.add(new Cloudy(left_cloudy, screenWidth, DisplayUtil.dip2px(getContext(), 45), 3, "n3"));
    }


    private void loadCloudyImage(){
        cloudy = BitmapFactory.decodeResource(getResources(), R.drawable.mist_bg_cloud_one);

        // Scales the first cloud to two thirds of its size, so a 300x150 bitmap becomes 200x100.
        // CloudyMove's bounce limit uses this scaled width.
        cloudy = Bitmap.createScaledBitmap(cloudy,((int)(cloudy.getWidth()/1.5)),((int)(cloudy.getHeight()/1.5)),true);
        left_cloudy = BitmapFactory.decodeResource(getResources(), R.drawable.mist_bg_cloud_two);
        right_cloudy = BitmapFactory.decodeResource(getResources(), R.drawable.mist_bg_cloud_three);
        cloudy_point = BitmapFactory.decodeResource(getResources(), R.drawable.mist_logo);
    }

    private void getViewSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
//        获取屏幕信息
        wm.getDefaultDisplay().getMetrics(dm);
        // The height is a fixed 154 dp and the width is the whole display width, not the view's
        // measured size.
        screenHeiht = DisplayUtil.dip2px(context, 154);
        screenWidth = dm.widthPixels;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surface creation starts a new render thread.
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

    /**
     * Alpha for sprite 1. It is lowered while that sprite nears its end point and reset to 255
     * when the sprite wraps back to the left.
     */
    private int alpha = 255;

    @Override
    public void run() {

        while (IsRunning) {
            Canvas c = null;
            synchronized (this) {
                try {
                    // lockCanvas can return null when the surface is unavailable; the frame is
                    // then skipped but the thread still sleeps.
                    c = holder.lockCanvas();
                    if (c != null) {
                        Paint p = new Paint();
                        p.setAntiAlias(true);
                        p.setFilterBitmap(true);
                        c.drawColor(Color.WHITE);
                        CloudyMove();
                        drawCloudy(c);


                         for (ExplosionAnimator explosion : mExplosions) {
                             explosion.draw(c);
                         }
                    }
                    // A 15 ms pause limits the loop to about 66 frames per second, before counting
                    // drawing time.
                    Thread.sleep(15);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                } finally {
                    // The canvas is posted in finally, so it is released even if the sleep is
                    // interrupted.
                    if (c != null) {
                        holder.unlockCanvasAndPost(c);
                    }
                }
            }

        }

    }



    /**
     * Sprite 0 bounces between 10 dp margins, reversing when its right edge passes the far margin.
     * Sprite 1 wraps to -340 once it passes mid-screen minus its width/1.2, and between x -100 and
     * 100 it speeds up through getAccelerationX (5 px at -50, 13.4 px at 90); elsewhere it moves 2
     * px. Sprite 2 resets to screenWidth whenever it passes the middle, so it only crosses the
     * right half.
     */
    private void CloudyMove() {

        Cloudy cloudy2b = cloudies.get(0);
        if (cloudy2b.x > (screenWidth-DisplayUtil.dip2px(getContext(), 10))-cloudy.getWidth()) {
            toRight = false;
        }
        if (cloudy2b.x < DisplayUtil.dip2px(getContext(), 10)) {
            toRight = true;
        }
        if (toRight)
            cloudy2b.x += cloudy2b.offset;
        else
            cloudy2b.x -= cloudy2b.offset;


        Cloudy left = cloudies.get(1);
        if (left.x > screenWidth / 2 - (left_cloudy.getWidth() / 1.2)) {
            left.x = -340;
            alpha = 255;
        }
        if (left.x > -100 && left.x < 100) {
            left.x += getAccelerationX(left.x);
        } else {
            left.x += left.offset;
        }


        Cloudy right1 = cloudies.get(2);
        if ((right1.x > screenWidth) || right1.x < screenWidth / 2) {
            right1.x = screenWidth;
        }
        right1.x = right1.x - right1.offset;

    }


    /**
     * Direction of sprite 0; it starts out moving right.
     */
    boolean toRight = true;

    /**
     * Draws sprites in the order 2, 0, 1, so sprite 1 paints over the others.
     */
    public void drawCloudy(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        Cloudy firstcloudy = cloudies.get(2);
        canvas.drawBitmap(firstcloudy.bitmap, firstcloudy.x, firstcloudy.y, p);


        Cloudy secondcloudy = cloudies.get(0);
        canvas.drawBitmap(secondcloudy.bitmap,secondcloudy.x,secondcloudy.y,p);

         Cloudy th_cloudy = cloudies.get(1);
        // Past this threshold each drawn frame lowers alpha by 2, so 60 frames take it from 255 to
        // 135, until CloudyMove's wrap restores it.
        if (th_cloudy.x > screenWidth / 2 - (left_cloudy.getWidth() / 1.3) - 255) {
            p.setAlpha(alpha -= 2);
            Log.i("xie", "alpha" + alpha);
        }
        canvas.drawBitmap(th_cloudy.bitmap, th_cloudy.x, th_cloudy.y, p);

    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    /**
     * A linear step that is 2 px at x = -100 and grows by 0.06 px per pixel: 8 at 0 and 14 at 100.
     */
    public float getAccelerationX(float x) {
        double v = 0.06 * (x + 100) + 2;
        return (float) v;

    }

    /**
     * The explosions drawn by the render loop each frame; entries are added in explode and removed
     * when they end.
     */
    List<ExplosionAnimator> mExplosions = new CopyOnWriteArrayList<>();

    public void explode(Bitmap bitmap, Rect bound, long startDelay, long duration) {

        ExplosionAnimator explosion = new ExplosionAnimator(bitmap, bound);
        // On end, the finished animator is removed and a new explosion is started from a freshly
        // decoded bitmap, which keeps the cycle going.
        explosion.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mExplosions.remove(animation);
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.mist_logo);
                explode(bitmap);
            }
        });
        explosion.setStartDelay(startDelay);
        explosion.setDuration(duration);
        mExplosions.add(explosion);
        explosion.start();
    }


    public void explode(Bitmap bitmap) {
        Rect bound = new Rect();

        // A fixed pixel rectangle from (0,78) to (1080,480), not derived from the view's size.
        bound.set(0, 78, 1080, 480);
        Log.i("jiejie", "/1//" + bound);
        explode(bitmap, bound, 3000, ExplosionAnimator.DEFAULT_DURATION);
    }

}
