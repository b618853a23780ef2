/*
 * Runnable that sets the phone row, password row and top panel of NewRegistActivity back to white,
 * clearing the popup-box shadow applied by RegistShowTopPanelTask, RegistShowMiddlePanelTask and
 * RegistShowPanelTask.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class RegistResetBackgroundTask implements Runnable {

    final NewRegistActivity activity;

    RegistResetBackgroundTask(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each view is looked up and cast to RelativeLayout on every run, so a different view type
        // in the layout would throw.
        RelativeLayout linearLayout1 = (RelativeLayout) activity.findViewById(R.id.regist_ll_phone);
        linearLayout1.setBackgroundResource(android.R.color.white);
        RelativeLayout linearLayout2 = (RelativeLayout) activity.findViewById(R.id.regist_ll_password);
        linearLayout2.setBackgroundResource(android.R.color.white);
        RelativeLayout linearLayout3 = (RelativeLayout) activity.findViewById(R.id.activity_regist_top);
        linearLayout3.setBackgroundResource(android.R.color.white);
    }
}
