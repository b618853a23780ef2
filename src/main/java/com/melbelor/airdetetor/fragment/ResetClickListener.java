/*
 * Dispatches clicks in the password reset dialog by view id, covering three steps: request a code,
 * verify it, then set the new password.
 */
package com.melbelor.airdetetor.fragment;

import android.view.View;

 class ResetClickListener implements android.view.View.OnClickListener {

	 final NewDialogResetFragment fragment;

	 ResetClickListener(NewDialogResetFragment resetfragment) {
		 fragment = resetfragment;
	 }

	 public void onClick(View view) {
		 switch (view.getId()) {
            case 2131558445:
                // The button is disabled first and re-enabled only if the phone format check
                // fails. On success the countdown runs and phoneNumber keeps the phone used for
                // the code.
                fragment.requestCodeButton.setClickable(false);
                if (fragment.checkPhoneFormat(fragment.getPhone())) {
                    fragment.countdownTimer.startCount();
					fragment.phoneNumber = fragment.getPhone();
                    fragment.loginManager.requestHttpVerifyCode(fragment.getPhone());
                } else
                {
                    fragment.requestCodeButton.setClickable(true);
                }
                break;
		 	case 2131558449:
                // Here getAccount() holds the code. It is format-checked before
                // verifyCodeHttpCheck, and a bad format does nothing.
                if (fragment.checkVerifyCodeFormat(fragment.getAccount()))
                {
                    fragment.loginManager.verifyCodeHttpCheck(fragment.getPhone(), fragment.getAccount(), fragment.verifyCode);
                }
		 		break;
		 	case 2131558528:
                // passwordFormateCheck returns 0 for an accepted value. getVerifyCode() and
                // getNewPassword() must both pass and then be equal; e.g. "abc123" and "abc124"
                // post passwordErrorRunnable and show a mismatch toast.
                if (fragment.loginManager.passwordFormateCheck(fragment.getVerifyCode(), fragment.getActivity()) != 0)
                {
                    fragment.handler.post(fragment.accountErrorRunnable);
                    return;
                }
                if (fragment.loginManager.passwordFormateCheck(fragment.getNewPassword(), fragment.getActivity()) != 0)
                {
                    fragment.handler.post(fragment.passwordErrorRunnable);
                    return;
                }
                if (fragment.getVerifyCode().equals(fragment.getNewPassword()))
                {
                    // The reset uses the phoneNumber saved when the code was requested, not the
                    // current phone field.
                    fragment.loginManager.resetPassword(fragment.phoneNumber, fragment.getNewPassword());
                } else
                {
                    fragment.handler.post(fragment.passwordErrorRunnable);
                    fragment.showToast("两次输入密码不一致！");
                }
		 		break;
		 }
	 }
}
