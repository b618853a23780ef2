/* Stand-in for the Sina Weibo SDK: plays the Weibo app's part behind g (IWeiboShareAPI). Weibo
   is installed and supports multi-object messages. Every share request is accepted and kept in
   `requests`; Weibo then answers the way the real app does, by starting the activity that sent
   the request again with an Intent that g.a(Intent, f) turns into a response c for f.onResponse.
   A test sets `nextErrCode` (1 cancelled, 2 failed) to change the next answer only. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeiboShareStandIn implements g {

    /** Every share request sent to Weibo, oldest first. */
    public static final List<BaseRequest> requests = Collections.synchronizedList(new ArrayList<BaseRequest>());

    /** Error code of the next answer: 0 success, 1 cancelled, 2 failed; back to 0 after it. */
    public static volatile int nextErrCode = 0;

    private static final int SUPPORTED_API = 10351;
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";
    private static final String EXTRA_TRANSACTION = "_weibo_transaction";

    private final String appKey;

    WeiboShareStandIn(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public int b() {
        return SUPPORTED_API;
    }

    @Override
    public boolean c() {
        return appKey != null;
    }

    @Override
    public boolean a(Activity activity, BaseRequest request) {
        requests.add(request);
        int errCode = nextErrCode;
        nextErrCode = 0;

        Intent answer = new Intent().setClassName(activity.getPackageName(), activity.getClass().getName());
        answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        answer.putExtra(EXTRA_TRANSACTION, request.a);
        answer.putExtra(EXTRA_ERR_CODE, errCode);
        if (errCode == 1) {
            answer.putExtra(EXTRA_ERR_MSG, "user cancelled");
        } else if (errCode != 0) {
            answer.putExtra(EXTRA_ERR_MSG, "share failed");
        }
        // Like Weibo, answer only an activity the app's manifest declares.
        if (activity.getPackageManager().resolveActivity(answer, 0) != null) {
            activity.startActivity(answer);
        }
        return true;
    }

    @Override
    public boolean a(Intent intent, f handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        c response = new c();
        response.b = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        response.c = intent.getStringExtra(EXTRA_ERR_MSG);
        handler.onResponse(response);
        return true;
    }
}
