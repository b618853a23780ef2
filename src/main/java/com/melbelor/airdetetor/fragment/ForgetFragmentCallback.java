package com.melbelor.airdetetor.fragment;

/**
 * Step callbacks with the same three methods as RegisterFragmentCallback. onPasswordReset receives
 * the phone and the new password.
 */
public interface ForgetFragmentCallback {
    void onPasswordReset(String phone, String password);

    void onStepFinish();

    void onStepStart();
}
