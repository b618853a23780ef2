/*
 * Callback interface taking an integer result, an error message and a map of extra data.
 */
package com.melbelor.airdetetor.net;

import java.util.Map;

public interface OnResult {
	void onResult(int result, String error_msg, Map<String, Object> extra);
}
