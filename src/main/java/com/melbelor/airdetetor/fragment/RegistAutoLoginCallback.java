package com.melbelor.airdetetor.fragment;

/**
 * RegistResultCallback calls onAutoLogin with the phone and password after a successful
 * registration.
 */
public interface RegistAutoLoginCallback {

    public abstract void onAutoLogin(String s, String s1);
}
