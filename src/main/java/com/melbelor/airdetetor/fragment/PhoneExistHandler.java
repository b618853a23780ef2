/*
 * Handles the account-existence check in Login3Fragment's reset flow. If the parsed
 * PhoneExistResult reports success, the fragment goes on to sendSmsCode. Otherwise, or when the
 * request fails, a toast is shown, the countdown is zeroed and the send-code button becomes
 * clickable again.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.PhoneExistResult;

import org.apache.http.Header;

class PhoneExistHandler extends BaseJsonHttpResponseHandler<Object> {
    final Login3Fragment fragment;

    PhoneExistHandler(Login3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object errorResponse) {
        HttpAaynClient.HttpLogInfor(rawJsonResponse);
        if (new Gson().fromJson(rawJsonResponse, PhoneExistResult.class).success) {
            // The SMS code is requested only after the phone is known to exist, making sendSmsCode
            // the second request of the chain.
            this.fragment.sendSmsCode();
            return;
        }
        Toast.makeText(this.fragment.getActivity(), "帐号不存在", Toast.LENGTH_SHORT).show();
        this.fragment.countdownSeconds = 0;
        this.fragment.sendCodeButton.setClickable(true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        Toast.makeText(this.fragment.getActivity(), "帐号不存在！", Toast.LENGTH_SHORT).show();
        this.fragment.sendCodeButton.setClickable(true);
        this.fragment.countdownSeconds = 0;
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
