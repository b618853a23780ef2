/*
 * Opens the business detail screen when a business title is tapped in the discover list. It logs
 * an analytics event first, then passes the tapped Business to BusinessInfoActivity inside a
 * Bundle.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.melbelor.airdetetor.activity.BusinessInfoActivity;
import com.melbelor.airdetetor.adapter.HotAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.umeng.analytics.MobclickAgent;

class DiscoverBusinessClickListener implements HotAdapter.OnTitleViewListening {
    final DiscoverFragment discoverFragment;

    DiscoverBusinessClickListener(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void TitleViewListening(final Business businessinfo) {
        MobclickAgent.onEvent(discoverFragment.getActivity(), "APP_COUNT_MAIN_DISCOVERY_TO_SITE");
        Intent intent = new Intent(MyAPP.getInstance(), BusinessInfoActivity.class);
        Bundle b = new Bundle();
        // The Business is put in as a Serializable under the key "business".
        b.putSerializable("business", businessinfo);
        intent.putExtras(b);
        // The launch goes through the fragment with request code 2000, so the fragment receives
        // the result.
        discoverFragment.startActivityForResult(intent, 2000);
    }
}
