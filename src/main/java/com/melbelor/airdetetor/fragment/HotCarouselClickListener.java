/*
 * Opens a tapped hot-list carousel item in WebViewActivity. The item's url goes under the extra
 * key "url", and the application instance is the intent's context.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.melbelor.airdetetor.activity.WebViewActivity;
import com.melbelor.airdetetor.adapter.HotAdapter2;
import com.melbelor.airdetetor.application.MyAPP;

class HotCarouselClickListener implements HotAdapter2.OnCarouseClickListener {
    final HotFragment hotFragment;

    HotCarouselClickListener(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    @Override
    public void CarouseClickListening(String url) {
        Intent intentWebview = new Intent(MyAPP.getInstance(), WebViewActivity.class);
        intentWebview.putExtra("url", url);
        hotFragment.startActivity(intentWebview);
    }
}
