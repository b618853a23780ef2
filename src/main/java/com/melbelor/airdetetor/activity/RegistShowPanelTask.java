/*
 * Runnable that gives the top panel of NewRegistActivity the shadowed popup-box background and
 * then calls markBusy; RegistResetBackgroundTask later sets it back to white.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class RegistShowPanelTask implements Runnable {

    final NewRegistActivity activity;

    RegistShowPanelTask(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout linearLayout = (RelativeLayout) activity.findViewById(R.id.activity_regist_top);
        linearLayout.setBackgroundResource(R.drawable.popup_box_shadow);
        activity.markBusy();
    }
}
