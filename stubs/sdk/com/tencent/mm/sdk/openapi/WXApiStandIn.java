/* Stand-in for the WeChat SDK (old package com.tencent.mm.sdk): plays WeChat's part. WeChat is
   installed and supports the API. Every request is accepted and kept in `requests`; WeChat then
   answers the way the real app does, by starting the app's <package>.wxapi.WXEntryActivity
   (when the manifest has one) with an Intent that IWXAPI.handleIntent turns into a BaseResp:
   SendAuth.Resp (with a one-time code on success) or SendMessageToWX.Resp. A test sets
   `nextErrCode` (e.g. BaseResp.ErrCode.ERR_USER_CANCEL) to change the next answer only. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class WXApiStandIn implements IWXAPI {

    /** Every request sent to WeChat, oldest first. */
    public static final List<BaseReq> requests = Collections.synchronizedList(new ArrayList<BaseReq>());

    /** errCode of the next answer; it goes back to ERR_OK after that answer. */
    public static volatile int nextErrCode = BaseResp.ErrCode.ERR_OK;

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_code";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private static final AtomicInteger authCodes = new AtomicInteger();

    private final Context context;
    private String appId;

    WXApiStandIn(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        requests.add(req);
        int errCode = nextErrCode;
        nextErrCode = BaseResp.ErrCode.ERR_OK;

        String packageName = context.getPackageName();
        Intent answer = new Intent().setClassName(packageName, packageName + ".wxapi.WXEntryActivity");
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(EXTRA_TYPE, req.getType());
        answer.putExtra(EXTRA_TRANSACTION, req.transaction);
        answer.putExtra(EXTRA_ERR_CODE, errCode);
        if (req instanceof SendAuth.Req) {
            answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                answer.putExtra(EXTRA_CODE, appId + "-" + authCodes.incrementAndGet());
            }
        }
        // Like WeChat, answer only an app that has the entry activity.
        if (context.getPackageManager().resolveActivity(answer, 0) != null) {
            context.startActivity(answer);
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp;
        if (intent.getIntExtra(EXTRA_TYPE, 0) == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_CODE);
            auth.state = intent.getStringExtra(EXTRA_STATE);
            resp = auth;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
