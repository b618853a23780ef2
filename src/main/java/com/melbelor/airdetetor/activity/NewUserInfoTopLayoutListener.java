/*
 * Top-bar actions for the user-info screen. Back delegates to the activity's own back handling.
 * The button copies the nickname and city inputs into the online profile and saves it together
 * with the chosen image file.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class NewUserInfoTopLayoutListener implements TopLayoutListener {

    final NewUserInforActivity activity;

    NewUserInfoTopLayoutListener(NewUserInforActivity newUserInfoActivity) {
        activity = newUserInfoActivity;
    }

    @Override
    public void onBackpress() {
        activity.onBackPressed();
    }

    @Override
    public void onButtonPress() {
        activity.showMessage("正在保存");
        activity.nicknameView.setText(activity.nicknameInput.getText().toString());
        // The nickname is written to both nick_name and nickname, so a reader of either field sees
        // the new value.
        activity.userInforManager.getOnLineUserInfor().setNick_name(activity.nicknameInput.getText().toString());
        activity.userInforManager.getOnLineUserInfor().setNickname(activity.nicknameInput.getText().toString());
        activity.userInforManager.getOnLineUserInfor().setCity(activity.cityInput.getText().toString());
        activity.saveUserInfor(activity.userInforManager.getOnLineUserInfor(), activity.imageFile);
    }
}
