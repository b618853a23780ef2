/*
 * Reacts to the gender switch on the user-info screen. open sets the gender flag to true and close
 * sets it to false. Either side swaps the avatar to the man2 or woman2 drawable. It does so only
 * while the offline profile has no big image, or one whose path contains default.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.view.SlideSwitch2;

class NewUserInfoSlideListener implements SlideSwitch2.SlideListener {

    final NewUserInforActivity activity;

    NewUserInfoSlideListener(NewUserInforActivity newUserInfoActivity) {
        activity = newUserInfoActivity;
    }

    @Override
    public void open() {
        if (activity.userInforManager.getOffLineUserInfor().getBig_image() == null
                || activity.userInforManager.getOffLineUserInfor().getBig_image().contains("default")) {
            activity.avatarView.setImageResource(R.drawable.man2);
        }
        activity.setGender2(true);
    }

    @Override
    public void close() {
        if (activity.userInforManager.getOffLineUserInfor().getBig_image() == null
                || activity.userInforManager.getOffLineUserInfor().getBig_image().contains("default")) {
            activity.avatarView.setImageResource(R.drawable.woman2);
        }
        activity.setGender2(false);
    }

}
