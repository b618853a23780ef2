/*
 * Receives extra user information for NewUserInforActivity without reading the result; it only
 * sends message 4 to activity.handler, which UserInforHandler handles by closing the screen with
 * RESULT_OK.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.utils.UserInforManager.ExtraUserInforCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpUserExtraInforResult;

class UserInforExtraCallback implements ExtraUserInforCallback {

    final NewUserInforActivity activity;

    UserInforExtraCallback(NewUserInforActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onExtraInfor(HttpUserExtraInforResult httpuserExtraInforResult) {
		activity.handler.sendEmptyMessage(4);
	}
}
