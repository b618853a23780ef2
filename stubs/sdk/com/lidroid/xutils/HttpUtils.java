/* Stand-in for the xUtils 2 HTTP client (not served by any registry): send() performs the request
   with java.net.HttpURLConnection on a small background pool (so the JVM proxy settings
   http.proxyHost/http.proxyPort apply) and reports on the main looper. A status below 300 is a
   success with the body as text; any other status is a failure whose HttpException carries the
   status, and whose text is the body (or the status message when the body is empty); no reply at
   all is a failure with code 0. Successful GET bodies are kept in memory, shared by all instances,
   for the expiry of the sending instance (60 s unless configCurrentHttpCacheExpiry changes it), and
   a GET for the same URL within that time is answered from memory. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {

    private static final long DEFAULT_CACHE_EXPIRY = 60 * 1000;
    private static final int TIMEOUT = 15 * 1000;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "xutils-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static final class CacheEntry {
        final String body;
        final long expiresAt;

        CacheEntry(String body, long expiresAt) {
            this.body = body;
            this.expiresAt = expiresAt;
        }
    }

    /* Successful GET bodies by URL; guarded by itself. */
    private static final Map<String, CacheEntry> CACHE = new HashMap<String, CacheEntry>();

    private long cacheExpiry = DEFAULT_CACHE_EXPIRY;

    public void configCurrentHttpCacheExpiry(long expiryMillis) {
        this.cacheExpiry = expiryMillis;
    }

    /**
     * Returns nothing and never calls the callback's onStart or onLoading; xUtils returns an
     * HttpHandler that can cancel the request, and calls onStart first.
     */
    public void send(final HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callback) {
        final RequestParams requestParams = params != null ? params : new RequestParams();
        final String fullUrl = requestParams.appendQuery(url);
        final long expiry = cacheExpiry;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (method == HttpMethod.GET) {
                    final String cached = cached(fullUrl);
                    if (cached != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(new ResponseInfo<String>(cached));
                            }
                        });
                        return;
                    }
                }
                int status;
                String statusMessage;
                String body;
                // Each request is tried once; xUtils retries a failed request, three times by
                // default.
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
                    try {
                        connection.setConnectTimeout(TIMEOUT);
                        connection.setReadTimeout(TIMEOUT);
                        connection.setUseCaches(false);
                        connection.setRequestMethod(method.name());
                        if (method != HttpMethod.GET) {
                            connection.setDoOutput(true);
                            requestParams.writeBody(connection);
                        }
                        status = connection.getResponseCode();
                        statusMessage = connection.getResponseMessage();
                        body = readBody(connection, status);
                    } finally {
                        connection.disconnect();
                    }
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new HttpException(e), e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    });
                    return;
                }
                if (status < 300) {
                    if (method == HttpMethod.GET && expiry > 0) {
                        store(fullUrl, body, expiry);
                    }
                    final String result = body;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new ResponseInfo<String>(result));
                        }
                    });
                } else {
                    final String reason = statusMessage != null ? statusMessage : "HTTP " + status;
                    final HttpException error = new HttpException(status, reason);
                    // xUtils hands the exception message, the status reason, to onFailure here
                    // rather than the body.
                    final String msg = body.length() > 0 ? body : reason;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(error, msg);
                        }
                    });
                }
            }
        });
    }

    private static String readBody(HttpURLConnection connection, int status) throws IOException {
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return new String(bytes.toByteArray(), charsetOf(connection.getContentType()));
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase(Locale.US).startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    private static String cached(String url) {
        synchronized (CACHE) {
            CacheEntry entry = CACHE.get(url);
            if (entry == null) {
                return null;
            }
            if (entry.expiresAt < System.currentTimeMillis()) {
                CACHE.remove(url);
                return null;
            }
            return entry.body;
        }
    }

    private static void store(String url, String body, long expiry) {
        long now = System.currentTimeMillis();
        synchronized (CACHE) {
            for (Iterator<CacheEntry> it = CACHE.values().iterator(); it.hasNext(); ) {
                if (it.next().expiresAt < now) {
                    it.remove();
                }
            }
            CACHE.put(url, new CacheEntry(body, now + expiry));
        }
    }
}
