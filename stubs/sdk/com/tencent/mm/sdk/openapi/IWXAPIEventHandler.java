/* Stand-in for the WeChat SDK (old package com.tencent.mm.sdk): what the app's
   <package>.wxapi.WXEntryActivity implements to receive WeChat's answers via IWXAPI.handleIntent. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    /** A request started from WeChat (never sent by this stand-in). */
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
