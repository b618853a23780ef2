/*
 * Gives the user information fragment's back button touch feedback by darkening its background
 * while it is pressed.
 */
package com.melbelor.airdetetor.fragment;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener {
    final NewUserInforFragment userInforFragment;

    OverlayTouchListener(NewUserInforFragment fragment) {
        this.userInforFragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. The tint is black at alpha 55 and is cleared
        // to transparent on release.
        if (event.getAction() == 0) {
            this.userInforFragment.backButton.setBackgroundColor(Color.argb(55, 0, 0, 0));
        } else if (event.getAction() == 1) {
            this.userInforFragment.backButton.setBackgroundColor(0);
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false;
    }
}
