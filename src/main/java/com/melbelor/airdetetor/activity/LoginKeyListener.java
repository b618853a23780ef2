/*
 * Makes Enter in the password field submit the login. When Enter is released while the focused
 * password input is the source, the listener triggers loginButton's click handler. It always
 * returns false, so the key event still reaches the view's default handling.
 */
package com.melbelor.airdetetor.activity;

import android.view.KeyEvent;
import android.view.View;

class LoginKeyListener implements View.OnKeyListener {
	final LoginActivity activity;

	LoginKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
		if (arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& arg2.getAction() == KeyEvent.ACTION_UP) {
			if (arg0.getId() == activity.passwordInput.getId()
					&& arg0.isFocused()) {
				activity.loginButton.callOnClick();
			}
		}
		return false;
	}
}
