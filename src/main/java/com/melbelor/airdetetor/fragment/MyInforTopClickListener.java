/*
 * Handles the two actions of MyPageTopView's header in MyInforFragment. Tapping the info area
 * first refreshes the network state. When offline it shows a network-error toast; when logged in
 * it opens UserInforActivity for request code 1. A user who is online but not logged in gets no
 * reaction. The login action opens NewLoginActivity with the "dialog" extra set, for request code
 * 3.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.melbelor.airdetetor.activity.NewLoginActivity;
import com.melbelor.airdetetor.activity.UserInforActivity;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.MyPageTopView.TopInforOnClickListener;
import com.umeng.analytics.MobclickAgent;

class MyInforTopClickListener implements TopInforOnClickListener {
    final MyInforFragment fragment;

    MyInforTopClickListener(MyInforFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void inforOnClick() {
        this.fragment.app.updateNetworkState();
        MyAPP app = this.fragment.app;
        if (!MyAPP.networkAvailable) {
            Toast.makeText(this.fragment.getActivity(), "网络通信异常，请稍后再试~", Toast.LENGTH_SHORT).show();
        } else if (MyAPP.getInstance().loggedIn) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "active_goto_redbagdetail");
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), UserInforActivity.class);
            this.fragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void loginOnClick() {
        Intent intent = new Intent();
        intent.setClass(this.fragment.getActivity(), NewLoginActivity.class);
        intent.putExtra("dialog", true);
        this.fragment.startActivityForResult(intent, 3);
    }
}
