/*
 * Opens the publish record screen for a logged-in user. Otherwise it opens the login screen with
 * request code 3, so the result comes back to the user information fragment.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;

import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.publishRecordActivity;
import com.umeng.analytics.MobclickAgent;

class PublishRecordClickListener implements View.OnClickListener {
    final NewUserInforFragment userInforFragment;

    PublishRecordClickListener(NewUserInforFragment fragment) {
        this.userInforFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (this.userInforFragment.app.loggedIn) {
            // Logs the same analytics event key that the red bag detail click uses.
            MobclickAgent.onEvent(this.userInforFragment.getActivity(), "active_goto_redbagdetail");
            intent = new Intent();
            intent.setClass(this.userInforFragment.getActivity(), publishRecordActivity.class);
            // Starts without a request code, unlike the red bag screen, which uses 4.
            this.userInforFragment.startActivity(intent);
            return;
        }
        intent = new Intent();
        intent.setClass(this.userInforFragment.getActivity(), NewLoginActivity.class);
        // Calling startActivityForResult on the fragment delivers the result to this fragment.
        this.userInforFragment.startActivityForResult(intent, 3);
    }
}
