/*
 * Gives the fragment's touchButton a pressed look: a translucent black background while a finger
 * is down, cleared when it lifts.
 */
package com.melbelor.airdetetor.fragment;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class MyInforTouchListener implements View.OnTouchListener {
    final MyInforFragment fragment;

    MyInforTouchListener(MyInforFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; other actions leave the background as
        // it is.
        if (event.getAction() == 0) {
            this.fragment.touchButton.setBackgroundColor(Color.argb(55, 0, 0, 0));
        } else if (event.getAction() == 1) {
            this.fragment.touchButton.setBackgroundColor(0);
        }
        // Returning false leaves the event unconsumed, so click handling on the view still runs.
        return false;
    }
}
