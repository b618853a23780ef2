package com.melbelor.airdetetor.fragment;

/**
 * Step callbacks with the same three methods as LoginStepCallback. onPasswordReset receives the
 * phone and the new password.
 */
public interface PasswordResetCallback {
    void onPasswordReset(String phone, String password);

    void onStepFinish();

    void onStepStart();
}
