/*
 * Result callback whose onResult ignores every outcome, used for requests whose reply needs no
 * handling; the activity reference is stored but never read.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.net.OnMyResult;

import java.util.Map;

/**
     * 无操作的接口回调
     */
    class NoOpResultCallback implements OnMyResult{
        final CommentActivity activity;

        NoOpResultCallback(CommentActivity activity){
            this.activity = activity;
        }

        @Override
        public void onResult(boolean isSuccess, String s, Map<String, Object> data) {
        }
    }
