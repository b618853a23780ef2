/*
 * Fetches an image over the network on whatever thread runs this Runnable, decodes it with
 * BitmapFactory and hands the resulting Bitmap to the application singleton through setBitmap3.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melbelor.airdetetor.application.MyAPP;

import java.io.InputStream;
import java.net.URL;

class BitmapDownloadTask implements Runnable {
	final SplashDrawerResultCallback loader;
	final String url;
	
	BitmapDownloadTask(SplashDrawerResultCallback loader, String url) {
		this.loader = loader;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			InputStream i = new URL(url).openStream();
			Bitmap bm = BitmapFactory.decodeStream(i);
			MyAPP.getInstance().setBitmap3(bm);
			i.close();
		} catch (Exception e) {
			// Network or decoding exceptions are only printed; setBitmap3 is then not reached, so
			// the stored bitmap keeps its earlier value.
			e.printStackTrace();
		}
	}
}
