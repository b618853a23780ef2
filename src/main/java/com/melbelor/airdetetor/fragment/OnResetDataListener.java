/*
 * Receives the phone number and verification code after a password reset succeeds.
 */
package com.melbelor.airdetetor.fragment;

public interface OnResetDataListener {
    void onResetDataReady(String phone, String verifyCode);
}
