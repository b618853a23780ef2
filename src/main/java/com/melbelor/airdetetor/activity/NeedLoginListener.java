/*
 * Lets the adapter ask for a login by opening NewLoginDialogActivity for a result with request
 * code 0. RecommendClickListener uses the same code when the user is not logged in.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.adapter.BusinessInfoAdapter;

/**
 * 功能：需要登录时的监听
 */
class NeedLoginListener implements BusinessInfoAdapter.OnNeedLoginListening {
    final BusinessInfoActivity activity;
    NeedLoginListener(BusinessInfoActivity activity) {
        this.activity  =  activity;
    }

    @Override
    public void needLogin() {
        Intent intent = new Intent(activity,NewLoginDialogActivity.class);
        activity.startActivityForResult( intent, 0 );
    }

}
