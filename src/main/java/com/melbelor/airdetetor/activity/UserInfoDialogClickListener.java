/*
 * Routes a choice from the image-source dialog: position 0 calls takePhoto, and any other
 * position, including negative button codes, calls pickFromGallery.
 */
package com.melbelor.airdetetor.activity;

import android.content.DialogInterface;

class UserInfoDialogClickListener implements DialogInterface.OnClickListener
{
	final UserInforActivity activity;
	
	UserInfoDialogClickListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface which, int position) {
		if (position == 0) {
			activity.takePhoto();
		} else {
			activity.pickFromGallery();
		}
	}
}
