/*
 * Finishes the auto-login started in MyAPP.initLogin. On success it stores the returned key in
 * UserInforManager, sets loggedIn, and requests the user's base info using the saved username.
 * Failures are ignored.
 */
package com.melbelor.airdetetor.application;

import com.melbelor.airdetetor.utils.LoginManager;

class LoginSuccessCallback implements LoginManager.LoginCallback {
    final MyAPP app;

    LoginSuccessCallback(MyAPP app){
        this.app=app;
    }
    @Override
    public void onLoginSuccess(String key) {
        app.userInforManager.setUserKey(key);
        app.loggedIn = true;
        app.userInforManager.getHttpUserBaseInfo(app.loginManager.getLoginUsername());
    }

    @Override
    public void onLoginFailer(int errorCode) {

    }
}
