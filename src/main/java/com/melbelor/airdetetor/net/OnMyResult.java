package com.melbelor.airdetetor.net;

import java.util.Map;

/**
 * Counterpart of OnResult, reporting success as a boolean rather than an int code.
 */
public interface OnMyResult {
    /**
     * @param isSuccess 是否请求成功
     * @param message 如果失败则返回错误信息
     * @param data 如果请求成功则返回伴随数据
     */
	void onResult(boolean isSuccess,String message,Map<String, Object> data);
}
