/*
 * Contract a login fragment uses to tell its host about ready credentials, a submit, or a cancel.
 */
package com.melbelor.airdetetor.fragment;

public interface LoginFragmentCallback {

    void onCredentialsReady(String account, String password);

    void onSubmit();

    void onCancel();
}
