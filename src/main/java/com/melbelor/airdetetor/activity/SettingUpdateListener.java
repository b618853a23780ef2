/*
 * Reacts to the result of the Umeng update check on the settings screen. If a new version exists,
 * its number is shown on the version row and the update dialog opens. If there is no update, a
 * toast appears and the row is marked current. No Wi-Fi or a timeout only shows a toast.
 */
package com.melbelor.airdetetor.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

class SettingUpdateListener implements UmengUpdateListener {
	final SettingActivity activity;
	
	SettingUpdateListener(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.Yes: // has update
			activity.versionItem.setFunButtonTxt("V" + updateInfo.version);
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;

		case UpdateStatus.No: // has no update
			Toast.makeText(activity, "已经是最新", Toast.LENGTH_SHORT).show();
			activity.versionItem.setItemDetail("已经是最新版本");
			break;

		case UpdateStatus.NoneWifi: // none wifi
			Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
			break;

		case UpdateStatus.Timeout: // time out
			Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
			break;

		// Any other status is ignored and gives the user no feedback.
		default:
			break;
		}
	}
}
