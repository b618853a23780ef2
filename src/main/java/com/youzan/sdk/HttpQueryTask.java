/*
 * Runs one HttpRequest on a background thread via AsyncTask and hands the raw response to an
 * HttpCallback on the main thread; a null response becomes onFailure.
 */
package com.youzan.sdk;

import android.os.AsyncTask;

class HttpQueryTask extends AsyncTask<String, Integer, String> {


    final HttpRequest request;
    final HttpCallback callback;

    HttpQueryTask(HttpRequest request, HttpCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    protected String fetchRaw(String... params) {
        return request.execute2();
    }

    protected void deliverResult(String rawData) {
        // Null means execute2 stopped at some step, such as a bad URL, a non-200 status or a read
        // error.
        if (rawData != null) {
            callback.onSuccess(rawData);
        } else {
            Logger.error("Http Query Raw Response Is Null");
            callback.onFailure();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchRaw(params);
    }


    @Override
    protected void onPostExecute(String rawData) {
        deliverResult(rawData);
    }
}
