/*
 * An OnMyResult callback for PublishDateActivity that ignores every result, whether success or
 * failure, along with its message and data map.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.net.OnMyResult;

import java.util.Map;

class EmptyResultCallback implements OnMyResult {

    final PublishDateActivity activity;

    EmptyResultCallback(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean b, String s, Map<String, Object> map) {

    }
}
