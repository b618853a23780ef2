/*
 * Updates TopicInfoActivity's collect button from the result of a collect request. Status 1 and
 * status 2 both switch the button to the collected image and set isCollect, differing only in the
 * toast text; any other status changes nothing, and a failed request only shows a toast.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.TopicCollect;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class TopicCollectResultHandler implements OnMyResult
{
	final TopicInfoActivity activity;
	
	TopicCollectResultHandler(TopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String key,
			Map<String, Object> value) {
		if (success) {
			TopicCollect collect = (TopicCollect) value.get("data");
			if (collect.getStatus() == 1) {
				activity.collectButton.setImageResource(R.drawable.article_collected_press);
				ToastUtil.show(activity, "收藏成功~");
				activity.isCollect = true;
			} else if (collect.getStatus() == 2) {
				activity.collectButton.setImageResource(R.drawable.article_collected_press);
				ToastUtil.show(activity, "已收藏~");
				activity.isCollect = true;
			}
		} else {
			ToastUtil.show(activity, "网络通信异常，请稍后再试~");
		}
		
	}
	
}
