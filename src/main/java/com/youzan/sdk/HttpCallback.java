/*
 * Result receiver for an asynchronous HTTP query: raw body or failure.
 */
package com.youzan.sdk;

interface HttpCallback {

    void onFailure();

    void onSuccess(String rawData);
}
