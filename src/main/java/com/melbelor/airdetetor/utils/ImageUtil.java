/*
 * Shrinks and re-encodes image files in place, and provides bitmap helpers for EXIF rotation and
 * fixed-size scaling. compressImage chains the others: it reads the EXIF orientation, decodes a
 * power-of-two subsampled RGB_565 bitmap, rotates it upright if needed, then overwrites the
 * original file with an 80-quality JPEG.
 */
package com.melbelor.airdetetor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    public static boolean compressImage(String path, int height, int width, int toltlePX) {
        File file = new File(path);
        if (!file.exists())
            return false;
        // Orientation has to be read here, before the file is deleted below.
        int digree = getDigree(path);
        Bitmap bitmap = compressImageByScale(path, width, height);
        if (bitmap == null)
            return false;
        if (digree != 0) {
            bitmap = rotaingImageView(digree, bitmap);
        }

        // From here the original file is gone, so a failed write returns false with the source
        // image already removed.
        if (file != null && file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);//质量百分之80
            out.flush();
            // Syncing forces the bytes to storage before the method reports success.
            out.getFD().sync();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            // Any other failure while writing lands here and returns false.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Recycled in every outcome, so callers get only the file, never the bitmap.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc(); // 这个方法能够激活系统的垃圾回收机制
        }

        return true;
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Returns a new bitmap and leaves the source unrecycled; compressImage recycles only the
        // rotated result.
        matrix.postRotate(angle);
        // 旋转角度
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    public static Bitmap compressImageByScale(String filePath, int widthLimit, int heightLimit) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, so the sample size is chosen without
        // allocating pixels; RGB_565 then uses two bytes per pixel and drops alpha.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, widthLimit, heightLimit);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return BitmapFactory.decodeFile(filePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int widthLimit, int heightLimit) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // The factor doubles while both halved dimensions still exceed their limits, e.g.
        // 4000x3000 with 1000x1000 limits: halves are 2000 and 1500, factor 1 passes, at 2 the
        // height gives 750, so the result is 2 and the decode is 2000x1500.
        if (height > heightLimit || width > widthLimit) {

            final int heightHalf = height / 2;
            final int widthHalf = width / 2;

            while ((heightHalf / inSampleSize) > heightLimit
                    && (widthHalf / inSampleSize) > widthLimit) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static int getDigree(String path) {
        int digree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            exif = null;
        }
        if (exif != null) {
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Flipped or transposed orientations, a missing tag and an unreadable file all give 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }
        return digree;
    }


    public static Bitmap getBitmap(Bitmap bitmap, int newWidth,
                                   int newHeight, boolean isRecycle) {
        Bitmap returnBm = null;
        // Stretches to exactly the requested size without keeping aspect ratio, e.g. 200x100 into
        // 100x100 scales x by 0.5 and y by 1.0.
        returnBm = Bitmap.createBitmap(newWidth
                , newHeight
                , Bitmap.Config.ARGB_8888);// 创建一个指定宽高的新位图
        Canvas canvas = new Canvas(returnBm);
        Matrix matrix = new Matrix();
        float sx = 1f;

        float sy = (float) 1;
        matrix.setScale(sx * newWidth / bitmap.getWidth(), sy * newHeight
                / bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent before drawing.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawBitmap(bitmap, matrix, paint);
        // When isRecycle is true the caller must not use the source bitmap afterwards.
        if (isRecycle) {
            bitmap.recycle();
        }
        return returnBm;
    }
}
