/*
 * Click handler that switches the dialog's ViewPager to page 1 and shows the login page links, the
 * same effect as LoginDialogRegisterTabListener.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginDialogFirstTabClickListener2 implements View.OnClickListener {

    final NewLoginDialogActivity activity;

    LoginDialogFirstTabClickListener2(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
        activity.showLoginPageLinks();
    }
}
