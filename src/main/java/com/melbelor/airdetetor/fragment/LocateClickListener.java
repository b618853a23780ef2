/*
 * Click handler that only hides the map fragment's bottom panel, without moving the map camera.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

class LocateClickListener implements View.OnClickListener {

    final YunMapFragment owner;

    LocateClickListener(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void onClick(View view) {
        owner.hideBottomPanel();
    }
}
