/*
 * Builds one tab's view in code: a vertical LinearLayout holding a text that takes the spare
 * height, with a 2 dp colored bar beneath it. A click is passed to the owning host, which decides
 * the selection and calls the listeners. The host then calls setSelected, which recolors the text
 * and shows or hides the bar. setText and setTabListener return the tab, so the two calls can be
 * chained after newTab().
 */
package com.melbelor.airdetetor.info;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a MaterialTabHost: a text with an underline that shows while the tab is selected.
 * Made by MaterialTabHost.newTab(); its position is set when the host adds it.
 */
public class MaterialTab {
    /**
     * The selected color paints both the text and the bar, and the normal color is used only for
     * text.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#4CAF50");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final MaterialTabHost host;
    private final LinearLayout view;
    private final TextView textView;
    private final View indicator;
    private MaterialTabListener listener;
    /**
     * Zero until the host's addTab sets it to the tab's index in the strip.
     */
    private int position;

    MaterialTab(Context context, MaterialTabHost tabHost) {
        host = tabHost;
        float density = context.getResources().getDisplayMetrics().density;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // At least 48 dp tall, which is 72 px at density 1.5.
        view.setMinimumHeight((int) (48 * density));
        view.setClickable(true);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (16 * density);
        textView.setPadding(padding, 0, padding, 0);
        // Weight 1 gives the text all the height left over after the bar.
        view.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        indicator = new View(context);
        indicator.setBackgroundColor(SELECTED_COLOR);
        view.addView(indicator, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (2 * density)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.onTabClicked(MaterialTab.this);
            }
        });
        // Starts unselected, with the bar INVISIBLE rather than GONE, so it keeps its space and
        // selecting a tab never changes the tab's height.
        setSelected(false);
    }

    public MaterialTab setText(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public MaterialTab setTabListener(MaterialTabListener tabListener) {
        listener = tabListener;
        return this;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    MaterialTabListener getTabListener() {
        return listener;
    }

    View getView() {
        return view;
    }

    void setSelected(boolean selected) {
        textView.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        view.setSelected(selected);
    }
}
