package com.melbelor.airdetetor.fragment;

/**
 * Login progress events for the dialog's owner; ExtraInfoLoginCallback fires onLoginFinished.
 */
public interface LoginDialogCallback {

	public abstract void onLoginStart();

	public abstract void onLoginFailed();

	public abstract void onLoginFinished();
}
