/*
 * Receives keyboard show and hide layout changes from MyLinearLayout for LoginActivity. The
 * callback body is empty, so these changes leave the screen as it is.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.view.MyLinearLayout.KeyboardChangeListener;

class LoginKeyboardChangeListener implements KeyboardChangeListener {
	final LoginActivity activity;

	LoginKeyboardChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardChange(int l, int t, int oldl, int oldt) {
	}
}
