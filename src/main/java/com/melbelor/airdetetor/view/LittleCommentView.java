/*
 * Builds a horizontal row in code: a 16 dp square icon, then a grey 12 sp number, then a grey 14
 * sp arrow glyph. The number and the arrow each sit 4 dp after the item before them. The arrow is
 * visible until setArrowVisibility hides it. The setters only swap the icon resource and the
 * number text; the layout is never rebuilt.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small counter: an icon, a number and an optional arrow, used for the comment, like and dislike
 * counts.
 */
public class LittleCommentView extends LinearLayout {

    private ImageView commentIcon;
    private TextView numberText;
    private TextView arrowText;

    public LittleCommentView(Context context) {
        this(context, null);
    }

    public LittleCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Density converts dp to pixels, truncated; at density 2 the icon is 32 px and the gap 8
        // px.
        int iconSize = (int) (16 * density);
        int gap = (int) (4 * density);

        commentIcon = new ImageView(context);
        // FIT_CENTER scales any drawable to fit the square without changing its aspect ratio.
        commentIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(commentIcon, new LayoutParams(iconSize, iconSize));

        numberText = new TextView(context);
        numberText.setTextColor(Color.GRAY);
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams numberParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        numberParams.leftMargin = gap;
        addView(numberText, numberParams);

        arrowText = new TextView(context);
        arrowText.setText("\u203A");
        arrowText.setTextColor(Color.GRAY);
        arrowText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = gap;
        addView(arrowText, arrowParams);
    }

    public void setArrowVisibility(boolean visible) {
        // GONE, unlike INVISIBLE, leaves no space, so the row shrinks to the icon and number.
        arrowText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * resId is a drawable resource id, shown through setImageResource.
     */
    public void setComment_iv(int resId) {
        commentIcon.setImageResource(resId);
    }

    /**
     * The count arrives as text and is shown exactly as given, with no number formatting.
     */
    public void setNumber_tv(String number) {
        numberText.setText(number);
    }
}
