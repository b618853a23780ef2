/*
 * Runnable that gives the password row of NewRegistActivity the shadowed popup-box background and
 * then calls markBusy; RegistResetBackgroundTask later sets it back to white.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class RegistShowMiddlePanelTask implements Runnable {

    final NewRegistActivity activity;

    RegistShowMiddlePanelTask(NewRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout linearLayout = (RelativeLayout) activity.findViewById(R.id.regist_ll_password);
        linearLayout.setBackgroundResource(R.drawable.popup_box_shadow);
        activity.markBusy();
    }
}
