/*
 * Shows a live camera preview with PM2.5 and battery readings laid over it, and captures photos to
 * external storage. The constructor inflates the layout and wires the capture and switch buttons,
 * and onFinishInflate registers this view for surface callbacks. surfaceCreated then opens the
 * camera and picks a preview size from the size onMeasure recorded. It resizes the container,
 * applies the settings and starts the preview, and surfaceDestroyed releases the camera. A capture
 * goes through MyTakePictureCallBack, which saves the JPEG and passes its path to the
 * OnTakePicture listener. turnCamera replaces the shared camera field and flips cameraPosition.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MySurfaceView extends FrameLayout implements
        SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String debug = "my";
    // 当前打开的摄像头 （后置为1，前置为0）
    public int cameraPosition = 1;
    SurfaceHolder surfaceHolder;
    /**
     * 相机
     */
    Camera camera;
    /**
     * Set in surfaceCreated to the shorter side of the surface view, which gives a square.
     */
    int mSurfaceHeight;
    int mSurfaceWidth;
    SurfaceView surfaceView;
    FrameLayout surfaceContain;
    /**
     * 电池图标
     */
    BatteryView batteryView;
    View root;
    /**
     * 显示pm2.5指数的文本框
     */
    TextView tv_pm_value;
    /**
     * 显示pm2.5等级的文本框 （优 良）
     */
    TextView tv_pm_appraise;
    /**
     * 显示 电量 的百分文本比
     */
    TextView barryTxt;
    /**
     * 显示 pm2.5 三个字的文本框
     */
    TextView tv_pm_title;
    /**
     * 拍照按钮
     */
    ImageButton ib_catchPic;
    /**
     * 转换 摄像头 按钮
     */
    ImageButton ibTurnCamera;
    /**
     * Measured size of this view in pixels, recorded by onMeasure and used as the target when a
     * preview size is chosen for the new surface.
     */
    int sufViewHeight;
    int sufViewWidth;
    /**
     * One callback instance shared by every capture; it restarts the preview and saves the JPEG.
     */
    MyTakePictureCallBack pictureCallBack = new MyTakePictureCallBack();
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * 相机拍照监听器
     */
    OnTakePicture onTakePicture;


    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        root = LayoutInflater.from(context).inflate(R.layout.surfaceview, this,
                true);

        surfaceContain = (FrameLayout) root.findViewById(R.id.surface_contain);
        surfaceView = (SurfaceView) root.findViewById(R.id.surface);
        tv_pm_appraise = (TextView) root.findViewById(R.id.tv_pm_appraise);
        tv_pm_title = (TextView) root.findViewById(R.id.tv_pm_title);
        tv_pm_value = (TextView) root.findViewById(R.id.tv_pm_value);
        ib_catchPic = (ImageButton) root.findViewById(R.id.id_catch_pic);
        batteryView = (BatteryView) root.findViewById(R.id.view_settings_electric);
        barryTxt = (TextView) root.findViewById(R.id.barry_text);

        // 相机拍照
        ib_catchPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the JPEG callback is passed, so shutter and raw data are skipped; the
                // capture uses whichever camera is open now, which turnCamera may have swapped.
                camera.takePicture(null, null, pictureCallBack);

            }
        });
        // 切换摄像头
        ibTurnCamera = (ImageButton) root.findViewById(R.id.id_turn_camera);
        ibTurnCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                turnCamera();
            }
        });

    }

    /**
     * 记录相机view的测量参数
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the sizes in pixels, without the specs' mode bits. surfaceCreated hands them to
        // getOptimalPreviewSize.
        sufViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        sufViewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    /**
     * 内部实现相机拍照监听器的实现类
     */
    class MyTakePictureCallBack implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            camera.getParameters();
            // Taking a picture stops the preview; it starts again for the next capture.
            camera.startPreview();

            // The path reaches the listener only when saving succeeds; an IOException is printed
            // and no callback follows.
            try {
                String path = saveToSDCard(data);
                onTakePicture.onTakePicture(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d(debug, "onPictureTakensize:" + data.length);

        }
    }

    /**
     * 将照片数据保存到SD卡，返回文件路径
     */
    public static String saveToSDCard(byte[] data) throws IOException {
        // The name is a 14-digit timestamp to the second plus .jpg, so two captures in the same
        // second share a name and the second write replaces the first.
        Date dat = new Date();
        Format format = new SimpleDateFormat("yyyyMMddHHmmss");
        String file_name = format.format(dat) + ".jpg";
        String path = Environment.getExternalStorageDirectory().getPath() + "/3papas/";
        File newFile = new File(path);
        Log.d(debug, "获得的保存路径：" + newFile.getPath());
        if (!newFile.exists()) {
            newFile.mkdir();
        }

        File file = new File(newFile, file_name);
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(data);
        fos.close();
        return file.getPath();
    }

    /**
     * 设置pm项，参数可以为空和空字符串
     *
     * @param pmValo
     */
    public void setPMValue(String pmValo) {
        // "".equals is null-safe, so null gets through to the second test; both empty forms show
        // the placeholder dashes and clear the appraisal.
        if ("".equals(pmValo) || pmValo == null) {
            tv_pm_value.setText("—— ——");
            tv_pm_appraise.setText("");
        } else {
            tv_pm_value.setText(pmValo);
            // Parsed after the raw text is shown, so a non-numeric string throws
            // NumberFormatException with the value already on screen; for example, "75" falls in
            // 51-100 and shows 良.
            int pmiValo = Integer.valueOf(pmValo);
            // Upper bounds are inclusive: 0-50, 51-100, 101-150. A value outside them clears the
            // appraisal text.
            if (pmiValo >= 0 && pmiValo <= 50)
                tv_pm_appraise.setText("优");
            else if (pmiValo > 50 && pmiValo <= 100)
                tv_pm_appraise.setText("良");
            else if (pmiValo > 100 && pmiValo <= 150) tv_pm_appraise.setText("轻度污染");
            else tv_pm_appraise.setText("");
        }
    }


    /**
     * Shows the percentage as text, then passes it on to the battery icon: "75" shows 电量 75% and
     * calls setPower(75). A non-integer string throws from setBatteryPersent after the text is
     * set.
     */
    public void setBarryImg(String power) {
        if ("".equals(power) || power == null) {
            barryTxt.setText("—— ——");

        } else {
            barryTxt.setText("电量 " + power + "%");

            setBatteryPersent(power);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registering after inflation makes the surface lifecycle calls arrive on this view; the
        // camera is opened only once the surface exists.
        surfaceHolder = surfaceView.getHolder();
        Log.d(debug, "获取 surfaceview 宽度" + surfaceView.getWidth());
        Log.d(debug, "获取 surfaceview 高度" + surfaceView.getHeight());
        Log.d(debug, "addCallback");
        surfaceHolder.addCallback(this);

        Log.d(debug, "after addCallback");

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(debug, "surfaceCreated");
        // Camera.open() takes the first back-facing camera, which matches the starting
        // cameraPosition of 1.
        camera = Camera.open();// 打开摄像头

        Camera.Parameters params = camera.getParameters();
        // 相机预览的尺寸
        Camera.Size mSize = getOptimalPreviewSize(
                params.getSupportedPreviewSizes(),
                sufViewWidth,
                sufViewHeight
        );


        // The target comes from onMeasure, so the view must be measured before the surface is
        // created for the choice to fit it.
        params.setPreviewSize(mSize.width, mSize.height);
        Log.d(debug, "preview mSize=" + mSize.width + "  " + mSize.height);
        Log.d(debug, "surfaceView:" + surfaceView.getWidth() + " " + surfaceView.getHeight());
        // The container is resized only when the surface isn't square; when width equals height,
        // neither branch runs.
        if (surfaceView.getWidth() > surfaceView.getHeight()) {
            mSurfaceWidth = surfaceView.getHeight();
            mSurfaceHeight = surfaceView.getHeight();
            setSurfaceViewSize(mSize);
        } else if (surfaceView.getWidth() < surfaceView.getHeight()) {
            mSurfaceWidth = surfaceView.getWidth();
            mSurfaceHeight = surfaceView.getWidth();
            setSurfaceViewSize(mSize);
        }


        // 打印支持的拍照尺寸
        for (Camera.Size size : params.getSupportedPictureSizes()) {
            Log.d(debug, "presize x:" + size.width + " size y:" + size.height + " ratio:"+(float)size.width/size.height);
        }
        for (Camera.Size size : params.getSupportedPictureSizes()) {
            Log.d(debug, "picsize x:" + size.width + " size y:" + size.height + " ratio:"+(float)size.width/size.height);
        }
        // Rotation 0 leaves saved JPEGs unrotated, while setDisplayOrientation(90) below turns
        // only the on-screen preview.
        params.setRotation(0);

        // 闪光灯和对焦设为自动
        setAutoModes(params);

        // 设置摄像头 图像传感器的角度、方向
        camera.setDisplayOrientation(90);

        // The parameter changes above take effect only here, before the display is attached and
        // the preview starts.
        camera.setParameters(params);// 上面设置的参数的配置
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 缺少这个回调，系统回调onPreviewFrame()的时候就不会回调这个函数
        camera.setPreviewCallback(this);
        Log.d(debug, "setPreviewCallback");

        // 开始预览；preview会自调用onPreviewFrame()
        camera.startPreview();
        Log.d(debug, "camera.startPreview()");
    }

    /**
     * Fetches a fresh Parameters only to read back the preview size; it is never passed to
     * setParameters, so only the layout changes. The preview's width and height are swapped
     * against the view because the display is turned 90 degrees. For example, a view 1080 pixels
     * wide with a 1920x1080 preview gives a scale of 1080/1080 = 1.0 and a container height of
     * 1920.
     */
    private void setSurfaceViewSize(Camera.Size size) {
        Camera.Parameters params = camera.getParameters();

        params.setPreviewSize(size.width, size.height);
        Camera.Size previewSize = params.getPreviewSize();

        float width_scale = this.getWidth()
                / Float.parseFloat("" + previewSize.height);
        surfaceContain.getLayoutParams().height = (int) (width_scale * previewSize.width);// 保证摄像头的比例不变
    }

    /**
     * Picks the size whose width/height ratio is within 0.1 of w/h and whose height is nearest to
     * h. If no size is close enough in ratio, it falls back to the nearest height alone, and it
     * returns null for a null or empty list. For example, w=1080 and h=1920 give a target of
     * 0.5625. Sizes 1920x1080 and 1280x720 are both near 1.78 and are rejected, so the fallback
     * picks 1920x1080, since 1080 is 840 from 1920 and 720 is 1200 away.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {

        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null)
            return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = h;
        // Try to find an size match aspect ratio and size
        Iterator<Camera.Size> iterator = sizes.iterator();
        while (iterator.hasNext()) {
            Camera.Size size = iterator.next();
            Log.d("surfaceview", "size:" + size.width + ":" + size.height);

            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE){
                continue;}
            // Strict < keeps the earlier size when two heights are equally far from the target.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            iterator = sizes.iterator();
            while (iterator.hasNext()) {
                Camera.Size size = iterator.next();
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Releases the camera whenever the surface goes away, so the next surfaceCreated opens it
     * again from scratch.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // surface被销毁，停止预览和释放相机
        releaseCamera();

    }

    /**
     * Called for each preview frame because surfaceCreated registers this view with
     * setPreviewCallback; the body does nothing with the frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {


    }

    /**
     * 设置电池电量百分比
     *
     * @param power
     */
    public void setBatteryPersent(String power) {

        // Throws NumberFormatException for a non-integer string before BatteryView is touched.
        int powerInt = Integer.valueOf(power);
        Log.d(debug, "power=" + powerInt);
        batteryView.setPower(powerInt);

    }

    /**
     * Sets auto flash and auto focus where the camera lists them; setParameters throws on a mode
     * it doesn't support. getSupportedFlashModes is null for a camera with no flash.
     */
    private static void setAutoModes(Camera.Parameters params) {
        if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains("auto"))
            params.setFlashMode("auto");
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO))
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    /**
     * 释放相机资源
     */
    public void releaseCamera() {
        // The preview is stopped and the frame callback cleared before release, and after release
        // this Camera object can no longer be used.
        Log.d(debug, "camera release!");
        camera.stopPreview();
        camera.setPreviewCallback(null);
        camera.release();
    }


    /**
     * Switches to the first camera facing the other way, from back (cameraPosition 1) to front or
     * back again. It releases the current camera first, then opens, configures and starts the new
     * one on the same surface holder. No preview size is set here, so the new camera keeps its
     * default. If no camera faces the other way, nothing is released and cameraPosition stays the
     * same.
     */
    final void turnCamera() {

        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        final int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraPosition == 1) {
                // open前置
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // 现有的后置打开，打开前置

                    releaseCamera();
                    camera = Camera.open(i);

                    final Camera.Parameters parms = camera.getParameters();

                    // 相机参数的初始化设置


                        parms.setRotation(0);

                    // 闪光灯和对焦设为自动
                    setAutoModes(parms);

                    // 设置摄像头 图像传感器的角度、方向
                    camera.setDisplayOrientation(90);

                    camera.setParameters(parms);// 上面设置的参数的配置
                    try {
                        camera.setPreviewDisplay(surfaceHolder);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    camera.startPreview();
                    // Updated only after a successful switch, so the next call looks for a
                    // back-facing camera.
                    cameraPosition = 0;
                    break;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    releaseCamera();
                    camera = Camera.open(i);

                    final Camera.Parameters parms = camera.getParameters();

                    // 相机参数的初始化设置

                    parms.setRotation(0);

                    // 闪光灯和对焦设为自动
                    setAutoModes(parms);

                    // 设置摄像头 图像传感器的角度、方向
                    camera.setDisplayOrientation(90);

                    camera.setParameters(parms);

                    try {
                        camera.setPreviewDisplay(surfaceHolder);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    camera.startPreview();
                    cameraPosition = 1;
                    break;

                }

            }

        }

    }


    /**
     * 设置拍照监听器 并拍照后的回调方法
     *
     * @param listener
     */
    public void setOnTakePictureListener(OnTakePicture listener) {
        // Holds the single listener that onPictureTaken calls with each saved file's path; a later
        // call replaces it.
        this.onTakePicture = listener;
    }

    public interface OnTakePicture {

        void onTakePicture(String filePath);

    }
}
