/*
 * Runs the picker's UI updates once loading work is done. Message 1 follows the media scan: it
 * dismisses loadingDialog, builds the folder list from folderImages and installs new folder and
 * grid adapters that show imagePaths. Message 2 follows a folder switch: it dismisses
 * progressDialog and shows selectedPaths.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

class ImagePickLoadHandler extends Handler {
	
	final ImagePickActivity activity;

	ImagePickLoadHandler(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.loadingDialog.dismiss();
			activity.folders = activity.buildFolderList(activity.folderImages);
			activity.pickerAdapter = new FolderAdapter(activity);
			activity.pickerAdapter.setFolders(activity.folders);
			activity.folderList.setAdapter(activity.pickerAdapter);
			ImageGridAdapter adapter = new ImageGridAdapter(activity);
			adapter.setPaths(activity.imagePaths);
			activity.imageGrid.setAdapter(adapter);
			break;
		case 2:
			activity.progressDialog.dismiss();
			ImageGridAdapter _adapter = new ImageGridAdapter(activity);
			_adapter.setPaths(activity.selectedPaths);
			activity.imageGrid.setAdapter(_adapter);
			break;
		}
	}

}
