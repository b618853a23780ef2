/*
 * Redraws the user information fragment when the extra user information arrives.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.utils.UserInforManager.ExtraUserInforCallback;
import com.melbelor.airdetetor.utils.httpresult.HttpUserExtraInforResult;

class ExtraInforCallback implements ExtraUserInforCallback {
    final NewUserInforFragment userInforFragment;

    ExtraInforCallback(NewUserInforFragment fragment) {
        this.userInforFragment = fragment;
    }

    @Override
    public void onExtraInfor(HttpUserExtraInforResult result) {
        this.userInforFragment.refreshUI();
    }
}
