/*
 * Declares a drawable element with six numbered states, plus methods that report its height,
 * change its state with a result string, draw it onto a canvas, show a result through a Context
 * and return the current state.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Canvas;

public interface Headable {
    int STATE_REST = 0;
    int STATE_LOADING = 1;
    /**
     * The later states are offsets from STATE_REST, giving 2, 3, 4 and 5, so together with 0 and 1
     * all six codes are distinct.
     */
    int STATE_SUCCESS = STATE_REST + 2;
    int STATE_FAIL = STATE_REST + 3;
    int STATE_PULL = STATE_REST + 4;
    int STATE_RELEASE = STATE_REST + 5;

    int getHeight();
    void stateChange(int state, String result);
    boolean draw(Canvas canvas, int width, int offset, int height, int holderHeight);
    void toastResultInOtherWay(Context context, int canRefreshHeight);
    int getState();
}
