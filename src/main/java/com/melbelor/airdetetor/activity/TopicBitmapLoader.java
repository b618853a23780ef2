/*
 * Downloads the image at activity.imageUrl on the thread that runs this Runnable and writes the
 * decoded Bitmap straight into activity.bitmap, which TopicShareClickListener later shares;
 * exceptions are only printed.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

class TopicBitmapLoader implements Runnable {
	final TopicInfoActivity activity;
	
	TopicBitmapLoader(TopicInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			InputStream i = new URL(activity.imageUrl).openStream();
			activity.bitmap = BitmapFactory.decodeStream(i);
			Log.i("bitmap", "bitmap//" + activity.bitmap);
			i.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
