/*
 * onClick returns at once, so views using this listener take clicks without any action; the stored
 * activity reference is never read.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class UserInforNoOpClickListener implements View.OnClickListener {

    final NewUserInforActivity activity;

    UserInforNoOpClickListener(NewUserInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        return;
    }
}
