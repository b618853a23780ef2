/*
 * Dispatches messages for NewUserInforActivity by message.what: 0 is ignored, 1 dismisses any open
 * dialog and shows message.obj as a toast, and 2, 3 and 4 all lead to the screen closing.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UserInforHandler extends Handler {

    final NewUserInforActivity activity;

    UserInforHandler(NewUserInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            return;
        } else if (message.what == 1) {
            if (activity.dialog != null) {
                activity.dismissDialog();
            }
            // Case 1 needs obj to be set, because calling toString on a null obj throws.
            Toast.makeText(activity, message.obj.toString(), Toast.LENGTH_SHORT).show();
        } else if (message.what == 2) {
            if (activity.dialog != null)
                activity.dismissDialog();
            // Cases 2 and 3 dismiss the dialog and then queue message 4, so the screen closes on a
            // later pass; case 3 sends it through activity.handler.
            sendEmptyMessage(4);
        } else if (message.what == 3) {
            if (activity.dialog != null)
            	activity.dismissDialog();
            activity.handler.sendEmptyMessage(4);
        } else if (message.what == 4) {
            if (activity.dialog != null)
            	activity.dismissDialog();
            // Case 4 sets RESULT_OK before finish so the caller receives it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
