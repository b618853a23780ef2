/*
 * Handles the JSON reply to a device registration request. On success the raw body, not the typed
 * response object, is parsed into a DeviceModeService, and its url is stored as the device's
 * remark.
 */
package com.melbelor.airdetetor.activity;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.cylevik.model.DetectorModel;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class DeviceRegisterHandler extends BaseJsonHttpResponseHandler {

    private DetectorModel device;
    final PublicActivityCopy activity;

    public DeviceRegisterHandler(PublicActivityCopy activity, DetectorModel device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, Object o) {
        HttpAaynClient.HttpLogInfor("regist==========  " + s);
        // parseResponse returns null, so the raw body s is parsed here. An empty or non-JSON body
        // leaves the remark as it was.
        HttpAaynClient.DeviceModeService deviceModeService =
                HttpAaynClient.parseOrNull(s, HttpAaynClient.DeviceModeService.class);
        if (deviceModeService != null) {
            device.setRemark(deviceModeService.url);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, Object o) {
        // Failure only logs the body; the device's remark stays unchanged.
        HttpAaynClient.HttpLogInfor("regist==========  " + s);
    }

    @Override
    protected Object parseResponse(String s, boolean b) {
        return null;
    }
}
