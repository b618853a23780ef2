/*
 * Handler for NewFindBackPasswordActivity that overrides no method, so sent messages do nothing
 * and only posted Runnables do work.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;

class FindPasswordHandler extends Handler {

    final NewFindBackPasswordActivity activity;

    FindPasswordHandler(NewFindBackPasswordActivity activity) {
        this.activity = activity;
    }
}
