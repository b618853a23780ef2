/*
 * Handles the server's reply to a phone-registration check during sign-up. An unregistered phone
 * goes on to sending the SMS code. A registered phone or a failed request shows a toast and ends
 * the countdown.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class PhoneCheckResponseHandler extends BaseJsonHttpResponseHandler<Object> {
    final Login2Fragment registerFragment;

    PhoneCheckResponseHandler(Login2Fragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String response, Object o) {
        HttpAaynClient.PhoneExistResult phoneExistResult = (new Gson()).fromJson(response,
                HttpAaynClient.PhoneExistResult.class);
        // A false success flag here means the phone is not registered yet, so sign-up can go on.
        if (!phoneExistResult.success) {
            registerFragment.sendSmsCode();
        } else {
            Toast.makeText(registerFragment.getActivity(), "手机已经被注册", Toast.LENGTH_SHORT).show();
            // Zeroing the counter sends the next countdown message into CountdownHandler's finish
            // branch, which resets the counter and the button text.
            registerFragment.countdownSeconds = 0;
            registerFragment.sendCodeButton.setClickable(true);
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String response,
                          Object o) {
        registerFragment.countdownSeconds = 0;
        registerFragment.sendCodeButton.setClickable(true);
        Toast.makeText(registerFragment.getActivity(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * No parsed object is produced, so onSuccess gets null as its last argument and parses the raw
     * response with Gson itself.
     */
    @Override
    protected Object parseResponse(String response, boolean b) {
        return null;
    }
}
