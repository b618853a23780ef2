/*
 * Handles the SMS-code verification reply in Login3Fragment's reset flow. A RegisterResult with
 * success true hides the phone step and shows the reset step. A negative result or a failed
 * request shows a toast, zeroes the countdown and re-enables the send-code button. A failed
 * request also logs its raw body as an error.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.RegisterResult;

import org.apache.http.Header;

class Login3VerifyHandler extends BaseJsonHttpResponseHandler<Object> {
    final Login3Fragment fragment;

    Login3VerifyHandler(Login3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object errorResponse) {
        HttpAaynClient.HttpLogInfor(rawJsonResponse);
        if (new Gson().fromJson(rawJsonResponse, RegisterResult.class).success) {
            // GONE rather than INVISIBLE, so the phone step takes no space and the reset step
            // fills its place.
            this.fragment.phoneStepLayout.setVisibility(View.GONE);
            this.fragment.resetStepLayout.setVisibility(View.VISIBLE);
            return;
        }
        Toast.makeText(this.fragment.getActivity(), "验证失败", Toast.LENGTH_SHORT).show();
        this.fragment.countdownSeconds = 0;
        this.fragment.sendCodeButton.setClickable(true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        HttpAaynClient.HttpLogError(rawJsonData);
        Toast.makeText(this.fragment.getActivity(), "请求失败，请重试", Toast.LENGTH_SHORT).show();
        this.fragment.countdownSeconds = 0;
        this.fragment.sendCodeButton.setClickable(true);
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
