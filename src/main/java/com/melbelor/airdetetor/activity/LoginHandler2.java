/*
 * Handler for NewLoginActivity whose handleMessage switch has no cases, so every message sent to
 * it is dropped; posted Runnables still run.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler2 extends Handler {

    final NewLoginActivity activity;

    LoginHandler2(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        }
    }
}
