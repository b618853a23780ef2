/*
 * Handles the final registration submit. A body that parses to a RegisterResult with success false
 * is rerouted to onFailure. Otherwise message 5 is sent so the handler returns the username and
 * closes the screen. Both paths unlock the register and code buttons and zero the countdown.
 */
package com.melbelor.airdetetor.activity;

import android.os.Message;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class RegistSubmitHandler extends BaseJsonHttpResponseHandler {

    final RegistActivity activity;

    RegistSubmitHandler(RegistActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        // A body that reports failure goes the failure way. An empty or unreadable body still
        // counts as the success that the status gives.
        HttpAaynClient.RegisterResult result =
                HttpAaynClient.parseOrNull(rawJsonResponse, HttpAaynClient.RegisterResult.class);
        if (result != null && !result.success) {
            onFailure(statusCode, headers, null, rawJsonResponse, response);
            return;
        }
        Message msg = new Message();
        msg.what = 5;
        // The handler finishes the activity on code 5 and still toasts this obj afterwards, since
        // only code 1 skips the toast.
        msg.obj = "注册成功！";
        activity.handler.sendMessage(msg);
        activity.registerButton.setClickable(true);
        activity.getCodeButton.setClickable(true);
        // A zero countdown makes the next queued tick reset the resend timer to 60 instead of
        // counting on.
        activity.countdown = 0;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                          Object errorResponse) {
        Message msg = new Message();
        // Code -5 has no case in the registration handler, so this message only produces the
        // "registration failed" toast from its obj.
        msg.what = -5;
        msg.obj = "注册失败！";
        activity.handler.sendMessage(msg);
        activity.registerButton.setClickable(true);
        activity.getCodeButton.setClickable(true);
        activity.countdown = 0;
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }

}
