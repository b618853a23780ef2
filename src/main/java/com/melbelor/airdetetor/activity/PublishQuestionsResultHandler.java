/*
 * Handles a result requested by SplashActivity: on success it casts each value of the result map
 * to PublishQuestion, collects them in the map's iteration order and saves the list through
 * SharedPreferencesTool; on failure it only shows a toast.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.info.PublishQuestion;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PublishQuestionsResultHandler implements OnMyResult
{
	final SplashActivity activity;
	
	PublishQuestionsResultHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String key,
			Map<String, Object> value) {
		if (success) {
			List<PublishQuestion> questions = new ArrayList<PublishQuestion>();
			// An empty result map saves an empty list; a value of another type throws
			// ClassCastException before anything is saved.
			for (Map.Entry<String, Object> entry : value.entrySet()) {
				entry.getKey();
				questions.add((PublishQuestion) entry.getValue());
			}
			SharedPreferencesTool.getInstance().savePublishQuestions(questions,
					activity);
		} else {
			ToastUtil.show(activity, "网络通信异常，请稍后再试~");
		}
	}
}
