/*
 * Click handler that moves the dialog's ViewPager to page 1 and shows the login page links;
 * LoginDialogFirstTabClickListener2 does exactly the same.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginDialogRegisterTabListener implements View.OnClickListener {

    final NewLoginDialogActivity activity;

    LoginDialogRegisterTabListener(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
        activity.showLoginPageLinks();
    }
}
