/*
 * Handles the reply to Login3Fragment's SMS-code request during password reset. The raw JSON is
 * logged and parsed into SendSMSResult. On success the returned key is kept as the fragment's
 * verifyToken. On a negative result, and also when the request fails, the countdown is zeroed, the
 * send-code button becomes clickable again and a toast is shown.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.SendSMSResult;

import org.apache.http.Header;

class Login3SendSmsHandler extends BaseJsonHttpResponseHandler<Object> {
    final Login3Fragment fragment;

    Login3SendSmsHandler(Login3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        Gson gson = new Gson();
        HttpAaynClient.HttpLogInfor(rawJsonResponse);
        SendSMSResult result = gson.fromJson(rawJsonResponse, SendSMSResult.class);
        // The key is logged before success is checked, so it is logged even for a rejected
        // request.
        HttpAaynClient.HttpLogInfor(result.key);
        if (result.success) {
            this.fragment.verifyToken = result.key;
            return;
        }
        this.fragment.countdownSeconds = 0;
        this.fragment.sendCodeButton.setClickable(true);
        Toast.makeText(this.fragment.getActivity(), "验证码不正确", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        this.fragment.countdownSeconds = 0;
        this.fragment.sendCodeButton.setClickable(true);
        Toast.makeText(this.fragment.getActivity(), "请求出错，请重试！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return null;
    }
}
