/* Stand-in for the WeChat SDK (old package com.tencent.mm.sdk): base of the requests the app
   sends to WeChat through IWXAPI.sendReq. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The app's id for this request; WeChat hands it back in the answer. */
    public String transaction;

    /** One of the ConstantsAPI.COMMAND_* values. */
    public abstract int getType();
}
