/*
 * Turns the login result into feedback: success is handed to the activity's handleLoginSuccess,
 * and failure is mapped by its code to a toast.
 */
package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.melbelor.airdetetor.utils.LoginManager.LoginCallback;

class LoginResultCallback implements LoginCallback {

    final NewLoginActivity activity;

    LoginResultCallback(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String s) {
        activity.handleLoginSuccess(s);
    }

    @Override
    public void onLoginFailer(int code) {
        // Code 400 also posts the password error task; 401 shows the same wrong-password toast
        // without it, 0 asks the user to check the network, and any other code gets a generic
        // communication-error toast.
        if (code == 400) {
            activity.handler.post(activity.passwordErrorTask);
            Toast.makeText(activity, "密码错误！！", Toast.LENGTH_SHORT).show();
        } else if(code == 401){
            Toast.makeText(activity, "密码错误！！", Toast.LENGTH_SHORT).show();
        } else if(code == 0){
            Toast.makeText(activity, "请检查网络！", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(activity, "网络通信异常，请稍后再试~", Toast.LENGTH_SHORT).show();
        }
    }
}
