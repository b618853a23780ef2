/*
 * Handles taps on Umeng push notifications. URL and launch actions keep the SDK's default
 * behaviour and add a log line. An activity action opens NotificationShareActivity and passes it
 * the message's url extra. A custom action only logs its extra value.
 */
package com.melbelor.airdetetor.application;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melbelor.airdetetor.activity.NotificationShareActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class AppNotificationClickHandler extends UmengNotificationClickHandler{
    final  MyAPP app;

    AppNotificationClickHandler(MyAPP app){
        this.app=app;
    }
    @Override
    public void openUrl(Context context, UMessage uMessage) {
        super.openUrl(context, uMessage);
        Log.i("xie1","openUrl");
    }
    @Override
    public void openActivity(Context context, UMessage uMessage) {
        //Code for custom operation after notification click.
        Log.i("xie1", "openActivity");
        Intent intent = new Intent();
        intent.setClass(context, NotificationShareActivity.class);
        intent.putExtra("url",uMessage.extra.get("url"));
        // The flag is needed because the activity is started from the application context, which
        // has no task of its own for the new activity to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
    @Override
    public void launchApp(Context context, UMessage uMessage) {
        Log.i("xie1", "openActivity");
        super.launchApp(context, uMessage);
    }
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // The value under key "xie" is only logged; nothing else is done with it.
        String cus = msg.extra.get("xie");
        Log.i("xie_123", "dealWithCustomAction" + cus);
    }
}
