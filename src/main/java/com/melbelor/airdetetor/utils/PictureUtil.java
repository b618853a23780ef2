/*
 * Static helpers for camera photos: read EXIF size and orientation, decode a file at a reduced
 * sample size, rotate, centre-crop to a square and scale, JPEG-compress to a size cap, and write
 * the bytes as a timestamped .jpg in a folder under external storage. A typical path runs
 * getimage, then RotateImage with the angle from readPictureDegree, then cropPhotoImage, then
 * saveToSDCard or saveToSDCardAsFile, which compress through compressImage and write through the
 * byte-array overloads. compressImage, the Bitmap save methods and a successful RotateImage
 * recycle the Bitmap they are given, so callers must not touch it afterward. Out-of-memory in
 * RotateImage and cropPhotoImage is reported to the analytics service and the unrotated or
 * unscaled bitmap is returned instead of throwing.
 */
package com.melbelor.airdetetor.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.melbelor.airdetetor.application.MyAPP;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 摄像头拍照工具类
 * 
 */
public class PictureUtil
{
	
	public final static int PIC_SIZE=1080;
	static final String TAG="PictureUtil";

	/**
	 * Reads the width from the EXIF tag rather than decoding pixels, so it returns 0 when the tag
	 * is absent; the ExifInterface constructor throws IOException when the file cannot be read.
	 */
	public static int getPicWidth(String path) throws IOException
	{
		Log.i("my", "is not empty path in readDegree");
		ExifInterface exif = new ExifInterface(path);
		return exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
	}
	
	/**
	 * Same as getPicWidth but for the EXIF image-length tag, which holds the height.
	 */
	public static int getPicHeight(String path) throws IOException
	{
		Log.i("my", "is not empty path in readDegree");
		ExifInterface exif = new ExifInterface(path);
		return exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
	}

	/**
	 * 读取图片的旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return 图片的旋转角度
	 */
	public static int readPictureDegree(String path)
	{
		// Stays 0 for an empty or null path, for a normal or missing orientation tag, for any
		// orientation value the switch does not list, and when reading fails.
		int degree = 0;
		if (TextUtils.isEmpty(path))
		{
			Log.i("my", "is Empty path in readDegree");
		} else
		{
			try
			{
				Log.i("my", "is not empty path in readDegree");
				ExifInterface exifInterface = new ExifInterface(path);
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				switch (orientation)
				{
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				}
				Log.i(TAG, "degree=" + degree);
			} catch (Exception e)
			{
				// Any failure, including an unreadable file, is reported to the analytics service
				// and swallowed, so callers get 0 instead of an exception.
				MobclickAgent.reportError(MyAPP.getInstance().getApplicationContext(),e);
				Log.i(TAG, e.toString());
			}

		}
		return degree;
	}

