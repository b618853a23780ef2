/*
 * Click listener in MyInforFragment. For a logged-in user it logs an analytics event and opens
 * RedbagDetailActivity for a result with request code 4. Without login it starts LoginActivity for
 * a result with request code 3, the same code the other login prompts in this fragment use.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;

import com.melbelor.airdetetor.activity.LoginActivity;
import com.melbelor.airdetetor.activity.RedbagDetailActivity;
import com.umeng.analytics.MobclickAgent;

class MyInforRedbagClickListener implements View.OnClickListener {
    final MyInforFragment fragment;

    MyInforRedbagClickListener(MyInforFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.app.loggedIn) {
            MobclickAgent.onEvent(this.fragment.getActivity(), "active_goto_redbagdetail");
            Intent intent = new Intent();
            intent.setClass(this.fragment.getActivity(), RedbagDetailActivity.class);
            this.fragment.startActivityForResult(intent, 4);
            return;
        }
        Intent intent2 = new Intent();
        intent2.setClass(this.fragment.getActivity(), LoginActivity.class);
        this.fragment.startActivityForResult(intent2, 3);
    }
}
