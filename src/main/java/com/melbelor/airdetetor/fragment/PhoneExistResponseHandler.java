/*
 * Handles the server's reply to the login screen's check that the account exists. If it exists,
 * the entered credentials go to the login callback. If it does not exist, or the request fails,
 * the inputs are re-enabled and a toast explains why.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.HttpAaynClient;

import org.apache.http.Header;

class PhoneExistResponseHandler extends BaseJsonHttpResponseHandler<Object> {
    final Login1Fragment loginFragment;

    PhoneExistResponseHandler(Login1Fragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String response, Object o) {
        HttpAaynClient.PhoneExistResult result = new Gson().fromJson(response, HttpAaynClient.PhoneExistResult.class);
        // A true success flag means the account exists. The inputs are not re-enabled on this
        // path.
        if (result.success) {
            // With no callback set, a successful check does nothing further.
            if (loginFragment.loginCallback != null) {
                loginFragment.loginCallback.onCredentialsReady(
                        loginFragment.getAccount(), loginFragment.getPassword());
            }
        } else {
            // The account field, password field and button are enabled again so the user can
            // correct the entry.
            loginFragment.accountInput.setEnabled(true);
            loginFragment.passwordInput.setEnabled(true);
            loginFragment.loginButton.setEnabled(true);
            Toast.makeText(loginFragment.getActivity(), "用户不存在！", Toast.LENGTH_SHORT).show();
            RelativeLayout accountLayout =
                    (RelativeLayout) loginFragment.rootView.findViewById(R.id.login_left_top_layout);
            // The account field's background is changed to mark it as the field to fix.
            accountLayout.setBackgroundResource(R.drawable.bg_input_top_in);
            // enableInputs runs after the direct setEnabled calls. Both are done on each path
            // where re-enabling happens.
            loginFragment.enableInputs();
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String response,
                          Object o) {
        // The throwable's text is logged. A null throwable would throw here.
        HttpAaynClient.HttpLogError(throwable.toString());
        loginFragment.accountInput.setEnabled(true);
        loginFragment.passwordInput.setEnabled(true);
        loginFragment.loginButton.setEnabled(true);
        // A failed request is reported as a network problem, whatever its status code.
        Toast.makeText(loginFragment.getActivity(), "请检查网络状态！", Toast.LENGTH_SHORT).show();
        loginFragment.enableInputs();
    }

    /**
     * Returns no parsed object; onSuccess parses the raw text with Gson.
     */
    @Override
    protected Object parseResponse(String response, boolean b) {
        return null;
    }
}
