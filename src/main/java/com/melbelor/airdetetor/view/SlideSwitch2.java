package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SlideSwitch used for the gender choice (open is male, close is female).
 */
public class SlideSwitch2 extends SlideSwitch {

    public interface SlideListener extends SlideSwitch.SlideListener {
    }

    public SlideSwitch2(Context context) {
        super(context);
    }

    public SlideSwitch2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
