/*
 * Runs on the main looper for one custom push message. It first records a click for that message
 * with UTrack, then shows the message's custom text as a long toast using the context the SDK
 * passed in.
 */
package com.melbelor.airdetetor.application;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class CustomMessageTask implements Runnable {
    final AppMessageHandler outer;
    final UMessage message;
    final Context context;

    CustomMessageTask(AppMessageHandler outer, UMessage msg, Context context){
        this.outer=outer;
        this.message=msg;
        this.context=context;
    }

    @Override
    public void run() {
        //自定义消息的点击统计
        UTrack.getInstance(outer.app.getApplicationContext()).trackMsgClick(message);
        Toast.makeText(context, message.custom, Toast.LENGTH_LONG).show();
    }
}
