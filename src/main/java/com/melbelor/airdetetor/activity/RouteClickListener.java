/*
 * Click listener bound to one business that opens RouteActivity with the business's coordinates as
 * the double extras "longitude" and "latitude".
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

import com.fenvoria.YunBusiness;
import com.melbelor.airdetetor.utils.HttpAaynClient;

/**
 * 路径规划
 */
class RouteClickListener implements View.OnClickListener {
    final YunMapActivity activity;
    final YunBusiness business;

    RouteClickListener(YunMapActivity activity, YunBusiness business) {
        this.activity = activity;
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        HttpAaynClient.HttpLogError("tv on clicked");
        // The coordinates arrive as strings and are parsed here; a value that is not a number
        // throws NumberFormatException, and then no screen opens.
        intent.putExtra("longitude",
                Double.valueOf(business.getDianping_longitude()));//经度
        intent.putExtra("latitude",
                Double.valueOf(business.getDianping_latitude()));
        intent.setClass(activity, RouteActivity.class);
        activity.startActivity(intent);
    }
}
