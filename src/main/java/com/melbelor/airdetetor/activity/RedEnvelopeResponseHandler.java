/*
 * Handles the red-envelope send reply for the measuring screen. Gson reads the body, and the three
 * amounts are shown in the surface view. publishIntent gets is_have_red plus the amounts when
 * their sum is non-zero. A failed request or an unsuccessful result shows zeros and marks no
 * envelope.
 */
package com.melbelor.airdetetor.activity;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient.RedEnvelopeSendResult;

import org.apache.http.Header;

class RedEnvelopeResponseHandler extends BaseJsonHttpResponseHandler {

    final PublicActivityCopy activity;

    RedEnvelopeResponseHandler(PublicActivityCopy publicActivity) {
        activity = publicActivity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          Object errorResponse) {
        activity.surfaceTest.showResult(0, 0, 0);
        activity.publishIntent.putExtra("is_have_red", false);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // Null here leaves the JSON to be read from the raw body in onSuccess.
        return null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String jsonData, Object response) {
        Gson gson = new Gson();
        RedEnvelopeSendResult sendResult = gson.fromJson(jsonData, RedEnvelopeSendResult.class);
        if (sendResult.success == true) {
            activity.surfaceTest.showResult(sendResult.device, sendResult.extra, sendResult.rain);
            // Example: device 0, extra 2 and rain 0 sum to 2, so is_have_red is true and all three
            // amounts are sent. Amounts of 0, 0 and 0 give false.
            if ((sendResult.device + sendResult.extra + sendResult.rain) != 0) {
                activity.publishIntent.putExtra("is_have_red", true);
                activity.publishIntent.putExtra("device", sendResult.device);
                activity.publishIntent.putExtra("extra", sendResult.extra);
                activity.publishIntent.putExtra("rain", sendResult.rain);
            } else
                activity.publishIntent.putExtra("is_have_red", false);
        } else {
            activity.surfaceTest.showResult(0, 0, 0);
            activity.publishIntent.putExtra("is_have_red", false);
        }
    }
}
