/*
 * Popup that lists the names of saved PublishQuestion entries in a grid. The constructor loads the
 * entries through SharedPreferencesTool, copies each name into strings, and backs the GridView
 * with an adapter over that list. A tap on an item goes to the caller's listener with the item's
 * position, which indexes strings. It sizes itself to the display width less a 28-dp margin and
 * its content height. It takes focus and closes when a touch ends above the title view.
 */
package com.melbelor.airdetetor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.PublishQuestion;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishSelectTypePopupWindow extends PopupWindow {
    List<String> strings = new ArrayList<>();
    View mMenuView;
    private GridView gridView;

    public PublishSelectTypePopupWindow(final Activity context, AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        //读取sharedpreference
        Map<String, PublishQuestion> map = SharedPreferencesTool.getInstance().loadPublishQuestions(context);
        // Names keep the iteration order of the returned map, so grid positions follow that order.
        for (Map.Entry<String, PublishQuestion> item : map.entrySet()) {
            PublishQuestion p = item.getValue();
            strings.add(p.getName());
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_publish_select_type_menu, null);
        gridView = (GridView) mMenuView.findViewById(R.id.publish_select_grid);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public Object getItem(int position) {
                // The item is its position, not the name; listeners must look the name up in
                // strings.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv;
                // Only new views get centre gravity; recycled convertViews already have it, so
                // only the text is reset.
                if (convertView == null) {
                    tv = new TextView(context);
                    tv.setGravity(Gravity.CENTER);
                } else {
                    tv = (TextView) convertView;
                }
                tv.setText(strings.get(position));
                return tv;
            }
        });
        gridView.setOnItemClickListener(itemsOnClick);

        this.setContentView(mMenuView);
        // For example, on a 1080-pixel-wide display where dip2px gives 84 for 28, the popup is 996
        // pixels wide.
        this.setWidth(DisplayUtil.getDisplayWidthPixels(context) - DisplayUtil.dip2px(context, 28f));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events such as back, not the window beneath it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PublishQuestionPopuWindow);
        // Opaque black background behind the inflated menu.
        ColorDrawable dw = new ColorDrawable(0xff000000);
        this.setBackgroundDrawable(dw);
        // Tapping above the title area dismisses the popup
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The title's top is read on each touch, so the cut-off follows the current
                // layout; the touch y is in mMenuView's coordinates.
                int height = mMenuView.findViewById(R.id.demo_title).getTop();
                int y = (int) event.getY();
                // Only the release of a touch is checked, so one tap dismisses at most once.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming every event, including the down, keeps the gesture coming to this
                // listener until ACTION_UP.
                return true;
            }
        });
    }
}
