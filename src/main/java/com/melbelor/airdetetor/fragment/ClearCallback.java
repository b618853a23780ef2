package com.melbelor.airdetetor.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

/**
 * Handles the request that clears a publish's like/dislike notices. The list entry and the user's
 * counts were already updated by PraisItemClickListener, so the reply is only logged.
 */
class ClearCallback extends BaseJsonHttpResponseHandler<Object> {
    final PraisFragment praisFragment;

    ClearCallback(PraisFragment praisFragment) {
        this.praisFragment = praisFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        HttpAaynClient.HttpLogInfor(rawJsonResponse);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        HttpAaynClient.HttpLogError(rawJsonData);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
