/*
 * A global-layout listener tied to a PublishDateActivity whose callback does nothing, so
 * registering it changes no state.
 */
package com.melbelor.airdetetor.activity;

import android.view.ViewTreeObserver;

class EmptyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PublishDateActivity activity;

    EmptyLayoutListener(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

    }
}
