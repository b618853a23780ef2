/*
 * Routes taps on MainActivity's bottom bar. Each of the four tabs highlights its index, 0 to 3,
 * and selects itself by view id, and the user tab also calls newMessage. The badge icon opens
 * PublicActivityCopy when the app reports BLE support and otherwise shows a toast. Taps on any
 * other view id are ignored.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;

class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent;

		switch (arg0.getId()) {
		case R.id.home_tab:
			activity.highlightTab(0);
			activity.selectTab(R.id.home_tab);
			break;
		case R.id.shop_tab:
			activity.highlightTab(1);
			activity.selectTab(R.id.shop_tab);
			break;
		case R.id.topic_tab:
			activity.highlightTab(2);
			activity.selectTab(R.id.topic_tab);	
			break;
		case R.id.user_tab:
			activity.highlightTab(3);
			activity.selectTab(R.id.user_tab);
			newMessage();			
			break;
		case R.id.badge_icon:
			// bleSupported comes from the MyAPP singleton. Without BLE support only the
			// not_support_tips string is shown, and no activity is started.
			if(!MyAPP.getInstance().bleSupported){
				Toast.makeText(activity, activity.getString(R.string.not_support_tips), Toast.LENGTH_SHORT).show();
			}else{
				intent = new Intent();
				intent.setClass(activity, PublicActivityCopy.class);
				activity.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	private void newMessage(){
		 if(MyAPP.getInstance().loggedIn){
		 }
	}
}
