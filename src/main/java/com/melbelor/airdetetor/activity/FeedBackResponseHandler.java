/*
 * Turns the feedback request's outcome into handler messages. A reply counts as sent only if its
 * body parses and its success flag is true; anything else, including an HTTP failure, sends 1.
 */
package com.melbelor.airdetetor.activity;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.FeedbackCreateReault;

import org.apache.http.Header;

/**
 * Reply of the feedback request, passed to the screen's handler: 0 sent, 1 failed.
 */
class FeedBackResponseHandler extends BaseJsonHttpResponseHandler {

    final FeedBackActivity activity;

    FeedBackResponseHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        // parseResponse returns null, so the raw body is parsed here instead.
        FeedbackCreateReault result = new Gson().fromJson(rawJsonResponse, FeedbackCreateReault.class);
        // A body that Gson can't map gives null, and success false also counts as failed.
        if (result != null && result.success) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          Object errorResponse) {
        // The raw error body is logged before the screen is told.
        HttpAaynClient.HttpLogError("feedback failed " + rawJsonData);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
