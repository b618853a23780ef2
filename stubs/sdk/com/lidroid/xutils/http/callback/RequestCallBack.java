/* Stand-in for the xUtils 2 HTTP client (not served by any registry): the app's callbacks extend
   this; HttpUtils calls one of the two methods on the main looper. */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
