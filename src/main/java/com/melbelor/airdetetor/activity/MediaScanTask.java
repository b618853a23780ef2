/*
 * Queries the external image store for JPEG and PNG files ordered by modification time and fills
 * two collections on the picker activity: imagePaths, which the first grid shows, and
 * folderImages, which groups the paths by their parent directory. When the cursor runs out it
 * closes it and sends message 1 to loadHandler, which builds the adapters.
 */
package com.melbelor.airdetetor.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

class MediaScanTask implements Runnable {
	
	final ImagePickActivity activity;

	MediaScanTask(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
	}

	@Override
	public void run() {
		Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = activity.getContentResolver();
		Cursor cursor = mContentResolver.query(mediaUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED);
		while (cursor.moveToNext()) {
			String imagePath = cursor.getString(cursor
					.getColumnIndex(MediaStore.Images.Media.DATA));
			File parentFile = new File(imagePath).getParentFile();
			String folderPath = parentFile.getAbsolutePath();
			// imagePaths stops growing at 281 entries, while folderImages still receives every
			// path.
			if (activity.imagePaths.size() < 281) {
				activity.imagePaths.add(imagePath);
			}
			if (activity.folderImages.containsKey(folderPath)) {
				activity.folderImages.get(folderPath).add(imagePath);
			} else {
				ArrayList<String> list = new ArrayList<String>();
				list.add(imagePath);
				activity.folderImages.put(folderPath, list);
			}
		}
		cursor.close();
		activity.loadHandler.sendEmptyMessage(1);
	}

}
