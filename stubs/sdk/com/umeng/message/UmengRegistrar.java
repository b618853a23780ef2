/* Stand-in for the Umeng push SDK (com.umeng.message): the device token the push service gave
   this device; PushAgent.enable() registers it. Empty until then, as with the SDK. */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return PushAgent.preferences(context).getString(PushAgent.KEY_DEVICE_TOKEN, "");
    }
}
