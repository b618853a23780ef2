/*
 * Network callback for the comment screen. It always hides the loading indicator first. On success
 * it reads BusinessData under the "data" key, stores the first Business on the activity and
 * refreshes the views. On failure it shows a network-error toast.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.BusinessData;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class BusinessLoadCallback implements OnMyResult {
        final CommentActivity activity;

        BusinessLoadCallback(CommentActivity activity){
            this.activity = activity;
        }

        @Override
        public void onResult(boolean isSuccess, String s, Map<String, Object> data) {
            activity.hideLoading();
            if(isSuccess){
                BusinessData businessData = (BusinessData) data.get("data");
                ArrayList<Business> items = (ArrayList<Business>) businessData.getDatas();
                // With an empty list, the activity keeps its current business and views unchanged.
                if(items.size() != 0){
                    activity.business = items.get(0);
                    activity.refreshViews();
                }
            }else{
                ToastUtil.show(activity, "网络通信异常，请稍后再试~");
            }
        }
    }
