package com.melbelor.airdetetor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

/**
 * Bitmaps for sharing: views drawn to bitmaps, QR codes with a logo, pictures joined side by side
 * or one below the other, and thumbnails shrunk under a size limit.
 */
public class BitmapUtil {

    /** Longest side a picture file is decoded to. */
    private static final int MAX_DECODE_SIDE = 1280;

    /**
     * Draws a view as the picture to share. See loadBitmapFromView.
     */
    public static Bitmap getShareBitmap(View view) {
        return loadBitmapFromView(view);
    }

    /**
     * Draws the view, on white, into a new bitmap of its size. A view that has not been laid out
     * yet (e.g. an off-screen share card) is first measured at the screen width and its own
     * height. Returns null if the view still has no size.
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Decodes a picture file, subsampled so that its longest side is at most about 1280 pixels,
     * and turned upright as its EXIF orientation says. Null if the file cannot be decoded.
     */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_DECODE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degree = ImageUtil.getDigree(path);
        if (degree != 0) {
            bitmap = ImageUtil.rotaingImageView(degree, bitmap);
        }
        return bitmap;
    }

    /**
     * Encodes content as a size x size code of the given format (black on white) and, for a QR
     * code, puts the logo in its middle at a fifth of its width. The QR code uses the highest
     * error correction so that it still reads under the logo. Empty content cannot be encoded
     * and throws WriterException.
     */
    public static Bitmap createCode(String content, int size, Bitmap logo, BarcodeFormat format)
            throws WriterException {
        if (content == null || content.length() == 0) {
            throw new WriterException("no content to encode");
        }
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        if (format == BarcodeFormat.QR_CODE) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
        }
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && format == BarcodeFormat.QR_CODE) {
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }

    /**
     * Puts two pictures side by side on white in a strip of the given width: first at the left
     * edge, second at the right edge, both centred vertically. The strip is made wider if the two
     * do not fit.
     */
    public static Bitmap add2BitmapH(Bitmap first, Bitmap second, int width) {
        int stripWidth = Math.max(width, first.getWidth() + second.getWidth());
        int height = Math.max(first.getHeight(), second.getHeight());
        Bitmap result = Bitmap.createBitmap(stripWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, 0, (height - first.getHeight()) / 2, null);
        canvas.drawBitmap(second, stripWidth - second.getWidth(), (height - second.getHeight()) / 2, null);
        return result;
    }

    /**
     * Puts bottom below top, covering the lowest overlap pixels of top (0 puts it just below).
     * Both are centred horizontally on white.
     */
    public static Bitmap add2BitmapVoverwiteBottom(Bitmap top, Bitmap bottom, int overlap) {
        int cover = Math.max(0, Math.min(overlap, top.getHeight()));
        int width = Math.max(top.getWidth(), bottom.getWidth());
        int height = top.getHeight() + bottom.getHeight() - cover;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, (width - top.getWidth()) / 2, 0, null);
        canvas.drawBitmap(bottom, (width - bottom.getWidth()) / 2, top.getHeight() - cover, null);
        return result;
    }

    /**
     * Scales the picture down (keeping its proportions) until its JPEG form is at most maxSizeKb
     * kilobytes; a small enough picture is returned as it is.
     */
    public static Bitmap imageZoom(Bitmap bitmap, double maxSizeKb) {
        Bitmap result = bitmap;
        double sizeKb = jpegSizeKb(result);
        while (sizeKb > maxSizeKb && result.getWidth() > 1 && result.getHeight() > 1) {
            double scale = Math.sqrt(sizeKb / maxSizeKb);
            int width = Math.max(1, (int) (result.getWidth() / scale));
            int height = Math.max(1, (int) (result.getHeight() / scale));
            if (width == result.getWidth() && height == result.getHeight()) {
                width = Math.max(1, width - 1);
                height = Math.max(1, height - 1);
            }
            result = Bitmap.createScaledBitmap(result, width, height, true);
            sizeKb = jpegSizeKb(result);
        }
        return result;
    }

    private static double jpegSizeKb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.size() / 1024.0;
    }
}
