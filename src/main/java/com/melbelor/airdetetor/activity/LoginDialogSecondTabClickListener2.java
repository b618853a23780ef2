/*
 * Click handler that moves the dialog's ViewPager to page 2 and switches the link row to the reset
 * page links.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class LoginDialogSecondTabClickListener2 implements View.OnClickListener {

    final NewLoginDialogActivity activity;

    LoginDialogSecondTabClickListener2(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(2);
        activity.showResetPageLinks();
    }

}
