/*
 * Response handler that only logs the raw JSON body of a successful request through
 * HttpAaynClient.HttpLogInfor; a failed request is ignored and no parsed object is produced.
 */
package com.melbelor.airdetetor.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class LogResponseHandler extends BaseJsonHttpResponseHandler<Object> {
    final UnreadCommentResponseHandler parentHandler;

    LogResponseHandler(UnreadCommentResponseHandler parentHandler) {
        this.parentHandler = parentHandler;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        HttpAaynClient.HttpLogInfor(rawJsonResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // Returning null skips typed parsing, so the callbacks receive a null response object and
        // work only from the raw string.
        return null;
    }
}
