/*
 * Handles the SMS-code verification reply for Login2Fragment. The raw JSON is parsed into
 * RegisterResult. When success is true, the countdown is zeroed, both buttons are re-enabled and
 * the fragment goes on to submitRegistration. On a negative result, or when the request itself
 * fails, the same controls are reset and notifyListener is called instead, after a toast or an
 * error log respectively.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.RegisterResult;

import org.apache.http.Header;

class Login2VerifyHandler extends BaseJsonHttpResponseHandler<Object> {
    final Login2Fragment fragment;

    Login2VerifyHandler(Login2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        HttpAaynClient.HttpLogInfor(rawJsonResponse);
        // Only the success flag of the parsed RegisterResult picks the path. The early return
        // keeps the failure branch below from also running after submitRegistration.
        if (new Gson().fromJson(rawJsonResponse, RegisterResult.class).success) {
            this.fragment.countdownSeconds = 0;
            this.fragment.sendCodeButton.setClickable(true);
            this.fragment.registerButton.setClickable(true);
            this.fragment.submitRegistration();
            return;
        }
        Toast.makeText(this.fragment.getActivity(), "\u9a8c\u8bc1\u7801\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
        this.fragment.countdownSeconds = 0;
        this.fragment.sendCodeButton.setClickable(true);
        this.fragment.registerButton.setClickable(true);
        this.fragment.notifyListener();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        // A failed request logs the raw body as an error, while a negative result is only toasted;
        // both then reset the same controls and call notifyListener.
        HttpAaynClient.HttpLogError(rawJsonData);
        this.fragment.countdownSeconds = 0;
        this.fragment.sendCodeButton.setClickable(true);
        this.fragment.registerButton.setClickable(true);
        this.fragment.notifyListener();
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
