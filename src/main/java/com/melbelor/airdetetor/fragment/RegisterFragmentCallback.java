/*
 * Callbacks for the login fragments: a step starting, a step finishing, and a completed password
 * reset reported with its phone and password.
 */
package com.melbelor.airdetetor.fragment;

public interface RegisterFragmentCallback {
    void onPasswordReset(String phone, String password);

    void onStepFinish();

    void onStepStart();
}
