/*
 * Runnable that gives the middle panel of NewFindBackPasswordActivity the shadowed popup-box
 * background, looking the panel up by id on each run.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class FindPasswordBackgroundTask implements Runnable {

    final NewFindBackPasswordActivity activity;

    FindPasswordBackgroundTask(NewFindBackPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast requires the layout to declare this view as a RelativeLayout, or the run throws
        // ClassCastException.
        RelativeLayout linearLayout = (RelativeLayout) activity.findViewById(R.id.activity_find_password_middle);
        linearLayout.setBackgroundResource(R.drawable.popup_box_shadow);
    }
}
