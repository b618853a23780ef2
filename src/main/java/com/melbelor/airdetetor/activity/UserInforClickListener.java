/*
 * Click handler for NewUserInforActivity that starts the avatar choice by calling chooseAvatar; it
 * does not check which view was clicked.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class UserInforClickListener implements View.OnClickListener {

    final NewUserInforActivity activity;

    UserInforClickListener(NewUserInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.chooseAvatar();
    }
}
