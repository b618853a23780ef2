/*
 * Renders a string as a square QR code bitmap. ZXing encodes the string, with UTF-8 as the
 * character set, into a bit matrix. Each set module is then copied as a black pixel into an ARGB
 * array that fills the bitmap.
 */
package com.melbelor.airdetetor.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class EncodingHandler {
    private static final int BLACK = 0xff000000;

    public static Bitmap createQRCode(String str, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix bitMatrix = writer.encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        // The size is taken from the matrix rather than the request, so the bitmap follows what
        // the encoder produced.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major index: with width 200, module (3, 2) lands at 2*200+3 = 403. Cells left
            // unset stay 0, which is fully transparent.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[offset + x] = BLACK;
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
