/* Stand-in for QQ Connect (com.tencent.tauth.IUiListener): how QQ answers the app. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
