/*
 * Builds a list row of an icon beside a title from XML attributes. The constructor reads the title
 * text, title color and icon resource from the MyPageListItem styleable, inflates the row layout
 * into itself and applies all three. The two setters replace the text or icon afterwards.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class MyPageListItem extends LinearLayout {
    /**
     * Fallbacks used when the layout omits the color or icon attribute.
     */
    private int DEFAULT_COLOR = Color.BLACK;
    private int DEFAULT_ICON = R.drawable.setting_about;
    private String DEFAULT_TITLE = "title";
    private String titleTXT = "";
    LinearLayout root;
    private TextView tv_title;
    private ImageView iv_icon;
    private int color;
    private int icon_r;

    public MyPageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MyPageListItem, 0, 0);
        try {
            // With attachToRoot true, inflate returns this view itself, so root is this row and
            // the lookups below search its newly added children.
            root = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.mypage_list_item, this, true);
            titleTXT = ta.getString(R.styleable.MyPageListItem_item_title);
            color = ta.getColor(R.styleable.MyPageListItem_item_title_content_color, DEFAULT_COLOR);
            icon_r = ta.getResourceId(R.styleable.MyPageListItem_item_item_icon, DEFAULT_ICON);
            tv_title = (TextView) root.findViewById(R.id.tv_mypage_item_title);
            iv_icon = (ImageView) root.findViewById(R.id.iv_mypage_item);
            tv_title.setText(titleTXT);
            iv_icon.setImageResource(icon_r);
            tv_title.setTextColor(color);
            Log.d("my", "titleTXT:" + titleTXT);
        } finally {

            // Recycled in finally so the TypedArray is returned even if inflating or a lookup
            // throws; no attribute can be read from ta after this.
            ta.recycle();
        }

    }

    /**
     * Overrides the XML title at run time; the text color read from XML stays as it was.
     */
    public void setItemText(String title) {
        tv_title.setText(title);
    }

    public void setItemImageResource(int icon) {
        iv_icon.setImageResource(icon);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.d("my", "onFinishInflate");
        Log.d("my", "titleTXT:" + titleTXT);
    }
}
