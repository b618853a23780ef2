/*
 * Opens the comment screen for a business chosen in the discover list.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.melbelor.airdetetor.activity.CommentActivity;
import com.melbelor.airdetetor.adapter.HotAdapter;
import com.melbelor.airdetetor.info.Business;

class DiscoverCommentListener implements HotAdapter.OnCommentListening {

    final DiscoverFragment owner;

    DiscoverCommentListener(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void comment(Business paramBusiness) {
        // The business is kept on the fragment as well as sent in the intent, so it stays
        // available when the comment screen returns under request code 1000.
        owner.currentBusiness = paramBusiness;
        Intent localIntent = new Intent(owner.getActivity(),
                CommentActivity.class);
        localIntent.putExtra("business", paramBusiness);
        owner.startActivityForResult(localIntent, 1000);
    }
}
