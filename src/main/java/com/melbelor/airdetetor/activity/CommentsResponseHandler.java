/*
 * Parses the comments response for MessageDetailActivity. The body is a top-level JSON array with
 * no "data" wrapper, and it is turned into CommentModel objects in activity.comments before
 * activity.updateTask is posted on the activity's handler. Failures only log the response text.
 */
package com.melbelor.airdetetor.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.CommentModel;

import java.util.ArrayList;

import org.apache.http.Header;

class CommentsResponseHandler extends BaseJsonHttpResponseHandler<Object> {
	final MessageDetailActivity activity;

	CommentsResponseHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		HttpAaynClient.HttpLogInfor(arg2);

		Gson gson = new Gson();
		// Unlike the attributes response, the body itself must be the JSON array.
		JsonArray data = gson.fromJson(arg2, JsonArray.class);
		int count = data.size();
		// An empty array still replaces the list, leaving an empty list for the updaters to check.
		activity.comments = new ArrayList<CommentModel>(count);

		for (int i = 0; i < count; i++) {
			CommentModel info = gson.fromJson(data.get(i), CommentModel.class);
			activity.comments.add(info);
		}
		activity.handler.post(activity.updateTask);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3,
			Object arg4) {
		// Only the text is logged, and activity.comments is left as it was.
		HttpAaynClient.HttpLogError(arg3);
	}

	@Override
	protected Object parseResponse(String arg0, boolean arg1) {
		return null;
	}
}
