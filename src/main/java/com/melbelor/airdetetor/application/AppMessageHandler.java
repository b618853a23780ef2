/*
 * Takes custom push messages from the Umeng SDK and posts each one to the app's main looper as a
 * CustomMessageTask. That task records the message click and shows a toast.
 */
package com.melbelor.airdetetor.application;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class AppMessageHandler extends UmengMessageHandler {
    final MyAPP app;

    AppMessageHandler(MyAPP app){
        this.app=app;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        new Handler(app.getMainLooper()).post(new CustomMessageTask(this, msg,context));
    }
}
