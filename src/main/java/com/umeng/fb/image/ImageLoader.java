/*
 * Process-wide bitmap loader. display looks up an in-memory LRU cache keyed by path and either
 * posts the cached bitmap or starts a background thread to decode it. Delivery to the ImageView
 * goes through a Handler message that carries the bitmap, path and view.
 */
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.umeng.fb.util.FbUtils;

public class ImageLoader {
	private static ImageLoader instance;
	private static final String TAG = ImageLoader.class.getName();
	private LruCache<String, Bitmap> bitmapCache;
	private Handler handler;

	private ImageLoader() {
		initCache();
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}

	private void initCache() {
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The cache budget is an eighth of the heap limit, e.g. a maxMemory of 268435456 gives
		// 33554432.
		int cacheSize = maxMemory / 8;
		bitmapCache = new BitmapLruCache(this, cacheSize);

		handler = new MessageHandler(this);
	}

	public void display(String path, ImageView imageView, int placeHolder) {
		if (path == null || !FbUtils.isValidKey(path) || imageView == null) {
			return;
		}
		// The tag is set before lookup, so it always holds the most recent path requested for this
		// view.
		imageView.setTag(path);
		Bitmap bitmap = getCache(path);
		if (bitmap != null) {
			postBitmap(path, imageView, bitmap);
		} else {
			// Each miss starts a new thread, so repeated requests for the same uncached path each
			// spawn their own.
			loadAsync(path, imageView, placeHolder);
		}
	}

	private void loadAsync(String path, ImageView imageView, int placeHolder) {
		new Thread(new LoadTask(this, path, placeHolder, imageView)).start();
	}

	private Bitmap loadBitmap(String path, int placeHolder) {
		Bitmap bitmap = BitmapDecoder.decodeBitmap(path, placeHolder);
		return bitmap;
	}

	private void postBitmap(String path, ImageView imageView, Bitmap bitmap) {
		Message msg = Message.obtain();
		ImageMessage imageMsg = new ImageMessage(this);
		imageMsg.bitmap = bitmap;
		imageMsg.path = path;
		imageMsg.view = imageView;
		msg.obj = imageMsg;
		handler.sendMessage(msg);
	}

	private void putCache(String path, Bitmap bitmap) {
		if (getCache(path) == null && bitmap != null) {
			bitmapCache.put(path, bitmap);
		}
	}

	private Bitmap getCache(String path) {
		return bitmapCache.get(path);
	}


}
