/*
 * Loads unread counts for MessageActivity. The JSON body maps onto UnreadCountModel, whose
 * win_count, lost_count and count become unreadComment, unreadPraise and unreadNotice. refreshTask
 * is then posted to update the badge dots on the handler's thread. Failures leave the previous
 * counts in place.
 */
package com.melbelor.airdetetor.activity;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient.UnreadCountModel;

import org.apache.http.Header;

class UnreadCountHandler extends BaseJsonHttpResponseHandler<Object> {
	final MessageActivity activity;

	UnreadCountHandler(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		Gson gson = new Gson();
		UnreadCountModel result = gson.fromJson(arg2, UnreadCountModel.class);
		activity.unreadComment = result.win_count;
		activity.unreadPraise = result.lost_count;
		activity.unreadNotice = result.count;

		activity.handler.post(activity.refreshTask);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3,
			Object arg4) {
	}

	@Override
	protected Object parseResponse(String arg0, boolean arg1) {
		return null;
	}

}
