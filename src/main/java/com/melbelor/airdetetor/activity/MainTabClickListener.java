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
		case R.id.tabPiontBtn:
			activity.highlightTab(0);
			activity.selectTab(R.id.tabPiontBtn);
			break;
		case R.id.tabMcBtn:
			activity.highlightTab(1);
			activity.selectTab(R.id.tabMcBtn);
			break;
		case R.id.tabMessageBtn:
			activity.highlightTab(2);
			activity.selectTab(R.id.tabMessageBtn);	
			break;
		case R.id.tabProfileBtn:
			activity.highlightTab(3);
			activity.selectTab(R.id.tabProfileBtn);
			newMessage();			
			break;
		case R.id.public_button:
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
