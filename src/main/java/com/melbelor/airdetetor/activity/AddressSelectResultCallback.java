/*
 * Handles the result of the shop lookup for AddressSelectActivity. It ends the loading indicators,
 * then takes one of three branches. An empty result shows the status text; a non-empty one swaps
 * in the returned shops and redraws the list; a failure shows a network-error toast.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ToastUtil;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class AddressSelectResultCallback implements OnMyResult {

    final AddressSelectActivity activity;

    AddressSelectResultCallback(AddressSelectActivity addressSelectActivity) {
        activity = addressSelectActivity;
    }

    @Override
    public void onResult(boolean success, String jsonData, Map<String, Object> result) {
        // The dialog and the animation stop before any branch, so they end on success and failure
        // alike.
        activity.loadingDialog.dismiss();
        activity.loadingAnimation.stop();
        if (success) {
            int size = ((List) result.get("shops")).size();
            if (size == 0) {
                activity.statusText.setVisibility(View.VISIBLE);
                activity.shopList.setVisibility(View.GONE);
            } else {
                activity.shops.clear();
                activity.statusText.setVisibility(View.GONE);
                activity.shopList.setVisibility(View.VISIBLE);
                activity.shops.addAll((List) result.get("shops"));
                activity.showShops(activity.shops);
            }
        } else {
            ToastUtil.show(activity, "网络通信异常，请稍后再试~");
        }
    }
}
