/*
 * Runnable that gives NewLoginActivity's top panel the shadowed popup-box background and then
 * calls markLoggedIn; it matches LoginSecondPanelTask except for the panel it targets.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class LoginShowPanelTask implements Runnable {

    final NewLoginActivity activity;

    LoginShowPanelTask(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout linearLayout = (RelativeLayout) activity.findViewById(R.id.activity_login_top);
        linearLayout.setBackgroundResource(R.drawable.popup_box_shadow);
        activity.markLoggedIn();
    }
}