	/**
	 * 读取图片
	 * 
	 * @param srcPath
	 *            图片路径
	 * @param width
	 *            图片宽度
	 * @param height
	 *            图片高度
	 * @return 图片的Bitmap
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static Bitmap getimage(String srcPath, float width, float height)
	{
		Log.i(TAG, "getimage: srcPath=" + srcPath + " width=" + width + " height=" + height);
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
		Log.i(TAG, "getimage ");
		newOpts.inJustDecodeBounds = false;
		// These sizes come from the bounds-only pass above, which allocates no pixel memory, so
		// the sample size can be chosen before the real decode.
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = height;
		float ww = width;
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放

		// Only the larger side is compared with its limit, and a square image takes the width
		// branch. Example: a 4000x3000 photo with width 1080 gives be = (int)(4000/1080) = 3,
		// while a 3000x4000 photo with height 1920 gives (int)(4000/1920) = 2; an image within its
		// limit keeps be = 1.
		if (w >= h && w > ww)
		{// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh)
		{// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		
		// Keeps the sample size at least 1, e.g. when a negative limit makes the ratio negative.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		// decodeFile returns null when the file cannot be decoded, and that null is passed
		// straight to the caller.
		return bitmap;
	}

	/**
	 * 图片旋转
	 * 
	 * @param mBitmap
	 *            图片的Bitmap
	 * @param degrees
	 *            旋转角度
	 * @return 旋转后的图片Bitmap
	 */
	public static Bitmap RotateImage(Bitmap mBitmap, float degrees)
	{
		Bitmap bitmap = mBitmap;
		Bitmap bmp=null;
		try
		{
			Log.d("my", "matrix setRotate " + degrees);
			Matrix m = new Matrix();
			m.setRotate(degrees); // 旋转degrees度
			// filter=true smooths the resampled pixels. createBitmap may hand back the source
			// itself when the transform leaves it unchanged, so the source is recycled only when a
			// distinct bitmap came back; recycling otherwise would destroy the result.
			bmp = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true);
			if (bmp != null && mBitmap != bmp)
			{
				mBitmap.recycle();
				bitmap = bmp;
				bmp = null;
				System.gc();
			}
		} catch (OutOfMemoryError e)
		{
			// On out-of-memory the original, unrotated bitmap is returned and stays usable, since
			// it was not recycled.
			MobclickAgent.reportError(MyAPP.getInstance().getApplicationContext(),e);
			Log.i("PictureUtil", e.toString());
		}
		return bitmap;
	}

	/**
	 * 压缩图片
	 * 
	 * @param bitmap
	 *            BItmap
	 * @param maxSize
	 *            最大图片大小(KB)
	 * @return 压缩好的图片数据流
	 */
	public static ByteArrayOutputStream compressImage( Bitmap bitmap,
			 int maxSize)
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first encode is at full quality; if it already fits, the loop breaks on its first
		// check.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int quality = 100;
		// A maxSize of zero or less skips the loop and returns the quality-100 encoding.
		if (maxSize > 0)
		{
			while (quality > 0)
			{ // 循环判断如果压缩后图片是否大于maxSize,大于继续压缩
				// Size is compared in whole kilobytes by integer division, so e.g. 2047 bytes
				// counts as 1 KB.
				if (baos.toByteArray().length / 1024 <= maxSize)
				{
					break;
				}
				baos.reset();
				// The first pass in the loop re-encodes at 100, then 97, 94 and so on down to 1;
				// quality then drops to -2 and the loop ends, so the output can still exceed
				// maxSize if even quality 1 is too large.
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				quality -= 3;// 每次减3
			}
			Log.i(TAG, "size=" + baos.toByteArray().length / 1024);
		} else
		{
			Log.i(TAG, "no compress");
		}
		// The input bitmap is recycled here, so callers must not draw or re-compress it after this
		// call.
		bitmap.recycle();
		return baos;
	}

	/**
	 * Bitmap 裁剪
	 * @param mPhotoImage 原图
	 * @return 居中裁剪成正方形并缩放到指定大小的图片
	 */
	public static Bitmap cropPhotoImage(Bitmap mPhotoImage,int width,int height)
	{
		// 取图片中间的正方形区域
		int x = mPhotoImage.getWidth();
		int y = mPhotoImage.getHeight();
		int disX = 0;
		int disY = 0;

		// Centres a square on the shorter side, with x and y turned into the exclusive right and
		// bottom edges. Example: 300x400 gives disY = 200 - 150 = 50 and y = 350, a 300x300 crop
		// from row 50; 400x300 gives disX = 50 and x = 350. A square input falls to the else
		// branch and is taken whole.
		if (x < y)
		{
			disX = 0;
			disY = y / 2 - x / 2;
			y = y / 2 + x / 2;
		} else
		{
			disX = x / 2 - y / 2;
			disY = 0;
			x = x / 2 + y / 2;
		}

		// When the region covers the whole image, createBitmap may return mPhotoImage itself,
		// which is why the recycle below checks against it.
		Bitmap bitMapIcon = Bitmap.createBitmap(mPhotoImage, disX, disY, x - disX, y - disY);
		Bitmap zoomBitmapIcon=null;
		try
		{
			// filter=false gives nearest-neighbour scaling, and the target size ignores aspect
			// ratio, so unequal width and height stretch the square.
			zoomBitmapIcon = Bitmap.createScaledBitmap(bitMapIcon, width, height, false);
			if (zoomBitmapIcon != null && bitMapIcon != zoomBitmapIcon)
			{
				if (bitMapIcon != mPhotoImage) bitMapIcon.recycle();
				bitMapIcon = zoomBitmapIcon;
				zoomBitmapIcon = null;
			}
		} catch (OutOfMemoryError e)
		{
			// On out-of-memory the unscaled square crop is returned.
			MobclickAgent.reportError(MyAPP.getInstance().getApplicationContext(),e);
			Log.i(TAG, e.toString());
			Log.e("MySurfaceView", "scaled:" + e.toString());
		}
		// The input bitmap is never recycled in this method; the caller still owns it.
		return bitMapIcon;
	}
	
	/**
	 * Compresses to at most maxSize KB through compressImage, which recycles the bitmap, writes
	 * the bytes through saveToSDCard(byte[]) and returns the written file's path.
	 */
	public static String saveToSDCard(Bitmap mPhotoImage,int maxSize) throws IOException{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		baos=compressImage(mPhotoImage, maxSize);
		mPhotoImage.recycle();
		return saveToSDCard(baos.toByteArray());
	}
	
	/**
	 * Returns false both when the file is missing and when deletion fails, so callers cannot tell
	 * the two apart.
	 */
	public static boolean deleteFile(String filePath)
	{
		File  file = new File(filePath);
		if(file.exists())
		{
			return file.delete();			
		}
		else {
			return false;
		}
    }
	
	/**
	 * Same flow as saveToSDCard(Bitmap, int) but returns the File object instead of its path.
	 */
	public static File saveToSDCardAsFile(Bitmap mPhotoImage,int maxSize) throws IOException{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		baos=compressImage(mPhotoImage, maxSize);
		mPhotoImage.recycle();
		return saveToSDCardasFile(baos.toByteArray());
	}

	/**
	 * 保存图片到SD卡
	 * 
	 * @param bytes
	 *            图片的数据流
	 * @throws IOException
	 */
	public static String saveToSDCard(byte[] bytes) throws IOException
	{
		Log.i("my", "saveTosdCard");
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		// The name has one-second resolution, so two saves within the same second get the same
		// name and the later write replaces the earlier file.
		String filename = dateFormat.format(date) + ".jpg";
		File fileFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/3papas1/");
		Log.d(TAG,"照片路径："+ fileFolder.getPath());
		Log.d(TAG,"照片角度："+ readPictureDegree(fileFolder.getPath()));
		if (!fileFolder.exists())
		{ // 如果目录不存在，则创建一个目录
			Log.i(TAG, "创建目录");
			// mkdir creates only the last folder level and its result is not checked; if the
			// folder is still missing, the FileOutputStream below throws.
			fileFolder.mkdir();
		}
		Log.i(TAG, "保存图片");
		File jpgFile = new File(fileFolder, filename);
		FileOutputStream outputStream = new FileOutputStream(jpgFile); // 文件输出流
		try
		{
			outputStream.write(bytes); // 写入sd卡中
			outputStream.flush();
		} finally
		{
			// Closing in finally releases the file handle even when the write throws; the
			// IOException still reaches the caller.
			outputStream.close(); // 关闭输出流
		}
		
		return  jpgFile.getPath();
	}
	
	/**
	 * Writes exactly as saveToSDCard(byte[]) does, returning the File instead of its path.
	 */
	public static File saveToSDCardasFile(byte[] bytes) throws IOException
	{
		Log.i("my", "saveTosdCard");
		Date date = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String filename = dateFormat.format(date) + ".jpg";
		File fileFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/3papas1/");
		Log.d(TAG,"照片路径："+ fileFolder.getPath());
		Log.d(TAG,"照片旋转："+ readPictureDegree(fileFolder.getPath()));
		if (!fileFolder.exists())
		{ // 如果目录不存在，则创建一个目录
			Log.i(TAG, "创建目录");
			fileFolder.mkdir();
		}
		Log.i(TAG, "保存图片");
		File jpgFile = new File(fileFolder, filename);
		FileOutputStream outputStream = new FileOutputStream(jpgFile); // 文件输出流
		try
		{
			outputStream.write(bytes); // 写入sd卡中
			outputStream.flush();
		} finally
		{
			outputStream.close(); // 关闭输出流
		}
		
		return  jpgFile;
	}
	
	public static Bitmap readBitMap(Context context, int resId)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel with no alpha, half the memory of ARGB_8888, so it
		// suits opaque images.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try
		{
			return BitmapFactory.decodeStream(is, null, opt);
		} finally
		{
			// Close errors are only logged, so they never replace the decoded bitmap or an
			// exception thrown by decoding.
			try
			{
				is.close();
			} catch (IOException e)
			{
				Log.i(TAG, e.toString());
			}
		}
	}
}
