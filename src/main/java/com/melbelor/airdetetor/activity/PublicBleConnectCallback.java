/*
 * Reacts to connection events from the BLE connect manager for the measuring screen. Failure and
 * end-of-link events set a numeric status on the activity, and most of them post message 1 to
 * scanHandler a second later. A newly added device is recorded in the connection history, then
 * triggers the pending red envelope and a server device check. Readings carry the PM and battery
 * values into the surface view and into publishIntent, with location extras when a position is
 * known.
 */
package com.melbelor.airdetetor.activity;

import com.cylevik.callback.ConnectStateListener;
import com.melbelor.airdetetor.utils.HistoryDatesManager;
import com.melbelor.airdetetor.utils.HttpAaynClient;

class PublicBleConnectCallback implements ConnectStateListener {

    final PublicActivityCopy activity;

    PublicBleConnectCallback(PublicActivityCopy publicActivity) {
        activity = publicActivity;
    }

    @Override
    public void onWriteFailed(String message) {
        HttpAaynClient.HttpLogInfor("onDiscoverFailed");
        activity.updateStatus(2);
        // Unlike the other failure paths, this one disconnects instead of queuing message 1.
        activity.bleConnectManager.disconnectBle();
    }

    @Override
    public void onTimeout(String message) {
        HttpAaynClient.HttpLogInfor("onSetSleepFailed");
    }

    @Override
    public void onSleepSet(String message) {
        HttpAaynClient.HttpLogInfor("onDiscoverSuccess");
        activity.bleConnectManager.startCommunity();
    }

    @Override
    public void onPmReading(String message) {
        HttpAaynClient.HttpLogInfor("onDisconnectedSuccess");
        activity.updateStatus(4);
        activity.scanHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    @Override
    public void onNotify(String message) {
        HttpAaynClient.HttpLogInfor("onSetSleepSuccess");
    }

    @Override
    public void onMessage(String message) {
        HttpAaynClient.HttpLogError("onConnectedFailed");
        activity.updateStatus(2);
        activity.scanHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    @Override
    public void onError(int pmValue, String sequence) {
        HttpAaynClient.HttpLogInfor("public copy get pm value " + pmValue);
        // The PM reading is stored in selectedIndex, as PublicIntentExtrasParser also does for a
        // value passed in by intent.
        activity.selectedIndex = pmValue;
        // The value goes into the intent as a string, so 35 is put as "35".
        activity.publishIntent.putExtra("pm2.5", "" + pmValue);
        activity.publishIntent.putExtra("sequence", sequence);
        activity.scanning = true;
        activity.publishIntent.putExtra("device_url", activity.bleConnectManager.getCurModel()
                .getRemark());
        activity.surfaceTest.setPMValue("" + pmValue);
        // Location extras are added only when both coordinates are non-zero. A zero on either axis
        // skips them and leaves any earlier extras in place.
        if (activity.app.getLongitudeValue() != 0 && activity.app.getLatitudeValue() != 0) {
            activity.publishIntent.putExtra("longitude", activity.app.getLongitudeValue());
            activity.publishIntent.putExtra("latitude", activity.app.getLatitudeValue());
            activity.publishIntent.putExtra("city", activity.app.getCity());
            activity.publishIntent.putExtra("road", activity.app.getAddress());
        }
        // The return value of canTakePicture is not used here.
        activity.canTakePicture();
    }

    @Override
    public void onDisconnected() {
        activity.scanHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    @Override
    public void onDeviceAdded(String message) {
        HttpAaynClient.HttpLogInfor("onConnectedSuccess");
        activity.updateStatus(1);
        HistoryDatesManager.getInstance(activity);
        // The device string is saved to the connection history only when checkHistory does not
        // already find it, so a repeat connection does not save it again.
        if (!HistoryDatesManager.checkHistory(message)) {
            HistoryDatesManager.getInstance(activity);
            HistoryDatesManager.saveConnectedHistory(message);
        }
        activity.sendPendingRedEnvelope();
        // The check handler is stored on the activity and built with the current model. It passes
        // that model on if the server reports a count of 0.
        activity.deviceCheckHandler = new DeviceCheckResponseHandler(activity,
                activity.bleConnectManager.getCurModel());
        HttpAaynClient.checkDevice(activity.bleConnectManager.getCurModel(),
                activity.deviceCheckHandler);

    }

    @Override
    public void onConnected() {
        HttpAaynClient.HttpLogError("public copy disconnect timeout");
        activity.scanHandler.sendEmptyMessageDelayed(1, 1000L);
        activity.updateStatus(4);
    }

    @Override
    public void onBvReading(String message) {
        HttpAaynClient.HttpLogInfor("onDisconnectedFailed");
        activity.updateStatus(2);
        activity.scanHandler.sendEmptyMessageDelayed(1, 1000L);
    }

    @Override
    public void onStatusChanged(int bvValue, String sequence, boolean writeCharge) {
        HttpAaynClient.HttpLogInfor("public copy get bv value " + bvValue + " is charging " + writeCharge);
        // The battery value goes to the view as a string, together with the charging flag.
        activity.surfaceTest.setBarryImg("" + bvValue, writeCharge);
        // sampleCount holds the battery value from this reading.
        activity.sampleCount = bvValue;
        if (activity.app.getLongitudeValue() != 0 && activity.app.getLatitudeValue() != 0) {
            activity.publishIntent.putExtra("longitude", activity.app.getLongitudeValue());
            activity.publishIntent.putExtra("latitude", activity.app.getLatitudeValue());
            activity.publishIntent.putExtra("city", activity.app.getCity());
            activity.publishIntent.putExtra("road", activity.app.getAddress());
        }
    }

}
