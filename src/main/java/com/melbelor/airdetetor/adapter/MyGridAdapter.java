/*
 * Feeds a grid with keyword strings held in an append-only list. Each cell is a centered
 * single-line TextView built in code and reused through convertView, so only its text changes from
 * row to row.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history keywords for a grid, one text cell each; getItem returns the keyword.
 */
public class MyGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Grows only through addData, because nothing here removes or reorders entries, so a keyword
     * keeps its position.
     */
    private final List<String> keywords = new ArrayList<String>();

    public MyGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends the keywords and refreshes the grid. A null list adds nothing.
     */
    public void addData(List<String> data) {
        if (data != null) {
            keywords.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which stays stable because entries are only ever
        // appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView comes from earlier getView calls, and those return only TextViews, so the
        // cast holds.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            // 8 dp in pixels: at density 2.0 this gives 16 px, and the int cast truncates any
            // fraction.
            int padding = (int) (8 * density);
            textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Set on every call, reused cells included, so a recycled cell never keeps its previous
        // keyword.
        textView.setText(keywords.get(position));
        return textView;
    }
}
