/*
 * Opens the login dialog activity for a result when the discover adapter reports that a user must
 * sign in; request code 13100 separates this result from the comment launch, which uses 1000.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.melbelor.airdetetor.activity.NewLoginDialogActivity;
import com.melbelor.airdetetor.adapter.HotAdapter;
import com.melbelor.airdetetor.application.MyAPP;

class DiscoverLoginListener implements HotAdapter.OnNeedLoginListening {

    final DiscoverFragment owner;

    DiscoverLoginListener(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void needLogin() {
        Intent localIntent = new Intent(MyAPP.getInstance(),
                NewLoginDialogActivity.class);
        owner.startActivityForResult(localIntent, 13100);
    }
}
