package com.melbelor.airdetetor.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture from the camera or the gallery and clips it: the middle part of the picture with
 * the width:height ratio size:1 is cut out, scaled to at most 800 pixels wide, saved as a JPEG and
 * handed to onFinish. The host activity (or fragment) must pass its onActivityResult calls on to
 * dealPictureResult; codes that are not the clipper's are ignored.
 */
public abstract class ClipPicture2 {

    private static final String TAG = "ClipPicture2";

    /** clipPicture type: take a photo with the camera; any other type picks from the gallery. */
    private static final int TYPE_CAMERA = 0;

    private static final int REQUEST_CAMERA = 0x3A01;
    private static final int REQUEST_GALLERY = 0x3A02;

    private static final int MAX_OUTPUT_WIDTH = 800;

    private final Activity activity;
    private final Fragment fragment;
    private final int size;
    /** Where the camera writes the photo being taken. */
    private File cameraFile;

    /**
     * @param fragment when not null, the pickers are started from it (its onActivityResult gets
     *                 the result); otherwise from activity
     * @param size     width:height ratio of the clip, size:1
     */
    public ClipPicture2(Activity activity, Fragment fragment, int size) {
        this.activity = activity;
        this.fragment = fragment;
        this.size = size > 0 ? size : 1;
    }

    /**
     * Called with the clipped picture, the JPEG file it was saved to and that file's path.
     */
    public abstract void onFinish(Bitmap bitmap, File file, String path);

    /**
     * 0 takes a photo with the camera, any other type picks one from the gallery.
     */
    public void clipPicture(int type) {
        if (type == TYPE_CAMERA) {
            cameraFile = newPictureFile("camera");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            start(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            start(intent, REQUEST_GALLERY);
        }
    }

    public void dealPictureResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap source = null;
        if (requestCode == REQUEST_CAMERA) {
            if (cameraFile != null) {
                source = BitmapUtil.loadBitmap(cameraFile.getAbsolutePath());
            }
        } else if (data != null && data.getData() != null) {
            source = decodeUri(data.getData());
        }
        if (source == null) {
            Log.e(TAG, "no picture in the result of request " + requestCode);
            return;
        }
        Bitmap clipped = clip(source);
        File file = newPictureFile("clip");
        if (save(clipped, file)) {
            onFinish(clipped, file, file.getAbsolutePath());
        }
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private File newPictureFile(String prefix) {
        File folder = new File(Environment.getExternalStorageDirectory(), "3papas1");
        if (!folder.exists() && !folder.mkdirs()) {
            folder = activity.getCacheDir();
        }
        return new File(folder, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Bitmap decodeUri(Uri uri) {
        InputStream in = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The centred size:1 part of the picture, at most MAX_OUTPUT_WIDTH wide.
     */
    private Bitmap clip(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int clipWidth = width;
        int clipHeight = Math.max(1, width / size);
        if (clipHeight > height) {
            clipHeight = height;
            clipWidth = Math.min(width, height * size);
        }
        Bitmap clipped = Bitmap.createBitmap(source, (width - clipWidth) / 2, (height - clipHeight) / 2,
                clipWidth, clipHeight);
        if (clipWidth > MAX_OUTPUT_WIDTH) {
            clipped = Bitmap.createScaledBitmap(clipped, MAX_OUTPUT_WIDTH,
                    Math.max(1, MAX_OUTPUT_WIDTH * clipHeight / clipWidth), true);
        }
        return clipped;
    }

    private boolean save(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
