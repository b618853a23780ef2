package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照: starts the camera for the picker (request code 201) and, when it returns, makes sure the
 * picture is in its file and known to the media library, so the picker lists it.
 */
public class ImageHelper {
    private static final int REQUEST_CAMERA = 201;
    private static final String TAG = "ImageHelper";
    private static ImageHelper instance;

    private String photoPath;

    private ImageHelper() {
    }

    public static synchronized ImageHelper getInstance() {
        if (instance == null) {
            instance = new ImageHelper();
        }
        return instance;
    }

    /**
     * Asks the camera to write the picture to path. name only labels the capture in the log.
     */
    public void takePhoto(Activity activity, String name, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        photoPath = path;
        Log.i(TAG, "take photo for " + name + " to " + path);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Handles the camera's answer. The picture goes to origin when it names a file, otherwise to
     * the path of the last takePhoto. A camera that sent only a thumbnail ("data") instead of
     * writing the file gets the thumbnail saved there as JPEG.
     */
    public void handleCameraResult(Activity activity, Intent data, File origin) {
        File file = origin != null && origin.getPath().length() > 0 ? origin
                : photoPath != null ? new File(photoPath) : null;
        if (file == null) {
            return;
        }
        if ((!file.exists() || file.length() == 0) && data != null
                && data.getParcelableExtra("data") instanceof Bitmap) {
            Bitmap bitmap = data.getParcelableExtra("data");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Log.e(TAG, "cannot save the photo to " + file, e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e(TAG, "cannot close " + file, e);
                    }
                }
            }
        }
        if (file.exists()) {
            MediaScannerConnection.scanFile(activity.getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        }
    }
}
