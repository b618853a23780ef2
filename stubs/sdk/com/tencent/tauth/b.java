/* Stand-in for QQ Connect, obfuscated name com.tencent.tauth.b (IUiListener of the shipped SDK
   build the app uses): how QQ answers the app. */
package com.tencent.tauth;

public interface b {

    void onComplete(Object response);

    void onError(d error);

    void onCancel();
}
