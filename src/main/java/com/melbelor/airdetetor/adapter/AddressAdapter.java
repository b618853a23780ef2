/*
 * Feeds a list of shops to a ListView. Each row is built in code as a vertical layout with two
 * text views and is reused through a view holder. setKEY stores a search key and redraws;
 * highlight then colors each non-overlapping match of the key in the shop name. Because addData
 * and the constructor copy the entries into the adapter's own list, changes the caller makes to
 * its list don't reach the adapter.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.info.Shop;

import java.util.ArrayList;
import java.util.List;

/**
 * Shops near the user for the address picker: name over address, with the search key highlighted
 * in the name. The adapter keeps its own copy of the list, so the caller's list stays whole while
 * a filtered one is shown.
 */
public class AddressAdapter extends BaseAdapter {

    /**
     * Parsed once for the class; each match gets its own span in this color.
     */
    private static final int KEY_COLOR = Color.parseColor("#53d66c");

    private final Context context;
    /**
     * Only this list is read by getCount, getItem and getView.
     */
    private final List<Shop> shops = new ArrayList<Shop>();
    private String key;

    public AddressAdapter(Context context, List<Shop> shops) {
        this.context = context;
        if (shops != null) {
            // A null list leaves the adapter empty instead of failing.
            this.shops.addAll(shops);
        }
    }

    /**
     * Replaces the shown shops with these.
     */
    public void addData(List<Shop> data) {
        // It doesn't call notifyDataSetChanged, so the list redraws only after that call or after
        // setKEY.
        shops.clear();
        if (data != null) {
            shops.addAll(data);
        }
    }

    /**
     * Sets the text to highlight in the shop names and refreshes the list.
     */
    public void setKEY(String key) {
        this.key = key;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            // The padding is 12 dp converted to pixels: at density 2.0 that is 24 px, truncated to
            // an int.
            int padding = (int) (12 * density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder();
            holder.nameText = new TextView(context);
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.nameText.setTextColor(Color.parseColor("#333333"));
            holder.addressText = new TextView(context);
            holder.addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.addressText.setTextColor(Color.GRAY);
            row.addView(holder.nameText);
            row.addView(holder.addressText);
            // The holder rides on the row's tag, so a recycled row finds its text views without a
            // search.
            row.setTag(holder);
            convertView = row;
        } else {
            // A reused row keeps its texts until they are overwritten just below.
            holder = (ViewHolder) convertView.getTag();
        }
        Shop shop = shops.get(position);
        holder.nameText.setText(highlight(shop.getName()));
        holder.addressText.setText(shop.getAddress());
        return convertView;
    }

    private CharSequence highlight(String name) {
        // An empty key must stop here: indexOf("") finds a match at every position and the loop
        // would never advance.
        if (name == null || TextUtils.isEmpty(key)) {
            return name;
        }
        SpannableString text = new SpannableString(name);
        // The search is case-sensitive. For name "ABAB" and key "AB": spans at 0–2 and 2–4, then
        // the search from 4 returns -1 and ends the loop.
        int start = name.indexOf(key);
        while (start >= 0) {
            // A new span object for each match, because setting the same span again would move it
            // rather than add a second one.
            text.setSpan(new ForegroundColorSpan(KEY_COLOR), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: "AAA" with key "AA"
            // colors only 0–2.
            start = name.indexOf(key, start + key.length());
        }
        return text;
    }

    static class ViewHolder {
        TextView nameText;
        TextView addressText;
    }
}
