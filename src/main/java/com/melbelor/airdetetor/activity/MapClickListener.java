/*
 * Click listener that hides the map screen's info panel whenever its view is clicked.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class MapClickListener implements View.OnClickListener {
    final YunMapActivity activity;

    MapClickListener(YunMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideInfoPanel();
    }
}
