/*
 * Handles the response of the map's shop search. The raw JSON is logged, the activity parses it
 * into cloudShops, and the markers are redrawn. A failure only logs the raw body and leaves the
 * current markers in place.
 */
package com.melbelor.airdetetor.activity;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class MapInfoResponseHandler extends BaseJsonHttpResponseHandler {
    final YunMapActivity activity;

    MapInfoResponseHandler(YunMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        HttpAaynClient.HttpLogInfor(rawJsonResponse);
        // The activity parses the raw text because parseResponse below yields null.
        activity.cloudShops = activity.parseCloudShops(rawJsonResponse);
        activity.refreshMarkers();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {

        HttpAaynClient.HttpLogError(rawJsonData);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // Returning null skips the library's own parsing.
        return null;
    }

}
