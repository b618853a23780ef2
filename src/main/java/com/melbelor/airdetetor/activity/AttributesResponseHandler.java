/*
 * Parses the attributes response for MessageDetailActivity and hands it to the UI. onSuccess reads
 * the "data" array from the JSON body and replaces activity.attributes with one AttributeModel per
 * element. It then posts activity.refreshTask on the activity's handler.
 */
package com.melbelor.airdetetor.activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.AttributeModel;

import java.util.ArrayList;

import org.apache.http.Header;

class AttributesResponseHandler extends BaseJsonHttpResponseHandler<Object> {
	final MessageDetailActivity activity;

	AttributesResponseHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}
	/**
	 * Failures are ignored, so activity.attributes keeps its previous value.
	 */
	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, String arg3, Object arg4) {
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2, Object arg3) {
		HttpAaynClient.HttpLogInfor(arg2);

		Gson gson = new Gson();
		JsonObject object = gson.fromJson(arg2, JsonObject.class);
		// getAsJsonArray returns null when the key is absent, so the body must be an object that
		// holds a "data" array.
		JsonArray data = object.getAsJsonArray("data");

		int count = data.size();
		// A new list is assigned rather than the old one being cleared, so anything holding the
		// previous list keeps it unchanged.
		activity.attributes = new ArrayList<AttributeModel>(count);
		for (int i = 0; i < count; i++) {
			AttributeModel model = gson.fromJson(data.get(i),
					AttributeModel.class);
			activity.attributes.add(model);
		}

		// Posting moves the fragment update onto the handler's thread instead of touching views
		// from this callback.
		activity.handler.post(activity.refreshTask);
	}

	/**
	 * Returning null means the typed object passed to onSuccess and onFailure is always null, so
	 * only the raw string body is used.
	 */
	@Override
	protected Object parseResponse(String arg0, boolean arg1) {
		return null;
	}
}
