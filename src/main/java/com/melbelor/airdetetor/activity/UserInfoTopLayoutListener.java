/*
 * Handles the top bar of UserInforActivity: the button press saves the edited nickname and city,
 * and back behaves like the back key.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

import java.io.FileNotFoundException;

class UserInfoTopLayoutListener implements TopLayoutListener {
	final UserInforActivity activity;
	
	UserInfoTopLayoutListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonPress() {
		activity.showMessageDialog("正在保存");
		activity.nicknameText.setText(activity.nicknameEdit.getText().toString());
		MyAPP.getInstance().userInfo.nickname = activity.nicknameEdit.getText().toString();
		MyAPP.getInstance().userInfo.city = activity.cityEdit.getText().toString();
		activity.updateUserInfo(MyAPP.getInstance().userInfo);
		// A new avatar is uploaded only when tempImageFile is set; a FileNotFoundException is just
		// printed, after updateUserInfo has already sent the text fields.
		if (activity.tempImageFile != null) {
			try {
				activity.uploadImage(MyAPP.getInstance().userInfo.userextension_id);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackpress() {
		activity.onBackPressed();
	}
}
