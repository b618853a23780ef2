/* Stand-in for the phone's mounted storage, its media store (the "media" provider that gives a
   file a content Uri) and the camera, crop and gallery apps that answer the app's image intents:
   the store lists the pictures it knows (_ID, DATA), a picture put into the gallery (inserted with
   its DATA path, or scanned) becomes known to it; the camera takes a picture (a small JPEG) into
   the Uri it is given, the crop app cuts the given picture to the asked size, the gallery hands
   back the newest picture in the store (its Uri reads as that picture). */
package device;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DevicePhotos {

    /** The phone's storage is mounted and its media store is there. */
    public static void install(Context context) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        if (store(context) == null) {
            Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        }
    }

    /**
     * Answers an intent for the camera, crop or gallery app as that app does when the user goes
     * through it; returns the result data (RESULT_OK), or null when no such app takes the intent.
     */
    public static Intent answer(Context context, Intent intent) throws IOException {
        String action = intent.getAction();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawColor(Color.rgb(90, 150, 210));
            Paint paint = new Paint();
            paint.setColor(Color.rgb(240, 200, 60));
            canvas.drawCircle(320, 240, 120, paint);
            write(context, (Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picture);
            return new Intent();
        }
        if ("com.android.camera.action.CROP".equals(action)) {
            Bitmap source = read(context, intent.getData());
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            Bitmap cropped = Bitmap.createScaledBitmap(square, intent.getIntExtra("outputX", side), intent.getIntExtra("outputY", side), true);
            write(context, (Uri) intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), cropped);
            return new Intent();
        }
        boolean picks = Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action);
        final Store store = store(context);
        if (picks && store != null && !store.files.isEmpty()) {
            final File newest = store.files.get(store.files.size() - 1);
            Uri uri = store.uri(store.files.size() - 1);
            shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(newest);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return new Intent().setData(uri);
        }
        return null;
    }

    private static Store store(Context context) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY);
        return client != null && client.getLocalContentProvider() instanceof Store ? (Store) client.getLocalContentProvider() : null;
    }

    /** The file behind a file Uri or a Uri of the media store. */
    private static File fileOf(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        return store(context).files.get((int) ContentUris.parseId(uri) - 1);
    }

    private static void write(Context context, Uri uri, Bitmap bitmap) throws IOException {
        try (OutputStream out = new FileOutputStream(fileOf(context, uri))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Bitmap read(Context context, Uri uri) throws IOException {
        try (InputStream in = new FileInputStream(fileOf(context, uri))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The media store: pictures on the storage, each known under a content Uri. */
    public static class Store extends ContentProvider {
        final List<File> files = new ArrayList<>();

        Uri uri(int index) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, index + 1);
        }

        /** "scan_file": the file becomes known to the store; its content Uri is the answer. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if (!"scan_file".equals(method)) {
                return null;
            }
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
            return out;
        }

        /** The file becomes known to the store, once; its content Uri. */
        private Uri add(File file) {
            if (!files.contains(file)) {
                files.add(file);
            }
            return uri(files.indexOf(file));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < files.size(); i++) {
                cursor.addRow(new Object[] {i + 1, files.get(i).getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /** A picture put into the gallery: the file named by DATA becomes known to the store. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return add(new File(values.getAsString(MediaStore.Images.Media.DATA)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
