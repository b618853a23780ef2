/*
 * Opens the login dialog activity for a result when the community adapter reports that an action
 * needs a signed-in user.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.melbelor.airdetetor.activity.NewLoginDialogActivity;
import com.melbelor.airdetetor.adapter.CommunityAdapter;
import com.melbelor.airdetetor.application.MyAPP;

class CommunityLoginListener implements CommunityAdapter.OnNeedLoginListening {

    final CommunityFragment owner;

    CommunityLoginListener(CommunityFragment paramCommunityFragment) {
        owner = paramCommunityFragment;
    }

    public void needLogin() {
        Intent localIntent = new Intent(MyAPP.getInstance(),
                NewLoginDialogActivity.class);
        // Request code 0 matches the returned result to this login request, distinct from code 101
        // used when opening posts.
        owner.startActivityForResult(localIntent, 0);
    }
}
