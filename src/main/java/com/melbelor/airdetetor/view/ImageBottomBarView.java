/*
 * Builds in code a horizontal row of three white, single-line, end-ellipsized text views: address,
 * time and device, in that order from the left. The address gets weight 1 and zero width, so it
 * takes whatever space the two content-sized views leave and is cut with an ellipsis when too
 * long. setTime reformats a server timestamp for display, and setTime2 shows its text unchanged.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bar along the bottom of a record image: address, time and device, one line each item.
 */
public class ImageBottomBarView extends LinearLayout {

    private static final String SERVER_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SHOWN_TIME = "yyyy-MM-dd HH:mm";

    private TextView addressText;
    private TextView timeText;
    private TextView deviceText;

    public ImageBottomBarView(Context context) {
        this(context, null);
    }

    public ImageBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 4 dp of padding on every side, converted to pixels and truncated.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // The order of these calls is the left-to-right order of the items.
        addressText = addText(1);
        timeText = addText(0);
        deviceText = addText(0);
    }

    private TextView addText(float weight) {
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        // A weighted view gets width 0 so LinearLayout hands it the leftover space by weight; a
        // weight of 0 keeps the view at its content width.
        LayoutParams params = new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, weight);
        // Every item gets the 4 dp left margin, the first one included.
        params.leftMargin = margin;
        addView(text, params);
        return text;
    }

    public void setAddress(String address) {
        addressText.setText(address);
    }

    /**
     * Takes a server timestamp (2016-05-01T12:30:45...) and shows it as 2016-05-01 12:30; text in
     * another form is shown as given.
     */
    public void setTime(String time) {
        // A null time clears the text.
        if (time == null) {
            timeText.setText("");
            return;
        }
        try {
            // parse reads only the leading part that matches the pattern, so anything after the
            // seconds is ignored. The formatter is lenient by default, so out-of-range fields roll
            // over; for example, month 13 becomes January of the next year.
            Date date = new SimpleDateFormat(SERVER_TIME, Locale.CHINA).parse(time);
            timeText.setText(new SimpleDateFormat(SHOWN_TIME, Locale.CHINA).format(date));
        } catch (ParseException e) {
            // Text whose start does not match the server pattern throws ParseException and is
            // shown unchanged.
            timeText.setText(time);
        }
    }

    /**
     * Shows a time that is already formatted for display.
     */
    public void setTime2(String time) {
        timeText.setText(time);
    }

    public void setDevice(String device) {
        deviceText.setText(device);
    }
}
