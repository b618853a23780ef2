package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The "n/max张" counter also finishes the pick, as the confirm button does, once an image is
 * picked.
 */
class PickCountClickListener implements OnClickListener {

    final ImagePickActivity activity;

    PickCountClickListener(ImagePickActivity imagePickActivity) {
        activity = imagePickActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.tempPaths.size() > 0) {
            new ConfirmClickListener(activity).onClick(v);
        }
    }
}
