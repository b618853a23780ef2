/*
 * Click listener in MyInforFragment. For a logged-in user it logs an analytics event through
 * MobclickAgent and opens publishRecordActivity. Otherwise it starts LoginActivity for a result.
 * Login state comes from the fragment's app.loggedIn flag.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;

import com.melbelor.airdetetor.activity.LoginActivity;
import com.melbelor.airdetetor.activity.publishRecordActivity;
import com.umeng.analytics.MobclickAgent;

class MyInforPublishClickListener implements View.OnClickListener {
    final MyInforFragment fragment;

    MyInforPublishClickListener(MyInforFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.app.loggedIn) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "active_goto_redbagdetail");
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), publishRecordActivity.class);
            this.fragment.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent();
        intent2.setClass(this.fragment.getActivity(), LoginActivity.class);
        // Request code 3 lets the fragment match the returned result to this login request.
        this.fragment.startActivityForResult(intent2, 3);
    }
}
