/*
 * Handles a tap on the mall link by requesting the mall URL from the server; the response handler
 * then opens it.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

import com.melbelor.airdetetor.utils.HttpAaynClient;

class MallLinkClickListener implements View.OnClickListener {
    final NewUserInforFragment userInforFragment;

    MallLinkClickListener(NewUserInforFragment fragment) {
        this.userInforFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The handler receives this listener so it can reach the fragment when it needs to start
        // the activity.
        HttpAaynClient.getMallUrl(new MallUrlResponseHandler(this));
    }
}
