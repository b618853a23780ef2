/*
 * Click handler for the user-info screen's logout control: it shows a leaving message, then calls
 * the activity's logout.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class NewUserInfoLogoutListener implements View.OnClickListener {

    final NewUserInforActivity activity;

    NewUserInfoLogoutListener(NewUserInforActivity newUserInfoActivity) {
        activity = newUserInfoActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showMessage("正在退出");
        activity.logout();
    }

}
