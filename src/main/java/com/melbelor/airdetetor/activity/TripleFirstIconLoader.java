/*
 * Runs on a worker thread that the drawer callback starts when three or more icons arrive. It
 * downloads the first URL, decodes the image and stores the bitmap in the app's first bitmap slot.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melbelor.airdetetor.application.MyAPP;

import java.io.InputStream;
import java.net.URL;

class TripleFirstIconLoader implements Runnable {
	final SplashDrawerResultCallback owner;
	final String url;
	
	TripleFirstIconLoader(SplashDrawerResultCallback owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run() {
		try {
			InputStream stream = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(stream);
			
			MyAPP.getInstance().setBitmap1(bitmap);
			
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
