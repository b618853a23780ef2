package com.youzan.sdk;

import android.net.Uri;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * Describe : Http Query Util Class
 */
final class HttpRequest {

    /**
     * Url Builder
     */
    private Uri.Builder uriBuilder;

    /**
     * Private Constructor
     *
     * @param url url
     */
    private HttpRequest(String url) {

        //Init Url
        parseUri(url);
    }

    /**
     * Init basic data with a url
     *
     * @param url init Url
     * @return HttpRequest Object
     */
    static HttpRequest create(String url) {

        // Never fails. A URL that cannot be parsed leaves uriBuilder null, and execute2 then logs
        // and returns null.
        return new HttpRequest(url);
    }

    /**
     * Parse Url
     *
     * @param url init Url
     */
    private void parseUri(String url) {

        try {
            // Uri.parse throws on null input, and that case leaves uriBuilder null.
            uriBuilder = Uri.parse(url).buildUpon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Build As URL Object
     *
     * @return Url
     */
    private URL buildUrl() {

        // Returns null when there is no builder or the built text is not a valid URL.
        if (uriBuilder != null) {
            String urlString = uriBuilder.build().toString();
            try {
                return new URL(urlString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Init HttpURLConnection Configuration
     *
     * @param urlConnection Http Request Connect
     */
    private void configureConnection(HttpURLConnection urlConnection) {

        if (urlConnection != null) {
            try {
                // The connect timeout is 15 * 1000 = 15000 ms. No read timeout is set.
                urlConnection.setConnectTimeout(15 * 1000);
                urlConnection.setRequestMethod("POST");
            } catch (ProtocolException e) {
                Logger.error("Init Http Connection parameter failed, But Not Worry");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * HTTP Synchronize Query
     *
     * @return Query Result, Null If Failed
     */
    final String execute2() {

        // Blocks the calling thread, so run it off the main thread as HttpQueryTask does. Returns
        // null on a missing URL, any non-200 code, or any exception.
        String result = null;
        HttpURLConnection urlConnection = null;

        try {

            //Build Url Object
            URL url = this.buildUrl();

            if (url != null) {

                //Init Url Connect
                urlConnection = (HttpURLConnection) url.openConnection();

                //Set Extension Property, which must come before connect
                configureConnection(urlConnection);
                urlConnection.connect();

                int code = urlConnection.getResponseCode();

                // Only 200 counts. Other codes, including other 2xx, give null.
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = urlConnection.getInputStream();
                    // An empty body yields "" rather than null, so it is still reported as
                    // success.
                    result = ApiSigner.readString(inputStream, "utf-8");

                } else {
                    Logger.error("Http Connection Failed, Error Code Is " + String.valueOf(code));
                }
            } else {
                Logger.error("Http Query Stopped With None URL");
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Runs on every path once a connection object exists.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }

    /**
     * HTTP  Asynchronize Query
     */
    void executeAsync(HttpCallback callback) {

        // Rejected up front because deliverResult calls the callback unconditionally.
        if (callback == null) {
            throw new IllegalArgumentException("Query Call Back Handler Cannot Be Null");
        }

        // Each call creates a new task, since an AsyncTask instance can execute only once.
        HttpQueryTask queryTask = new HttpQueryTask(this, callback);
        queryTask.execute(new String[]{});
    }

}
