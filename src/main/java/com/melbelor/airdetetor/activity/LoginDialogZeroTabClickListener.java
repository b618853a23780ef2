/*
 * Click handler that moves the dialog's ViewPager to page 0 and shows the registration page links
 * through showRegistPageLinks.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginDialogZeroTabClickListener implements View.OnClickListener {

    final NewLoginDialogActivity activity;

    LoginDialogZeroTabClickListener(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(0);
        activity.showRegistPageLinks();
    }
}
