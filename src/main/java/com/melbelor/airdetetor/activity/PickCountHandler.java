/*
 * On message 0, shows the picked-image count as picked/max, for example 2/9张 for two of nine;
 * other messages are ignored.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

class PickCountHandler extends Handler {
	
	final ImagePickActivity activity;

	PickCountHandler(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.countText.setText(activity.tempPaths.size() + "/"
					+ activity.maxCount + "张");
			break;
		default:
			break;
		}
	}

}
