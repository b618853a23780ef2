/*
 * Handles the password-reset reply for Login3Fragment. It keeps the submitted phone and password.
 * When the parsed ResetPasswordResult reports success, it passes both to the fragment's listener
 * through onPasswordReset. A negative result or a failed request calls notifyListener instead.
 */
package com.melbelor.airdetetor.fragment;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient.ResetPasswordResult;

import org.apache.http.Header;

class ResetPasswordHandler extends BaseJsonHttpResponseHandler<Object> {
    final String password;
    final String phone;
    final Login3Fragment fragment;

    ResetPasswordHandler(Login3Fragment fragment, String phone, String password) {
        this.fragment = fragment;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        if (new Gson().fromJson(rawJsonResponse, ResetPasswordResult.class).success) {
            // With no listener attached, a successful reset produces no callback at all.
            if (this.fragment.listener != null) {
                this.fragment.listener.onPasswordReset(this.phone, this.password);
            }
        } else {
            this.fragment.notifyListener();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        this.fragment.notifyListener();
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
