/*
 * Callback pair that reports an auth request's JSON result, or its failure code and message.
 */
package com.melbelor.airdetetor.utils.loginmanagers.logininterface;

public interface LoginAuthRequestCallback {
    void onAuthRequestSuccess(String authJsonInfor);

    void onAuthReuqestFail(int code, String msg);

}
