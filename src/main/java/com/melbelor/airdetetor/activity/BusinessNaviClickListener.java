/*
 * Navigation button handler that logs an analytics event and starts RouteActivity with the shop's
 * address and name, plus the coordinates and second-layer flag captured when the listener was
 * built.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

import com.melbelor.airdetetor.info.Business;
import com.umeng.analytics.MobclickAgent;

/**
     * 点击导航按钮
     */
    class BusinessNaviClickListener implements View.OnClickListener{
        final BusinessInfoActivity activity;
        final Business business;
        /**
         * The coordinates are fixed at construction and are not read from the business at click
         * time.
         */
        final double longitude, latitude;
        final boolean hasSecondLayer;

        BusinessNaviClickListener(BusinessInfoActivity activity, Business business, double longitude, double latitude, boolean hasSecondLayer){
            this.activity = activity;
            this.business = business;
            this.longitude = longitude;
            this.latitude = latitude;
            this.hasSecondLayer = hasSecondLayer;
        }

        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(activity, "APP_COUNT_SITE_TO_MAP_NAVI");
            Intent startIntent = new Intent(activity, RouteActivity.class);
            startIntent.putExtra("address", business.getShop_address());
            startIntent.putExtra("longitude", longitude);
            startIntent.putExtra("latitude", latitude);
            // RouteActivity can read these values only under these exact keys; "exist_2l" carries
            // hasSecondLayer.
            startIntent.putExtra("exist_2l", hasSecondLayer);
            startIntent.putExtra("name", business.getShop_name());
            activity.startActivity(startIntent);
        }
    }
