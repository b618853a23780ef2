/*
 * Handles the server's reply to a registration request. On success it passes the entered phone and
 * password to the fragment's listener. A rejected request and a failed request both go to
 * notifyListener.
 */
package com.melbelor.airdetetor.fragment;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class RegisterResponseHandler extends BaseJsonHttpResponseHandler<Object> {
    final Login2Fragment registerFragment;

    RegisterResponseHandler(Login2Fragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String response, Object o) {
        HttpAaynClient.RegisterResult result = (new Gson()).fromJson(response, HttpAaynClient.RegisterResult.class);
        // The success flag comes from the JSON body, so a request that succeeds over HTTP but has
        // a false flag takes the else branch.
        if (result.success) {
            // The listener must be set; it is called without a null check.
            registerFragment.listener.onPasswordReset(registerFragment.getPhone(),
                    registerFragment.getPassword());
        } else {
            registerFragment.notifyListener();
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String response,
                          Object o) {
        registerFragment.notifyListener();
    }

    /**
     * Returns no parsed object; onSuccess parses the raw text with Gson.
     */
    @Override
    protected Object parseResponse(String response, boolean b) {
        return null;
    }
}
