/*
 * Runnable that resets NewLoginActivity's top and middle panels to a white background, undoing the
 * popup-box shadow applied by LoginShowPanelTask and LoginSecondPanelTask.
 */
package com.melbelor.airdetetor.activity;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class LoginResetBackgroundTask implements Runnable {

    final NewLoginActivity activity;

    LoginResetBackgroundTask(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both lookups are cast to RelativeLayout, so each view must have that type in the layout.
        RelativeLayout topLinearLayout = (RelativeLayout) activity.findViewById(R.id.activity_login_top);
        topLinearLayout.setBackgroundResource(android.R.color.white);
        RelativeLayout middleLinearLayout = (RelativeLayout) activity.findViewById(R.id.activity_login_middle);
        middleLinearLayout.setBackgroundResource(android.R.color.white);
    }
}
