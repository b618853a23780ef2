/*
 * Full-screen camera panel that shows a live preview, takes a photo or hands off to a gallery
 * pick, switches between front and back cameras, and overlays a PM2.5 reading, a battery level and
 * a radar-style result animation. Inflation wires the buttons, onFinishInflate registers for
 * surface events, surfaceCreated opens and configures the camera, and surfaceDestroyed releases
 * it. A shot needs setEnableTakePic(true) first; the capture click uses up that armed callback,
 * and the saved file is reported through the OnTakePicture listener. The animation is a loop
 * between the timer Runnable and the Handler, sharing state, step, timing and resultTXT with
 * showResult and the three frame methods. The supportBle flag decides whether button clicks run
 * camera actions or only report onSupportBle(false).
 */
package com.melbelor.airdetetor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.PictureUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the preview callback, the surface callback and the click listener itself, so this one
 * instance is handed to the camera, to the surface holder and to all three action buttons.
 */
public class SurfaceTest extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback,
        View.OnClickListener {
    /**
     * Animation states read by allAnims: STEP_SEARCH, STEP_GETTING, and the literal 0 that
     * showResult sets when nothing was found.
     */
    public static final int STEP_SEARCH = 1;
    public static final int STEP_GETTING = 2;
    SurfaceHolder surfaceHolder;

    SquareCameraPreview surfaceView;
    FrameLayout surfaceContain;
    TextView tv_pm_value, tv_pm_appraise, tv_pm_title;
    Button btHistory;
    ImageButton ib_catchPic,ibPickPic;
    public static final String debug = "my";
    Camera camera;
    private Camera.PictureCallback pictureCallBack;

    /**
     * Tick counter for the radar animation; the Handler adds 1 before each frame, so starting from
     * 0 the first frame drawn is frame 1.
     */
    int step;
    private boolean FRONT_CAMERA = false;
    private boolean BACK_CAMERA = true;

    ImageView iv_back;
    ImageButton ibTurnCamera;
    private final String TAG = "SurfaceTest";

    Context context;
    /**
     * Screen size in pixels, read once in the constructor from the default display.
     */
    int activityWidth, activityHeight;

    View root;
    private View toastShow;

    BatteryView batteryView;
    TextView barryTxt;

    float bonus;

    /**
     * The context must be an Activity: it is cast to one here to read display metrics and again by
     * the back arrow, so any other context throws ClassCastException.
     */
    public SurfaceTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        activityWidth = dm.widthPixels;
        activityHeight = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        // With attachToRoot true, inflate returns the parent it was given, so root is this view
        // and lookups on root or on this search the same tree.
        root = LayoutInflater.from(context).inflate(R.layout.test, this, true);
        toastShow = (View) root.findViewById(R.id.toastshow);
        surfaceContain = (FrameLayout) root.findViewById(R.id.surfacecontain);
        surfaceView = (SquareCameraPreview) root.findViewById(R.id.surface);

        // Shown from the start and hidden by startRaidoAnim once the radar animation begins.
        facesss = (ImageView) findViewById(R.id.facesss);
        facesss.setVisibility(View.VISIBLE);
        imMall = (ImageButton) root.findViewById(R.id.im_shop);
        tvMall = (TextView) root.findViewById(R.id.tv_shop);
        // The mall icon and its text label trigger the same onMallonClick action on the listener.
        imMall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onTakePicture.onMallonClick();
            }
        });
        tvMall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onTakePicture.onMallonClick();
            }
        });

        tv_pm_appraise = (TextView) root.findViewById(R.id.tv_pm_appraise);
        tv_pm_title = (TextView) root.findViewById(R.id.tv_pm_title);
        tv_pm_value = (TextView) root.findViewById(R.id.tv_pm_value);
        ib_catchPic = (ImageButton) root.findViewById(R.id.ib_catchPic);
        ibPickPic = (ImageButton) root.findViewById(R.id.ibPickPic);
        batteryView = (BatteryView) root.findViewById(R.id.pm_barryimg);
        batteryView.setVisibility(View.INVISIBLE);
        barryTxt = (TextView) root.findViewById(R.id.pm_barryTxt);
        radioBase = (ImageView) root.findViewById(R.id.radiobase);
        radioSign = (ImageView) root.findViewById(R.id.radiosign);
        tv_radio = (TextView) root.findViewById(R.id.tv_radio);
        // Dims the capture button to half opacity while pressed and restores full opacity on
        // release; returning false leaves the event to normal click handling, so onClick still
        // runs.
        ib_catchPic.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    ib_catchPic.setAlpha(0.5f);

                } else if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    ib_catchPic.setAlpha(1);
                }
                return false;
            }
        });
        iv_back = (ImageView) root.findViewById(R.id.iv_back);
        // The back arrow delegates to the hosting Activity's own back handling.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("SurfaceTest", "onBackPressed");
                ((Activity) context).onBackPressed();
            }
        });
        ibTurnCamera = (ImageButton) root.findViewById(R.id.ib_turn_camera);
        // Capture, gallery pick and camera switch all go through onClick, which tells them apart
        // by view id.
        ib_catchPic.setOnClickListener(this);
        ibPickPic.setOnClickListener(this);
        ibTurnCamera.setOnClickListener(this);

    }

    /**
     * Arms or disarms capture. Enabling builds a fresh PictureCallback that onClick passes to
     * takePicture and then drops, so each shot needs another call with true; while disabled, a
     * capture tap reports onTakePicFail instead of shooting.
     */
    public void setEnableTakePic(boolean enable) {

        if (!enable) {
            pictureCallBack = null;
        } else {
            pictureCallBack = new Camera.PictureCallback() {

                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // Saving the JPEG bytes runs on a new thread, so on success
                    // onTakePicture(filename, cameraPosition) is called off the UI thread, with
                    // cameraPosition read at that moment (1 back, 0 front).
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                String filename = PictureUtil.saveToSDCard(data);
                                onTakePicture.onTakePicture(filename, cameraPosition);
                            } catch (IOException e) {
                                Log.e(TAG, e.toString());
                                // Only the failure path returns to the Handler's thread, where the
                                // capture button is made clickable again; after a successful save
                                // the button stays unclickable until MSG_DELAY_ONCLICK or a new
                                // surface re-enables it.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ib_catchPic.setClickable(true);
                                        if (onTakePicture != null) {
                                            onTakePicture.onTakePicFail();
                                        }
                                    }
                                });
                            }
                        }
                    }).start();

                }
            };
        }
    }

    /**
     * Returns the capture button's visual Y position within its parent, translation included.
     */
    public float getCameroButtonY() {
        return ib_catchPic.getY();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the raw MeasureSpec ints, which pack the measure mode into the top bits
        // alongside the size, not plain pixel sizes.
        sufViewHeight = heightMeasureSpec;
        sufViewWidth = widthMeasureSpec;
    }

    int sufViewHeight, sufViewWidth;
    int mSurfaceHeight, mSurfaceWidth;
    /**
     * Selects the frame sequence in allAnims; it starts as STEP_SEARCH and is replaced by
     * showResult.
     */
    private int state = STEP_SEARCH;

    /**
     * Runs one step of the radar animation for the current state and schedules the next step.
     */
    final void allAnims(int arg0) {
        if (state == STEP_SEARCH) {
            firstAnim(arg0);
        } else if (state == STEP_GETTING) {
            extraAnim(arg0);
        } else if (state == 0) {
            noRedbagAnim(arg0);
        }
        // Reposting the timer 666 ms later keeps the loop going, so a run of 10, 14 or 13 frames
        // lasts roughly 6.7, 9.3 or 8.7 seconds.
        handler.postDelayed(timer, 666);
    }

    /**
     * Search sequence: frames 1 to 8 alternate full_1 and full_3, frame 9 shows resultTXT over the
     * meter image, and frame 10 ends the run.
     */
    private void firstAnim(int arg0) {
        switch (arg0) {
            case 1:
                radioBase.setImageResource(R.drawable.full_1);
                tv_radio.setText("正在搜索附近红包...");
                break;
            case 2:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 3:
                radioBase.setImageResource(R.drawable.full_1);
                break;
            case 4:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 5:
                radioBase.setImageResource(R.drawable.full_1);
                break;
            case 6:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 7:
                radioBase.setImageResource(R.drawable.full_1);
                break;
            case 8:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 9:
                tv_radio.setText(resultTXT);
                radioBase.setImageResource(R.drawable.meter_pm_1);
                break;
            case 10:
                // Ending the run: allAnims still posts the timer once more, but with timing false
                // the Handler only counts that tick and skips allAnims, so nothing reposts the
                // timer and the loop stops.
                step = 0;//归零
                timing = false;
                break;
        }
    }

    /**
     * Found sequence: seven search frames, a warning text with full_2 at frame 8, full_3 and
     * full_2 alternating through frame 12, the red image with resultTXT at frame 13, and the end
     * at frame 14.
     */
    private void extraAnim(int arg0) {
        switch (arg0) {
            case 1:
                radioBase.setImageResource(R.drawable.full_1);
                tv_radio.setText("正在搜索附近红包...");
                break;
            case 2:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 3:
                radioBase.setImageResource(R.drawable.full_1);
                break;
            case 4:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 5:
                radioBase.setImageResource(R.drawable.full_1);
                break;
            case 6:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 7:
                radioBase.setImageResource(R.drawable.full_1);
                break;
            case 8:
                radioBase.setImageResource(R.drawable.full_2);
                tv_radio.setText("前方高能！侦测到红包即将来临");
                break;
            case 9:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 10:
                radioBase.setImageResource(R.drawable.full_2);
                break;
            case 11:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 12:
                radioBase.setImageResource(R.drawable.full_2);
                break;
            case 13:
                radioBase.setImageResource(R.drawable.full_red);
                tv_radio.setText(resultTXT);
                break;
            case 14:
                step = 0;//归零
                timing = false;
                break;
        }
    }

    /**
     * Not-found sequence: six search frames, resultTXT at frame 7, gray images alternating from
     * frame 8 to 12, and the end at frame 13.
     */
    private void noRedbagAnim(int arg0) {
        switch (arg0) {
            case 1:
                radioBase.setImageResource(R.drawable.full_1);
                tv_radio.setText("正在搜索附近红包...");
                break;
            case 2:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 3:
                radioBase.setImageResource(R.drawable.full_1);
                break;
            case 4:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 5:
                radioBase.setImageResource(R.drawable.full_1);
                break;
            case 6:
                radioBase.setImageResource(R.drawable.full_3);
                break;
            case 7:
                radioBase.setImageResource(R.drawable.full_1);
                tv_radio.setText(resultTXT);
                break;
            case 8:
                radioBase.setImageResource(R.drawable.full_gray_1);
                break;
            case 9:
                radioBase.setImageResource(R.drawable.full_gray_2);
                break;
            case 10:
                radioBase.setImageResource(R.drawable.full_gray_1);
                break;
            case 11:
                radioBase.setImageResource(R.drawable.full_gray_2);
                break;
            case 12:
                radioBase.setImageResource(R.drawable.full_gray_1);
                break;
            case 13:
                step = 0;//归零
                timing = false;
                break;
        }
    }


    /**
     * The new thread only sends the first MSG_TIMER through the timer Runnable; every frame after
     * that is drawn by the Handler on the thread it is bound to.
     */
    public void startRaidoAnim() {
        facesss.setVisibility(View.GONE);
        timing = true;
        new Thread(timer).start();
    }

    boolean timing = false;
    private static final int MSG_DELAY_ONCLICK = 1;
    /**
     * Built without a Looper argument, so it is bound to the thread that constructs this view;
     * both the animation frames and the delayed button re-enable run there, which lets them change
     * views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMER:
                    // The counter advances on every MSG_TIMER, even after timing has gone false.
                    step += 1;
                    if (timing) {
                        allAnims(step);
                    }
                    break;
                case MSG_DELAY_ONCLICK:
                    // Sent 1000 ms after a gallery pick or a camera switch; it re-enables all
                    // three buttons and resets the capture button's opacity, whichever of them had
                    // been disabled.
                    ibPickPic.setClickable(true);
                    ib_catchPic.setClickable(true);
                    ibTurnCamera.setClickable(true);
                    ib_catchPic.setAlpha(1f);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * MSG_TIMER is 0 and MSG_DELAY_ONCLICK is 1, so the Handler's switch can tell the two message
     * kinds apart.
     */
    private final int MSG_TIMER = 0;
    /**
     * Text shown at the result frame of each sequence; showResult sets it before the run starts.
     */
    String resultTXT;
    ImageView radioBase, radioSign;
    TextView tv_radio;

    /**
     * Only posts MSG_TIMER, so it can run on any thread while the frame work stays on the
     * Handler's thread.
     */
    Runnable timer = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_TIMER);
        }
    };
    private ImageButton imMall;
    private TextView tvMall;
    ImageView facesss;


    /**
     * Picks the sequence from the sum of the three amounts: a nonzero sum such as 1.5 + 0 + 0
     * gives STEP_GETTING, and an exact 0 such as 0 + 0 + 0, or 2 + (-2) + 0, gives state 0. The
     * prompt set first is replaced almost at once by frame 1's search text.
     */
    public void showResult(float money, float tranceAmt, float agentAmount) {
        tv_radio.setText("发布并分享数据有机会获得红包");
        if (tranceAmt + agentAmount + money != 0) {
            Log.i("SurfaceTest", "非首次发布获得红包");
            state = STEP_GETTING;
            resultTXT = "分享此条可得到此红包！";

        } else {
            state = 0;
            Log.i("SurfaceTest", "没有获得红包");
            resultTXT = "本次未能发现红包 请再接再厉！";
        }
        startRaidoAnim();

    }

    /**
     * When false, onClick turns all three camera actions into an onSupportBle(false) call; changed
     * through setSupportBLE.
     */
    private boolean supportBle = true;

    /**
     * Listener for every outcome of this view. onTakePicture with a filename comes from the save
     * thread, onTakePicFail comes from the click or, after a save error, from the Handler, and
     * onConnectCameraServiceFail comes from a failed open or setup in surfaceCreated.
     */
    public interface OnTakePicture {
        void onTakePicture(String filename, int cameraPosition);
        void onTakePicture(byte[] data, int cameraPosition);
        void onMallonClick();
        void onImagePickLocal();
        void onSupportBle(boolean supportBle);
        void onTakePicFail();
        void onConnectCameraServiceFail();
    }
    public void setSupportBLE(boolean support){
        this.supportBle = support;
    }

    /**
     * Routes clicks by view id only while supportBle is true; otherwise each of the three buttons
     * just reports onSupportBle(false).
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(supportBle){
            switch (id) {
                case R.id.ibPickPic:
                    // The pick button stays unclickable until MSG_DELAY_ONCLICK arrives one second
                    // later, so a second tap within that second does nothing.
                    ibPickPic.setClickable(false);
                    handler.sendEmptyMessageDelayed(MSG_DELAY_ONCLICK,1000);
                    if(onTakePicture != null){
                        onTakePicture.onImagePickLocal();
                    }
                    break;
                case R.id.ib_catchPic:
                    if(pictureCallBack != null){
                        Log.i("surfacetest","take picture");
                        try {
                            // The shutter and raw callbacks are null; only the JPEG callback is
                            // given, and that is where the save thread starts.
                            camera.takePicture(null,null, pictureCallBack);
                        }catch (RuntimeException e){
                            Log.e("camera","takepicture fail");
                            if(onTakePicture != null){
                                onTakePicture.onTakePicFail();
                            }
                        }

                        // The button is disabled and the armed callback dropped whether
                        // takePicture succeeded or threw, so the next shot needs
                        // setEnableTakePic(true) again.
                        ib_catchPic.setClickable(false);
                        pictureCallBack = null;
                    }else{
                        // Capture is not armed, so the tap is reported as a failed shot.
                        if(onTakePicture !=null){
                            onTakePicture.onTakePicFail();
                        }
                    }

                    break;
                case R.id.ib_turn_camera:
                    handler.sendEmptyMessageDelayed(MSG_DELAY_ONCLICK,1000);
                    turnCamera();
                    break;
                default:
                    break;
            }
        }else{
            if(!supportBle) {
                switch (id) {
                    case R.id.ibPickPic:
                    case R.id.ib_catchPic:
                    case R.id.ib_turn_camera:
                        if (onTakePicture != null) {
                            onTakePicture.onSupportBle(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private boolean canCatchPic = false;

    public void setCatchPic(boolean b) {
        canCatchPic =b;
    }

    public void setPMAppraise(String string){
        tv_pm_appraise.setText(string);
    }
    /**
     * Shows a PM2.5 reading given as a decimal integer string. A non-numeric string makes
     * Integer.valueOf throw NumberFormatException after the title and value text are already set;
     * null or empty takes the else branch.
     */
    public void setPMValue(String string) {
        if (!"".equals( string) && string!=null) {
            tv_pm_title.setText("PM2.5");
            tv_pm_value.setText(string);
            // The font is loaded from the app's assets on every call.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/tt.otf");
            tv_pm_value.setTypeface(typeface);
            tv_pm_value.setVisibility(View.VISIBLE);
            tv_pm_appraise.setVisibility(View.VISIBLE);
            int apm = Integer.valueOf(string);
            // Bands run 0–34, 35–74, 75–114, 115–149, 150–249, 250–349 and 350–9998; for example
            // 80 falls in 75–114. Negative values and 9999 or more match no band and leave the
            // previous rating text in place.
            if (apm >= 0  && apm < 35) {

                tv_pm_appraise.setText("空气良好");
            } else if (apm > 34 && apm < 75) {

                tv_pm_appraise.setText("空气正常");
            } else if (apm > 74 && apm < 115) {

                tv_pm_appraise.setText("轻度污染");

            } else if (apm > 114 && apm < 150) {

                tv_pm_appraise.setText("中度污染");

            } else if (apm > 149 && apm < 250) {

                tv_pm_appraise.setText("重度污染");
            } else if (apm > 249 && apm < 350) {

                tv_pm_appraise.setText("严重污染");
            } else if (apm > 349 && apm < 9999) {

                tv_pm_appraise.setText("不宜生存");
            }

        } else {

            // No reading: the value shows two dashes, the rating is cleared, and setBarryImg with
            // an empty string hides the battery icon and text.
            tv_pm_value.setText("--");
            tv_pm_appraise.setText("");
            setBarryImg("", false);
        }

    }


    /**
     * Shows power as a percentage, green while charging and white otherwise, and sizes the battery
     * icon from it; null or empty hides both. A non-empty power must parse as an int, because
     * setBatteryPersent calls Integer.valueOf on it.
     */
    public void setBarryImg(String power, boolean isCharge) {
        if (!"".equals(power) && power !=null) {
            batteryView.setVisibility(View.VISIBLE);
            barryTxt.setVisibility(View.VISIBLE);
            if (isCharge) {
                barryTxt.setText(setKeyColor("充电中：" + power + "%", "充电中：" + power + "%", "green"));
            } else {
                barryTxt.setText(setKeyColor("电量：" + power + "%", "电量：" + power + "%", "white"));
            }
            setBatteryPersent(power);
        } else {
            batteryView.setVisibility(View.INVISIBLE);
            barryTxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wraps each occurrence of key in value with a font color tag and parses the result as HTML.
     * Callers pass the same string as key and value, so the whole text takes the color, for
     * example key = value = X with white gives a font tag of color white around X.
     */
    private Spanned setKeyColor(String key, String value, String color) {
        value = value.replace(key, "<font color=\"" + color + "\">" + key
                + "</font>");
        return Html.fromHtml(value);
    }

    /**
     * 1 means back and 0 means front; surfaceCreated reads it to pick the facing, turnCamera flips
     * it, and each saved picture is reported with it.
     */
    public int cameraPosition = 1;
    /**
     * Index of the open camera as recorded by turnCamera; reStartPreview reopens this index.
     */
    private int cameraID = 0;
    /**
     * Registers for surface events here, after the constructor has already found surfaceView in
     * the inflated layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Opens the first camera of the facing that cameraPosition names, back at first. cameraID
     * stays 0 whatever index was opened. With no such camera, camera stays null and setupCamera
     * throws, which lands in the catch below and reports onConnectCameraServiceFail.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        Log.d(debug, "surfaceCreated");
        try {

            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            // Example: with cameraPosition 1 on a device listing 0 as front and 1 as back, index 0
            // is skipped and index 1 is opened.
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == (cameraPosition == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT
                        : Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    camera = Camera.open(i);
                    break;
                }
            }
            surfaceView.setCamera(camera);
            // A new surface re-enables the capture button, which an earlier shot may have left
            // disabled.
            ib_catchPic.setClickable(true);
            setupCamera();

        } catch (Exception e) {
            e.printStackTrace();
            if(onTakePicture != null){
                onTakePicture.onConnectCameraServiceFail();
            }

            return;
        }

        // A failure to attach the preview display is only logged; the code still registers the
        // preview callback and starts the preview.
        try {

            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();

            Log.i(TAG, "ioexception");
            Log.e(TAG, e.toString());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            Log.i(TAG, "exception");
            e.printStackTrace();
        }

        // Frames are delivered to onPreviewFrame, which does nothing with them.
        camera.setPreviewCallback(this);
        Log.d(debug, "setPreviewCallback");
        camera.startPreview();
        Log.d(debug, "camera.startPreview()");
    }

    ArrayList<Camera.Size> markSizes = new ArrayList<Camera.Size>();

    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null)
            return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;
        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            Log.d("surfaceview", "size:" + size.width + ":" + size.height);
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            if (Math.abs(size.height - targetHeight) <= minDiff) {
                optimalSize = size;
                markSizes.add(0, size);
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        if (camera != null) {
        }

    }

    /**
     * Passes null to the preview view, then releases the camera; releaseCamera leaves camera null,
     * so a later turnCamera returns at once.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("SurfaceTest", "surfaceDestroyed");
        surfaceView.setCamera(null);
        releaseCamera();

    }

    /**
     * Parses persent with Integer.valueOf, so a value such as 80.5 throws NumberFormatException;
     * the int goes unchanged to batteryView.setPower.
     */
    public void setBatteryPersent(String persent) {
        int p = Integer.valueOf(persent);
        Log.d(debug, "power=" + p);
        batteryView.setPower(p);
    }

    /**
     * Reopens the camera at cameraID and restarts its preview. It needs an open camera, because
     * stopPreview is called on it first; both facing branches take the same steps.
     */
    public void reStartPreview() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        camera.stopPreview();
        Log.i(TAG, "cameraCount=" + cameraCount);
        Camera.getCameraInfo(cameraID, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The old instance is released before Camera.open, which throws while the camera is
            // still held.
            releaseCamera();
            Log.i(TAG, "camera front");
            camera = Camera.open(cameraID);
            surfaceView.setCamera(camera);
            setupCamera();
            camera.setDisplayOrientation(90);
            try {
                Camera.Parameters parameters = camera.getParameters();
                Log.i(TAG, "width=" + parameters.getPreviewSize().width + "    height=" + parameters.getPreviewSize().height);
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.setPreviewCallback(SurfaceTest.this);
            camera.startPreview();
        } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            releaseCamera();
            Log.i(TAG, "camera back");
            camera = Camera.open(cameraID);
            surfaceView.setCamera(camera);
            setupCamera();
            camera.setDisplayOrientation(90);
            // The back branch refetches the holder from surfaceView; the front branch uses the
            // stored one.
            surfaceHolder = surfaceView.getHolder();
            try {
                Camera.Parameters parameters = camera.getParameters();
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.setPreviewCallback(SurfaceTest.this);
            camera.startPreview();
        }
    }

    /**
     * Switches to the opposite facing. cameraPosition 1 means back and 0 means front. If no camera
     * of the wanted facing exists, the loop finds nothing and the current camera stays open and
     * its preview is started again.
     */
    private void turnCamera() {
        if (camera == null) {
            return;
        }
        // On success both branches set cameraPosition to the opposite value, so comparing it with
        // oldPosition after the loop shows whether a switch took place.
        int oldPosition = cameraPosition;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        camera.stopPreview();
        Log.i(TAG, "cameraCount=" + cameraCount);
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            // From back (1) the loop looks for a front camera, from front (0) for a back one, and
            // the first matching index wins. Example: with 0 back and 1 front and cameraPosition
            // 1, index 1 is opened, leaving cameraPosition 0 and cameraID 1.
            if (cameraPosition == 1) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    releaseCamera();
                    Log.i(TAG, "camera front");
                    camera = Camera.open(i);
                    surfaceView.setCamera(camera);
                    setupCamera();
                    camera.setDisplayOrientation(90);
                    try {
                        Camera.Parameters parameters = camera.getParameters();
                        Log.i(TAG,"width="+parameters.getPreviewSize().width+"    height="+parameters.getPreviewSize().height);
                        camera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    camera.setPreviewCallback(SurfaceTest.this);
                    Log.d(debug, "setPreviewCallback");
                    camera.startPreview();
                    Log.d(debug, "camera.startPreview()");
                    cameraPosition = 0;
                    cameraID = i;
                    break;
                }
            } else {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    releaseCamera();
                    Log.i(TAG, "camera back");
                    camera = Camera.open(i);
                    surfaceView.setCamera(camera);
                    setupCamera();
                    camera.setDisplayOrientation(90);
                    // Refetches the holder from surfaceView before attaching it as the preview
                    // display.
                    surfaceHolder = surfaceView.getHolder();
                    try {
                        Camera.Parameters parameters = camera.getParameters();
                        Log.i(TAG,"width="+parameters.getPreviewSize().width+"    height="+parameters.getPreviewSize().height);
                        camera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    camera.setPreviewCallback(SurfaceTest.this);
                    Log.d(debug, "setPreviewCallback");
                    camera.startPreview();
                    Log.d(debug, "camera.startPreview()");
                    cameraPosition = 1;
                    cameraID = i;
                    break;
                }
            }
        }
        if (cameraPosition == oldPosition) {
            camera.startPreview();
        }
    }

    /**
     * Stops the preview and detaches this view as preview callback before release; if either step
     * throws, the error is printed and passed to HttpAaynClient.HttpLogError.
     */
    public void releaseCamera() {
        Log.d(debug, "camera release!");

        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
            } catch (Exception e) {
                e.printStackTrace();

                HttpAaynClient.HttpLogError("camera stop preview fail crash");
            }

            // Release still runs after a failed stop, and setting camera to null makes a second
            // call do nothing.
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }
    /**
     * Returns the widest size whose width/4 equals height/3 in integer division: 640x480 gives 160
     * and 160 and matches, 1280x720 gives 320 and 240 and does not, and rounding also admits near
     * misses such as 643x480. On equal widths the first listed is kept; with no match the last
     * listed size is returned, and an empty list throws IndexOutOfBoundsException.
     */
    private Camera.Size determineBestSize(List<Camera.Size> sizes, int width) {
        Camera.Size bestSize = null;
        Camera.Size size;
        int numOfSizes = sizes.size();
        for (int i = 0; i < numOfSizes; i++) {
            size = sizes.get(i);
            boolean isDesireRatio = (size.width / 4) == (size.height / 3);
            boolean isBetterSize = (bestSize == null) || size.width > bestSize.width;

            if (isDesireRatio && isBetterSize) {
                bestSize = size;
            }
        }

        if (bestSize == null) {
            Log.d(TAG, "cannot find the best camera size");
            return sizes.get(sizes.size() - 1);
        }

        return bestSize;
    }
    private Camera.Size determineBestPreviewSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPreviewSizes(), 640);
    }

    private Camera.Size determineBestPictureSize(Camera.Parameters parameters) {
        return determineBestSize(parameters.getSupportedPictureSizes(), 1280);
    }

    /**
     * Needs an open camera. Preview and picture sizes follow the same 4:3 rule, orientation is set
     * to 90 degrees, and continuous-picture focus is used only when listed as supported;
     * setParameters applies all of it at once and throws if the device rejects a value.
     */
    private void setupCamera() {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size bestPreviewSize = determineBestPreviewSize(parameters);
        Camera.Size bestPictureSize = determineBestPictureSize(parameters);

        parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
        parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);
        camera.setDisplayOrientation(90);
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        camera.setParameters(parameters);
    }
    /**
     * Only hides the hint, the radar base and the radar sign; passing true changes nothing.
     */
    public void setViewVisiablity(boolean visi) {
        if (!visi) {
            toastShow.setVisibility(INVISIBLE);
            radioBase.setVisibility(INVISIBLE);
            radioSign.setVisibility(INVISIBLE);
        }
    }

    /**
     * Null until setOnTakePictureListener is called; the mall clicks and the successful save call
     * it without a null check, so it must be set before either can happen.
     */
    OnTakePicture onTakePicture;

    public void setOnTakePictureListener(OnTakePicture takePictureListener) {
        onTakePicture = takePictureListener;
    }

}
