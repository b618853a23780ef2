/*
 * Opens the community screen for a tapped list item, passing its url and id as extras.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.melbelor.airdetetor.activity.CommunityActivity;
import com.melbelor.airdetetor.adapter.CommunityAdapter;

class CommunityItemClickListener implements CommunityAdapter.OnListItemListening {

    final CommunityFragment owner;

    CommunityItemClickListener(CommunityFragment paramCommunityFragment) {
        owner = paramCommunityFragment;
    }

    public void onItemClick(String paramString1, String paramString2) {
        Intent localIntent = new Intent(owner.getActivity(),
                CommunityActivity.class);
        localIntent.putExtra("url", paramString1);
        localIntent.putExtra("id", paramString2);
        // Request code 101 lets the result be told apart from the login launch, which uses code 0.
        owner.startActivityForResult(localIntent, 101);
    }
}
