/* Stand-in for the xUtils 2 HTTP client (not served by any registry): holds the request methods
   the app passes to HttpUtils.send. */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST, PUT
    }

    private HttpRequest() {
    }
}
