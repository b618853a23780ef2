/*
 * Click listener bound to one business that opens BusinessInfoActivity, passing that business's
 * shop id as the "shop_id" extra.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

import com.fenvoria.YunBusiness;

/**
 * 到商家详细界面
 */
class OpenBusinessClickListener implements View.OnClickListener {
    final YunMapActivity activity;
    final YunBusiness business;

    OpenBusinessClickListener(YunMapActivity activity, YunBusiness business) {
        this.activity = activity;
        // The business is fixed at construction, so each listener always opens the same shop.
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("shop_id", business.getShopId());
        intent.setClass(activity, BusinessInfoActivity.class);
        activity.startActivity(intent);
    }
}
