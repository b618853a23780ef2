package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout base for composite views that inflate their children into themselves.
 */
public class LinearLayoutView extends LinearLayout {

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
