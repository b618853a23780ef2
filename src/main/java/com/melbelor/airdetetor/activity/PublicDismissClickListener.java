/*
 * Dialog button handler that makes the alert cancelable, dismisses it and then leaves the screen
 * through the activity's back handling.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class PublicDismissClickListener implements View.OnClickListener {

    final PublicActivityCopy activity;

    PublicDismissClickListener(PublicActivityCopy publicActivity) {
        activity = publicActivity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.setCancelable(true);
        activity.alertDialog.dismiss();
        activity.onBackPressed();
    }

}
