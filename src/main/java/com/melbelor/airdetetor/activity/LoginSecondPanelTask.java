/*
 * Runnable that gives NewLoginActivity's middle panel the shadowed popup-box background and then
 * calls markLoggedIn; the panel is looked up by id on each run.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class LoginSecondPanelTask implements Runnable {

    final NewLoginActivity activity;

    LoginSecondPanelTask(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout linearLayout = (RelativeLayout) activity.findViewById(R.id.activity_login_middle);
        linearLayout.setBackgroundResource(R.drawable.popup_box_shadow);
        activity.markLoggedIn();
    }
}
