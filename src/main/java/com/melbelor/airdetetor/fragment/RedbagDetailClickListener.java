/*
 * Opens the red bag detail screen for a logged-in user with request code 4. Otherwise it opens the
 * login screen with request code 3, so the fragment can tell which screen returned.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;

import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.RedbagDetailActivity;
import com.umeng.analytics.MobclickAgent;

class RedbagDetailClickListener implements View.OnClickListener {
    final NewUserInforFragment userInforFragment;

    RedbagDetailClickListener(NewUserInforFragment fragment) {
        this.userInforFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (this.userInforFragment.app.loggedIn) {
            // Logs the analytics event before launching, and only for logged-in users.
            MobclickAgent.onEvent(this.userInforFragment.getActivity(), "active_goto_redbagdetail");
            intent = new Intent();
            intent.setClass(this.userInforFragment.getActivity(), RedbagDetailActivity.class);
            // Request code 4 separates a return from this screen from a return from login, which
            // uses 3.
            this.userInforFragment.startActivityForResult(intent, 4);
            return;
        }
        intent = new Intent();
        intent.setClass(this.userInforFragment.getActivity(), NewLoginActivity.class);
        this.userInforFragment.startActivityForResult(intent, 3);
    }
}
