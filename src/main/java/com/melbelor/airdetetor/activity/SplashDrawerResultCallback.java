/*
 * Handles the drawer data returned during splash. It starts one background download thread per
 * icon for up to the first three results, then saves the data to shared preferences. On failure it
 * shows a toast and clears the saved drawer data. The loader threads write their bitmaps into the
 * app singleton's bitmap slots, and saving does not wait for them.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Carouse;
import com.melbelor.airdetetor.info.DrawerDataInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.List;
import java.util.Map;

class SplashDrawerResultCallback implements OnMyResult {
	final SplashActivity activity;
	
	SplashDrawerResultCallback(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean succeed, String msg, Map<String, Object> value) {
		if (succeed) {
			DrawerDataInfo result = (DrawerDataInfo) value.get("data");

			Log.i("dtawer", "value.result" + result);
			
			if (result != null) {
				List<Carouse> carouse = result.getResults();
				
				if (carouse != null) {
					// download up to three drawer icons in the background
					if (carouse.size()==1) {
						String icon1 = carouse.get(0).getIcon();
						
						new Thread(new SingleDrawerIconLoader(this, icon1)).start();
					}
					if (carouse.size()==2) {
						String icon1 = carouse.get(0).getIcon();
						String icon2 = carouse.get(1).getIcon();
						
						new Thread(new PairFirstIconLoader(this, icon1)).start();
						new Thread(new PairSecondIconLoader(this, icon2)).start();
					}
					// Results beyond the third are not downloaded, and the third URL is handed to
					// BitmapDownloadTask.
					if (carouse.size()>=3) {
						String icon1 = carouse.get(0).getIcon();
						String icon2 = carouse.get(1).getIcon();
						String icon3 = carouse.get(2).getIcon();
						
						new Thread(new TripleFirstIconLoader(this, icon1)).start();
						new Thread(new TripleSecondIconLoader(this, icon2)).start();
						new Thread(new BitmapDownloadTask(this, icon3)).start();
					}
				}
			}
			
			// Saved whether or not any icons were found.
			SharedPreferencesTool.getInstance().saveDrawerDataInfo(result,
					MyAPP.getInstance());
		} else {
			Log.i("xu", "333");
			ToastUtil.show(activity,"网络通信异常，请稍后再试~");
			// A failure removes previously saved drawer data rather than keeping it.
			SharedPreferencesTool.getInstance().clearDrawerDataInfo(MyAPP.getInstance());
		}
	}
}
