/*
 * Applies login-screen UI changes on LoginActivity's handler thread, chosen by message code. Every
 * message first dismisses the loading dialog. Code 1 scrolls to the bottom and hides the register
 * button, 2 shows the button again, 3 completes a successful login, 4 flags a wrong password, and
 * 5 shows a message against the account row.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.umeng.analytics.MobclickAgent;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This runs before the switch, so every message, including unknown codes, clears the
		// dialog.
		if (activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();

		switch (msg.what) {
		case 1:
			activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			activity.registerButton.setVisibility(View.INVISIBLE);
			activity.scrollToBottom();
			break;
		case 2:
			activity.registerButton.setVisibility(View.VISIBLE);
			break;
		case 3:
			Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
			MobclickAgent.onEvent(activity, "user_login");
			activity.setResult(Activity.RESULT_OK);
			// On success the analytics event is logged and RESULT_OK is set. The account and
			// password are then stored for auto-login, along with the app's user info, before the
			// activity finishes.
			SharedPreferencesTool sharedTool = SharedPreferencesTool.getInstance();
			sharedTool.setAutoLogin(activity.getAccount(), activity.getPassword(), activity);
			sharedTool.putUser(activity.app.userInfo, activity);
			activity.finish();
			break;
		case 4:
			Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
			((RelativeLayout) activity.findViewById(R.id.layoutPassword))
					.setBackgroundResource(R.drawable.error);
			break;
		case 5:
			// msg.obj must be non-null, because its toString() becomes the toast text.
			Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
					.show();
			((RelativeLayout) activity.findViewById(R.id.layoutAccount))
					.setBackgroundResource(R.drawable.error);
			break;
		default:
			break;
		}
	}
}
