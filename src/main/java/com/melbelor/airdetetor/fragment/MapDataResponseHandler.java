/*
 * Receives nearby shop data for the map. The raw JSON is logged, parsed by the fragment into its
 * cloud shop list and then drawn as a map overlay, while failures are only logged.
 */
package com.melbelor.airdetetor.fragment;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class MapDataResponseHandler extends BaseJsonHttpResponseHandler {

    final YunMapFragment owner;

    MapDataResponseHandler(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void onFailure(int paramInt, Header[] paramArrayOfHeader,
            Throwable paramThrowable, String paramString, Object paramObject) {
        HttpAaynClient.HttpLogError(paramString);
    }

    public void onSuccess(int paramInt, Header[] paramArrayOfHeader,
            String paramString, Object paramObject) {
        HttpAaynClient.HttpLogInfor(paramString);
        owner.cloudShops = owner.parseShops(paramString);
        owner.drawOverlay();
    }

    /**
     * Returning null makes the library's parsed-response argument always null, so onSuccess parses
     * from the raw string.
     */
    protected Object parseResponse(String paramString, boolean paramBoolean) {
        return null;
    }
}
