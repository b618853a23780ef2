/*
 * Starts a camera capture when the first grid cell is tapped while the first folder entry is
 * selected, storing the new file path on the picker activity before handing it to ImageHelper.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import imagepicker.ImageHelper;

class CameraClickListener implements OnItemClickListener {

	final ImagePickActivity activity;

	CameraClickListener(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// Position 0 is the camera cell only in the first folder; the size check uses <=, so it
		// also passes when tempPaths holds exactly maxCount entries.
		if (activity.selectedIndexes.get(0) == 0 && index == 0
				&& activity.tempPaths.size() <= activity.maxCount) {
			activity.currentPath = UserInforActivity.imageDir
					+ "/" + System.currentTimeMillis() + ".jpg";
			ImageHelper.getInstance().takePhoto(activity, "tempUser", activity.currentPath);
		}
	}

}
