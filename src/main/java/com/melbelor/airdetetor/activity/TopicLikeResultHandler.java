/*
 * Applies the outcome of a like request to TopicInfoActivity's like counter text and flags; a
 * failed request only shows a toast.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.drawable.Drawable;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.TopicCollect;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.Map;

class TopicLikeResultHandler implements OnMyResult
{
	final TopicInfoActivity activity;
	
	TopicLikeResultHandler(TopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String key,
			Map<String, Object> value) {
		if (success) {
			TopicCollect like = (TopicCollect) value.get("data");
			// The drawable gets explicit bounds because setCompoundDrawables draws it with the
			// bounds it already has.
			Drawable d = activity.getResources().getDrawable(R.drawable.icon_like_s);
			d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
			if (like.getStatus() == 1) {
								
				activity.winCountText.setCompoundDrawables(d, null, null, null);
				// Status 1 is a new like: the text shows winCount plus one, e.g. 41 becomes "42",
				// while winCount itself stays unchanged.
				activity.winCountText.setText((activity.winCount + 1) + "");
				activity.isWin = true;
				ToastUtil.show(activity, "点赞成功~");
			} else if (like.getStatus() == 2) {
				// Status 2 sets isWin2 rather than isWin and swaps the icon but leaves the count
				// text as it was; other statuses change nothing.
				activity.isWin2 = true;
				activity.winCountText.setCompoundDrawables(d, null, null, null);

				ToastUtil.show(activity, "已赞~");
			}
		} else {
			ToastUtil.show(activity, "网络通信异常，请稍后再试~");
		}
	}
}
