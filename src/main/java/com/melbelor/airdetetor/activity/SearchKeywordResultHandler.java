/*
 * Handles the search-keyword request made by SplashActivity: a success stores the SearchKeyword
 * from the "data" entry through SharedPreferencesTool, while a failure clears the stored keyword
 * and shows a toast on the activity.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.SearchKeyword;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

//得到一组关键字搜索回调
class SearchKeywordResultHandler implements OnMyResult
{
	final SplashActivity activity;
	
	SearchKeywordResultHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String key,
			Map<String, Object> value) {
		if (success) {
			SearchKeyword keyword = (SearchKeyword) value.get("data");
			Log.i("keyword", "value.result" +  keyword);
			
			// Saving and clearing both use the application context rather than the splash
			// activity.
			SharedPreferencesTool.getInstance().saveSearchKeword(keyword, MyAPP.getInstance());
		} else {
			Log.i("keyword", "222");
			// Clearing on failure means a keyword saved by an earlier run is not kept after a
			// failed refresh.
			SharedPreferencesTool.getInstance().clearSearchKeyword(
					MyAPP.getInstance());
			ToastUtil.show(activity, "网络通信异常，请稍后再试~");
		}
	}
}
