/*
 * Handles the reply to Login2Fragment's SMS-code request. The raw JSON is logged and parsed with
 * Gson into SendSMSResult. On success the returned key is stored as the fragment's verifyToken. A
 * negative result or a failed request zeroes the countdown and makes the send-code button
 * clickable again, so the user can ask for a new code.
 */
package com.melbelor.airdetetor.fragment;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.SendSMSResult;

import org.apache.http.Header;

class Login2SendSmsHandler extends BaseJsonHttpResponseHandler<Object> {
    final Login2Fragment fragment;

    Login2SendSmsHandler(Login2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        Gson gson = new Gson();
        HttpAaynClient.HttpLogInfor(rawJsonResponse);
        SendSMSResult result = gson.fromJson(rawJsonResponse, SendSMSResult.class);
        HttpAaynClient.HttpLogInfor(result.key);
        if (result.success) {
            HttpAaynClient.HttpLogInfor(result.key);
            this.fragment.verifyToken = result.key;
        } else {
            // This is the same reset as in onFailure, so a rejected request and a network error
            // leave the form in the same retryable state.
            this.fragment.countdownSeconds = 0;
            this.fragment.sendCodeButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        this.fragment.countdownSeconds = 0;
        this.fragment.sendCodeButton.setClickable(true);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
