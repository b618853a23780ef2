/*
 * Handles taps on the user information top view. The info tap refreshes the network state, then
 * shows a network-error toast when offline or opens the user information screen for a logged-in
 * user. The login tap opens the login screen marked as a dialog.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.NewUserInforActivity;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.MyPageTopView.TopInforOnClickListener;
import com.umeng.analytics.MobclickAgent;

class UserInforClickCallback implements TopInforOnClickListener {
    final NewUserInforFragment userInforFragment;

    UserInforClickCallback(NewUserInforFragment fragment) {
        this.userInforFragment = fragment;
    }

    @Override
    public void inforOnClick() {
        // updateNetworkState runs before the static networkAvailable flag is read on the next
        // line.
        this.userInforFragment.app.updateNetworkState();
        if (!MyAPP.networkAvailable) {
            Toast.makeText(this.userInforFragment.getActivity(), "网络通信异常，请稍后再试~", Toast.LENGTH_SHORT).show();
        } else if (MyAPP.getInstance().loggedIn) {
            MobclickAgent.onEvent(this.userInforFragment.getActivity(), "active_goto_redbagdetail");
            Intent intent = new Intent();
            intent.setClass(this.userInforFragment.getActivity(), NewUserInforActivity.class);
            // Request code 1 marks a return from the information screen; login returns use 3, as
            // in the other click listeners.
            this.userInforFragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void loginOnClick() {
        Intent intent = new Intent();
        intent.setClass(this.userInforFragment.getActivity(), NewLoginActivity.class);
        // The dialog extra is set only on this login path, not in the other listeners' login
        // launches.
        intent.putExtra("dialog", true);
        this.userInforFragment.startActivityForResult(intent, 3);
    }
}
