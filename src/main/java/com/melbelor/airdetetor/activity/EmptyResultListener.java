/*
 * Callback for requests whose reply needs no handling; onResult ignores the outcome, message and
 * data.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.net.OnMyResult;

import java.util.Map;

/**
 * 功能：空返回监听器
 */
class EmptyResultListener implements OnMyResult {
    final BusinessInfoActivity activity;
    EmptyResultListener(BusinessInfoActivity activity) {
        this.activity  =  activity;
    }


    @Override
    public void onResult(boolean succeed, String msg, Map<String, Object> data) {
    }
}
