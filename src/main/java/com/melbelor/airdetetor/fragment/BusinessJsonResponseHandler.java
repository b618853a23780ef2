/*
 * Receives the JSON reply for a single business and turns it into a business object with Gson. It
 * stores that object as the map fragment's selected business and fills the detail view from it,
 * while failures are only logged.
 */
package com.melbelor.airdetetor.fragment;

import com.fenvoria.YunBusiness;
import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class BusinessJsonResponseHandler extends BaseJsonHttpResponseHandler {

    final YunMapFragment owner;

    BusinessJsonResponseHandler(YunMapFragment paramYunMapFragment) {
        owner = paramYunMapFragment;
    }

    public void onFailure(int paramInt, Header[] paramArrayOfHeader,
            Throwable paramThrowable, String paramString, Object paramObject) {
        HttpAaynClient.HttpLogError(paramString);
    }

    public void onSuccess(int paramInt, Header[] paramArrayOfHeader,
            String paramString, Object paramObject) {
        Gson localGson = new Gson();
        owner.selectedBusiness = localGson.fromJson(paramString, YunBusiness.class);
        owner.fillBusinessView(owner.selectedBusiness);
    }

    /**
     * The library hands this return value to onSuccess and onFailure as their last argument, so
     * that argument is always null and onSuccess parses the raw string itself.
     */
    protected Object parseResponse(String paramString, boolean paramBoolean) {
        return null;
    }
}
