/*
 * Opens the business detail screen when a hot-list title is tapped. It records the tapped business
 * on the fragment, logs an analytics event, and launches BusinessInfoActivity with the business in
 * a Bundle.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.melbelor.airdetetor.activity.BusinessInfoActivity;
import com.melbelor.airdetetor.adapter.HotAdapter2;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.umeng.analytics.MobclickAgent;

class HotTitleClickListener implements HotAdapter2.OnTitleViewListening {
    final HotFragment hotFragment;

    HotTitleClickListener(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void TitleViewListening(Business businessinfo) {
        // The tapped business is stored on the fragment before launch, so the fragment still has
        // it when the result for request code 2000 comes back.
        hotFragment.targetBusiness = businessinfo;
        MobclickAgent.onEvent(hotFragment.getActivity(), "APP_COUNT_MAIN_HOT_TO_SITE");
        Intent intent = new Intent(MyAPP.getInstance(), BusinessInfoActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("business", businessinfo);
        intent.putExtras(b);
        // The launch goes through the fragment, so the fragment receives the result.
        hotFragment.startActivityForResult(intent, 2000);
    }
}
