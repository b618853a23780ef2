/*
 * Handles the server's device-check reply for a connected detector. parseResponse yields nothing,
 * so onSuccess reads the raw body into a DeviceResult. When that shows a count of 0, it starts
 * registration of the same model through a new DeviceRegisterHandler. Failures get no handling.
 */
package com.melbelor.airdetetor.activity;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.cylevik.model.DetectorModel;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.DeviceResult;

import org.apache.http.Header;

/**
 * 向服务器注册设备
 */
class DeviceCheckResponseHandler extends BaseJsonHttpResponseHandler {

    /**
     * The screen whose deviceRegisterHandler field receives the registration handler.
     */
    final PublicActivityCopy activity;
    /**
     * The detector being checked. It is handed on unchanged to registration.
     */
    private DetectorModel model;

    public DeviceCheckResponseHandler(PublicActivityCopy publicActivity, DetectorModel detectorModel) {
        activity = publicActivity;
        model = detectorModel;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          Object errorResponse) {

    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // This returns null, so onSuccess parses jsonData itself.
        return null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String jsonData, Object response) {
        HttpAaynClient.HttpLogInfor("check ================================" + jsonData);
        DeviceResult devicesResult = HttpAaynClient.parseOrNull(jsonData, DeviceResult.class);
        // Only a count of 0 triggers registration with the user's url. Any other count, or an
        // empty or non-JSON body, does nothing.
        if (devicesResult != null && devicesResult.count == 0) {
            // The handler is stored on the activity before the request is sent, so the activity
            // keeps a reference to it while the request runs.
            activity.deviceRegisterHandler = new DeviceRegisterHandler(activity, model);
            HttpAaynClient.reigstDevcie(model, MyAPP.getInstance().userInfo.getUrl(),
                    activity.deviceRegisterHandler);
        }
    }

}
