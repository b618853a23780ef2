/*
 * Handles a choice in the avatar source dialog: index 0 calls takePhoto, and any other value,
 * whether another item or a button code, calls pickFromGallery.
 */
package com.melbelor.airdetetor.activity;

import android.content.DialogInterface;

class UserInforDialogClickListener implements DialogInterface.OnClickListener {

    final NewUserInforActivity activity;

    UserInforDialogClickListener(NewUserInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            activity.takePhoto();
        } else {
        	activity. pickFromGallery();
        }
    }
}
