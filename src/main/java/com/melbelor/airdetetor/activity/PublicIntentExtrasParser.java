/*
 * Copies a reading passed in by intent into the activity's state and publishIntent. The pm2.5
 * string becomes selectedIndex, and the gatt extra is forwarded as sequence only when it is
 * non-empty.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

class PublicIntentExtrasParser implements Runnable {

    PublicActivityCopy activity;

    Intent intent;

    @Override
    public void run() {
        String face = intent.getStringExtra("pm2.5");
        String sequence = intent.getStringExtra("gatt");
        String deviceUrl = intent.getStringExtra("device_url");
        activity.selectedIndex = Integer.valueOf(face);
        activity.publishIntent.putExtra("pm2.5", face);
        activity.scanning = true;
        activity.publishIntent.putExtra("device_url", deviceUrl);
        if (sequence != null && !sequence.equals("")) {
            activity.publishIntent.putExtra("sequence", sequence);
        }
    }
}
