/* Stand-in for the phone's camera (android.hardware.Camera) and the preview surface the window
   system makes for it, on top of Robolectric's ShadowCamera: the phone has one back camera; a
   picture is a small real JPEG of the scene in front of it, at the picture size the app set,
   delivered after the shutter as a camera does; a SurfaceView's surface is created when its window
   shows it. */
package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
    }

    /** The shutter fires, then the JPEG arrives on the camera's looper a moment later. Only a
     *  JPEG callback gets data: raw frames need a buffer the app never adds. */
    @Implementation
    protected void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw,
                               final Camera.PictureCallback jpeg) {
        final Camera.Size size = camera.getParameters().getPictureSize();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shutter != null) {
                    shutter.onShutter();
                }
                if (raw != null) {
                    raw.onPictureTaken(null, camera);
                }
                if (jpeg != null) {
                    jpeg.onPictureTaken(picture(size.width, size.height), camera);
                }
            }
        }, 200);
    }

    /** The scene: a sky over a street, drawn and encoded as a JPEG of the given size. */
    static byte[] picture(int width, int height) {
        Bitmap scene = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scene);
        canvas.drawColor(Color.rgb(150, 190, 230));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(90, 90, 95));
        canvas.drawRect(0, height * 2 / 3f, width, height, paint);
        paint.setColor(Color.rgb(200, 120, 60));
        canvas.drawRect(width / 5f, height / 3f, width * 2 / 5f, height * 2 / 3f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 85, out);
        scene.recycle();
        return out.toByteArray();
    }

    /** The window system's part: a SurfaceView's surface is made when the view is attached to a
     *  shown window, and its holder's callbacks hear of it. */
    @Implements(SurfaceView.class)
    public static class Surface extends ShadowSurfaceView {

        @RealObject
        private SurfaceView view;

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            SurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.OPAQUE,
                    Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
        }
    }
}
