/*
 * Result callback for TopicInfoActivity requests whose outcome is ignored: onResult does nothing,
 * whether the request succeeded or failed.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.net.OnMyResult;

import java.util.Map;

class TopicNoopResultHandler implements OnMyResult
{
	final TopicInfoActivity activity;
	
	TopicNoopResultHandler(TopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String key,
			Map<String, Object> value) {
	}
}
