/* Stand-in for the xUtils 2 HTTP client (not served by any registry): a successful reply; the app
   reads only its body, `result`. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
