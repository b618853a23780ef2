/*
 * Forwards the top bar's back press on NewFindBackPasswordActivity to the activity's own back
 * handling; the bar's button press is ignored.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class FindPasswordBackListener implements TopLayoutListener {

    final NewFindBackPasswordActivity activity;

    FindPasswordBackListener(NewFindBackPasswordActivity activity) {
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
