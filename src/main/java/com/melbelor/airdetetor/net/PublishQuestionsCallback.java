/*
 * Builds questionnaire groups from a JSON array response, where each group object supplies a name,
 * a key and items, and each item lists its options by name. Items with exactly three or exactly
 * two options become SelectViewInfo entries, and each group becomes a PublishQuestion stored in
 * the result map under its key. The map is logged entry by entry and given to onResult with
 * success true. Parse errors and transport failures report the fixed failure message through
 * MyAPP.notifyResult.
 */
package com.melbelor.airdetetor.net;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.PublishQuestion;
import com.melbelor.airdetetor.info.SelectViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PublishQuestionsCallback extends RequestCallBack<String> {
    final OnMyResult onResult;
    
    PublishQuestionsCallback(final OnMyResult onResult) {
        this.onResult = onResult;
    }
    
    @Override
    public void onFailure(final HttpException ex, final String msg) {
        ex.printStackTrace();
        Log.i("xie33", "_____onFailure___________:");
        if (this.onResult != null) {
            MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
        }
    }
    
    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        Log.i("xie33", "_____onSuccess____________:");
        // Keys are group keys, so when two groups share a key only the later one is kept. An empty
        // array yields an empty map, which is still reported as success.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        try {
            // On a JSONException failure is reported and no map is passed on.
            final JSONArray jsonArray = new JSONArray(responseInfo.result);
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String groupName = jsonObject.getString("name");
                final String groupKey = jsonObject.getString("key");
                final JSONArray groupItems = jsonObject.getJSONArray("items");
                final ArrayList<SelectViewInfo> selectViewInfos = new ArrayList<SelectViewInfo>();
                for (int j = 0; j < groupItems.length(); ++j) {
                    final JSONObject itemObject = groupItems.getJSONObject(j);
                    final JSONArray options = itemObject.getJSONArray("items");
                    final String itemName = itemObject.getString("name");
                    final String itemKey = itemObject.getString("key");
                    final ArrayList<String> optionNames = new ArrayList<String>();
                    for (int k = 0; k < options.length(); ++k) {
                        optionNames.add(options.getJSONObject(k).getString("name"));
                    }
                    // Option names ["A","B","C"] fill the three slots in order with the boolean
                    // true, giving (itemName, "A", "B", "C", true, itemKey). An item with any
                    // other count, such as one or four options, is skipped without error.
                    if (optionNames.size() == 3) {
                        final String option1 = optionNames.get(0);
                        final String option2 = optionNames.get(1);
                        final String option3 = optionNames.get(2);
                        selectViewInfos.add(new SelectViewInfo(itemName, option1, option2, option3, true, itemKey));
                    }
                    else if (optionNames.size() == 2) {
                        // only two options: the first slot is filled with "--"
                        final String option1 = optionNames.get(0);
                        final String option2 = optionNames.get(1);
                        // The boolean is false here, unlike the three-option case, so ["A","B"]
                        // gives slots ("--", "A", "B").
                        selectViewInfos.add(new SelectViewInfo(itemName, "--", option1, option2, false, itemKey));
                    }
                }
                hashMap.put(groupKey, new PublishQuestion(groupName, groupKey, selectViewInfos));
            }
        }
        catch (JSONException ex2) {
            ex2.printStackTrace();
            if (this.onResult != null) {
                MyAPP.notifyResult(false, "\u7f51\u7edc\u72b6\u6001\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", null, this.onResult);
            }
            // Returning here keeps onResult from also being called with success after the failure
            // report.
            return;
        }
        // Entries are logged before delivery, and the HashMap gives them no fixed order.
        for (final Map.Entry<String, Object> entry : hashMap.entrySet()) {
            final String key = entry.getKey();
            final Object value = entry.getValue();
            Log.i("xie33", key + "_________________:" + value);
        }
        this.onResult.onResult(true, "", hashMap);
    }
}
