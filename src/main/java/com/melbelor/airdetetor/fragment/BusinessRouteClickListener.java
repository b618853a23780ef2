/*
 * Starts the route screen for one business when a view is clicked, sending its longitude and
 * latitude as extras; the owning map fragment provides the context and launches the activity.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvoria.YunBusiness;
import com.melbelor.airdetetor.activity.RouteActivity;
import com.melbelor.airdetetor.utils.HttpAaynClient;

class BusinessRouteClickListener implements View.OnClickListener {

    final YunMapFragment owner;
    final YunBusiness business;

    BusinessRouteClickListener(YunMapFragment paramYunMapFragment,
            YunBusiness paramYunBusiness) {
        owner = paramYunMapFragment;
        business = paramYunBusiness;
    }

    public void onClick(View view) {
        Intent localIntent = new Intent();
        HttpAaynClient.HttpLogError("tv on clicked");
        // Each coordinate goes through Double.valueOf before it is stored, so the extras hold
        // Double values under the keys longitude and latitude.
        localIntent.putExtra("longitude",
                Double.valueOf(business.getDianping_longitude()));
        localIntent.putExtra("latitude",
                Double.valueOf(business.getDianping_latitude()));
        localIntent.setClass(owner.getActivity(), RouteActivity.class);
        owner.startActivity(localIntent);
    }
}
