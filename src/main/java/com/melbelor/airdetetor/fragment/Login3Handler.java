/*
 * Main-thread message handler for Login3Fragment. Message 2 shows msg.obj as a toast. Message 3
 * drives the send-code button countdown. Message 4 gives the password field layout the error
 * background. Message 5 does both: it toasts msg.obj and marks the code field layout. Other codes
 * are ignored, and messages 2 and 5 need a non-null obj.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melbelor.airdetetor.R;

class Login3Handler extends Handler {
    final Login3Fragment fragment;

    Login3Handler(Login3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                Toast.makeText(this.fragment.getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                return;
            case 3:
                // countdown tick for the "get code" button
                this.fragment.sendCodeButton.setText(this.fragment.countdownSeconds + "s\u540e\u91cd\u65b0\u83b7\u53d6");
                // While the count is positive, countdownTask is reposted after 1000 ms. With
                // Login3CountdownTask as that task, each run lowers the count and sends 3 again,
                // so from 60 the label steps down once per second until a tick sees 0.
                if (this.fragment.countdownSeconds > 0) {
                    this.fragment.countdownHandler.postDelayed(this.fragment.countdownTask, 1000);
                    return;
                }
                // At zero any queued tick is dropped so a stray message 3 cannot restart the loop.
                // The count is then restored to 60 for the next request and the button is
                // re-enabled.
                if (this.fragment.countdownHandler.hasMessages(3)) {
                    this.fragment.countdownHandler.removeMessages(3);
                }
                this.fragment.countdownSeconds = 60;
                this.fragment.sendCodeButton.setClickable(true);
                this.fragment.sendCodeButton.setText("重新获取");
                return;
            case 4:
                ((RelativeLayout) this.fragment.rootView.findViewById(R.id.vf_password_layout)).setBackgroundResource(R.drawable.cell_input_error_bg_selector);
                return;
            case 5:
                Toast.makeText(this.fragment.getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                ((RelativeLayout) this.fragment.rootView.findViewById(R.id.vf_code_layout)).setBackgroundResource(R.drawable.cell_input_error_bg_selector);
                return;
            default:
                return;
        }
    }
}
