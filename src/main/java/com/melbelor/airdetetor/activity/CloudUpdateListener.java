/*
 * Turns the cloud update's reply into log lines only: onSuccess decodes the raw JSON into
 * CloudUpdateResult with Gson and logs its status and _id, and onFailure logs the raw error body.
 */
package com.melbelor.airdetetor.activity;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.CloudUpdateResult;

import org.apache.http.Header;

/**
 * Reply of the cloud map update sent after a publish with a reading. The screen is already
 * closing, so the result is only logged.
 */
class CloudUpdateListener extends BaseJsonHttpResponseHandler {

    final PublishDateActivity activity;

    CloudUpdateListener(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        // Decoded here from the raw text, because parseResponse returns null and so the response
        // argument is null.
        CloudUpdateResult result = new Gson().fromJson(rawJsonResponse, CloudUpdateResult.class);
        // Gson gives null for an empty body, which then logs nothing.
        if (result != null) {
            HttpAaynClient.HttpLogInfor("cloud update status " + result.status + " id " + result._id);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          Object errorResponse) {
        HttpAaynClient.HttpLogError("cloud update failed " + rawJsonData);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
