/*
 * A `TagView` variant that inflates the right-side tag layout into itself. It then assigns the
 * inherited `textview` field and makes it visible with a partly transparent background.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class TagViewRight extends TagView {
    public TagViewRight(Context context) {
        this(context, null);
    }

    public TagViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tag_view_layout_right, this);
        textview = (TextView) findViewById(R.id.tag_view_layout_tv);
        // 255 * 0.7 = 178.5, cast down to 178, so the background stays about 70% opaque.
        textview.getBackground().setAlpha((int) (255 * 0.7));
        textview.setVisibility(VISIBLE);
        setVisible();
    }
}
