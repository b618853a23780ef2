/*
 * Ends the image picker: the current selection in tempPaths is copied into a new list and sent
 * back under RESULT_OK before the activity finishes.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

/**
 * Returns the picked images as "pic_paths", the same extra the camera path returns.
 */
class ConfirmClickListener implements OnClickListener {

    final ImagePickActivity activity;

    ConfirmClickListener(ImagePickActivity imagePickActivity) {
        activity = imagePickActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // The copy fixes the result at the moment of the tap, so later changes to tempPaths don't
        // reach it.
        b.putStringArrayList("pic_paths", new ArrayList<String>(activity.tempPaths));
        intent.putExtras(b);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
