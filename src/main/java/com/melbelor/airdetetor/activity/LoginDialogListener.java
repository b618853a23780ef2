/*
 * Reacts to login progress reported to NewLoginDialogActivity: the progress indicator is shown
 * when login starts and hidden when it fails.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;

import com.melbelor.airdetetor.fragment.LoginDialogCallback;

class LoginDialogListener implements LoginDialogCallback {

    final NewLoginDialogActivity activity;

    LoginDialogListener(NewLoginDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStart() {
        activity.showProgress();
    }

    @Override
    public void onLoginFailed() {
        activity.hideProgress();
    }

    @Override
    public void onLoginFinished() {
    	// On success the activity shows a toast, sets RESULT_OK and closes; setResult comes before
    	// finish so the caller receives the result.
    	activity.showToast("登陆成功！");
    	activity.setResult(Activity.RESULT_OK);
    	activity.finish();
    }
}
