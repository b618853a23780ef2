/*
 * Handles the mall-URL reply started by MallClickListener. The body is parsed with
 * HttpAaynClient.parseOrNull into UrlResult. A non-null result opens DemoActivity with the URL as
 * the "url" extra, started through the listener's fragment. A null result shows a network-error
 * toast, and a failed request does nothing.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.activity.DemoActivity;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.UrlResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import org.apache.http.Header;

class MallUrlHandler extends BaseJsonHttpResponseHandler<Object> {
    final MallClickListener clickListener;

    MallUrlHandler(MallClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        UrlResult ur = HttpAaynClient.parseOrNull(rawJsonResponse, UrlResult.class);
        // Only a null result is checked; a parsed result whose url is null is still passed on as
        // the extra.
        if (ur != null) {
            Intent intent = new Intent(MyAPP.getInstance(), DemoActivity.class);
            intent.putExtra("url", ur.url);
            this.clickListener.fragment.startActivity(intent);
            return;
        }
        ToastUtil.show(MyAPP.getInstance(), "网络通信异常，请稍后再试~");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
