/*
 * Sends the top bar's back press on NewRegistActivity to the activity's standard back handling;
 * the bar's button press is ignored.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class RegistBackListener implements TopLayoutListener {

    final NewRegistActivity activity;

    RegistBackListener(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackpress() {
        activity.onBackPressed();
    }

    @Override
    public void onButtonPress() {
    }
}
