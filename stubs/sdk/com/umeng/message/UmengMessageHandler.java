/* Stand-in for the Umeng push SDK (com.umeng.message): receives messages as they arrive.
   Custom messages (display_type "custom") come to dealWithCustomMessage; the app overrides it. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
