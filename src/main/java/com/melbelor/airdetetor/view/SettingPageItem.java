/*
 * A composite settings row that inflates a layout into itself and shows an icon, a title, a detail
 * line, a function button and a baseline divider. The three-argument constructor reads styled
 * attributes by position, falls back to defaults for empty strings or missing values, then pushes
 * everything into the child views through the public setters in initfromXml. Clicks on the button
 * reach the callback's onButtonClicked, while clicks on the title or detail reach onItemOnClicked.
 * Touches on the title and detail also tint the background through runnables posted to a shared
 * handler.
 */
package com.melbelor.airdetetor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

/**
 * <p/>
 * 自定义组合view：带图标和标题的组合
 * <p/>
 * 1.功能按钮说明<br />
 * <code>setFunButtonTxt()</code> funButton <code>android:text</code> <br />
 * 2.标题说明<br />
 * <code>setItemTitle()</code> 大标题 <code>android:text</code><br />
 * 3.细节说明<br />
 * <code>setItemDetail()</code> 细节说明文字 <code>android:text</code><br />
 * <p/>
 *
 */
@SuppressLint("HandlerLeak")
public class SettingPageItem extends LinearLayout implements View.OnClickListener {

    // xml文件转换成view
    private View rootView;

    // 控件
    private TextView funButton;
    private TextView itemTitle;
    private TextView itemDetail;
    private TextView balseLineView;
    private ImageView itemIcon;
    RelativeLayout bgView;

    // 样式变量
    private int iconRecourse;
    private boolean baselineEnable = true;
    private boolean buttonEnable = true;
    private boolean buttonOrText;
    private boolean itemClickable = true;
    private int titleColor;
    private String title;
    private int detailColor;
    private int buttonColor;
    private String btnString;
    private String detailText;

    /**
     * Resource id used for the icon when the layout gives no icon attribute.
     */
    private int DEFAULT_ICON = 2130837643;
    private String DEFAULT_TITLE = "选项标题";
    private String DEFAULT_BTN_STR = "按钮";
    private String DEFAULT_DETAIL = "细节文字";
    private int DEFAULT_TITLE_COLOR = Color.BLACK;
    private int DEFAULT_DETAIL_COLOR = Color.GRAY;
    private int DEFAULT_BUTTON_COLOR = Color.GRAY;
    private MyTouchListener myTouchListener = new MyTouchListener();


    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this view.
     */
    Handler handler = new Handler();

    public SettingPageItem(Context context) {
        this(context, null);
    }

    public SettingPageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingPageItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The numeric indices below are positions inside the SettingPageItem styleable array, so
        // reordering that declaration changes which value each read picks up.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SettingPageItem);

        title = typedArray
                .getString(1);
        // An empty title attribute is treated like a missing one, so a row never shows blank title
        // text.
        if (title == null || title.equals("")) {
            title = DEFAULT_TITLE;
        }

        detailText = typedArray.getString(3);
        if (detailText == null || detailText.equals("")) {
            detailText = DEFAULT_DETAIL;
        }

        btnString = typedArray.getString(5);
        if (btnString == null || btnString.equals("")) {
            btnString = DEFAULT_BTN_STR;
        }

        iconRecourse = typedArray.getResourceId(0, DEFAULT_ICON);

        // All four boolean attributes default to true: button shown, row clickable, divider
        // visible, transparent button style.
        buttonEnable = typedArray.getBoolean(8, true);

        itemClickable = typedArray.getBoolean(7, true);

        baselineEnable = typedArray.getBoolean(9, true);

        buttonOrText = typedArray.getBoolean(10, true);

        titleColor = typedArray.getColor(2, DEFAULT_TITLE_COLOR);

        detailColor = typedArray.getColor(4, DEFAULT_DETAIL_COLOR);

        buttonColor = typedArray.getColor(6, DEFAULT_BUTTON_COLOR);

        // Recycling must come after the last read, because a recycled TypedArray can no longer be
        // queried.
        typedArray.recycle();

        // Runs last because it copies the fields read above into the child views.
        initfromXml(context);

    }

    private void initfromXml(Context context) {

        // Passing this as root attaches the inflated children to this LinearLayout and returns
        // this, so rootView is the widget itself.
        rootView = LayoutInflater.from(context).inflate(2130903144, this);

        bgView = (RelativeLayout) rootView.findViewById(R.id.bg_view);
        funButton = (TextView) rootView.findViewById(R.id.bt_fun);
        itemTitle = (TextView) rootView.findViewById(R.id.tv_item_title);
        itemDetail = (TextView) rootView.findViewById(R.id.tv_item_detail);
        itemIcon = (ImageView) rootView.findViewById(R.id.im_item_icon);
        balseLineView = (TextView) rootView.findViewById(R.id.tv_item_baseline);

        // The setters dereference the child fields, so they only work after the lookups above.
        setItemIcon(iconRecourse);
        setItemTitle(title);
        setItemDetail(detailText);
        setFunButtonTxt(btnString);
        setFunButtonStyle(buttonOrText);
        setButtonEnable(buttonEnable);

        setBaseLineEnable(baselineEnable);

        // This widget listens for all three clickable children, and onClick tells them apart by
        // view id.
        funButton.setOnClickListener(this);
        funButton.setTextColor(buttonColor);

        itemTitle.setOnClickListener(this);
        itemTitle.setTextColor(titleColor);

        itemDetail.setOnClickListener(this);
        itemDetail.setTextColor(detailColor);
        bgTransparent();
    }

    public void setItemClickable(boolean clickable) {

    }

    public void setBaseLineEnable(boolean isVisibility) {
        if (isVisibility) {
            balseLineView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space in the layout, so hiding it does not shift the
            // row's height.
            balseLineView.setVisibility(INVISIBLE);
        }
    }

    public void setButtonEnable(boolean enable) {
        // Disabling also clears clickability, and INVISIBLE keeps the button's space, so the title
        // and detail do not move.
        funButton.setClickable(enable);
        if (enable) {
            funButton.setVisibility(VISIBLE);
        } else {
            funButton.setVisibility(INVISIBLE);
        }
        invalidate();
    }

    /**
     * 设置功能图标
     */
    public void setItemIcon(int iconId) {
        itemIcon.setImageResource(iconId);
    }

    /**
     * 功能按钮的文本设置
     */
    public void setFunButtonTxt(String btnStr) {
        funButton.setText(btnStr);
    }

    /**
     * 功能按钮的风格设置
     * true 为bg 透明
     * false 为系统按钮
     */
    public void setFunButtonStyle(boolean btnOrTxt) {
        // Called from init with the attribute that defaults to true, so rows start with a
        // transparent button background.
        if (btnOrTxt) {
            funButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            funButton.setBackgroundResource(android.R.drawable.btn_default_small);
        }
    }

    /**
     * 设置标题
     */
    public void setItemTitle(String titileText) {
        itemTitle.setText(titileText);
    }

    /**
     * 设置标题下的细节文字
     */
    public void setItemDetail(String String) {
        itemDetail.setText(String);
    }

    public interface FounctionButtonOnClickedCallback {
        void onButtonClicked();

        void onItemOnClicked();
    }

    /**
     * Stays null until set, and onClick checks for null, so clicks before registration are
     * silently dropped.
     */
    private FounctionButtonOnClickedCallback founctionButtonCallback;

    public void setFounctionButtonCallback(
            FounctionButtonOnClickedCallback founctionButtonCallback) {
        this.founctionButtonCallback = founctionButtonCallback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title and detail both map to onItemOnClicked; a click on any other id does nothing.
        if (id == R.id.bt_fun) {
            if (founctionButtonCallback != null) {
                founctionButtonCallback.onButtonClicked();
            }
        } else if (id == R.id.tv_item_title) {
            if (founctionButtonCallback != null) {
                founctionButtonCallback.onItemOnClicked();
            }


        } else if (id == R.id.tv_item_detail) {
            if (founctionButtonCallback != null) {
                founctionButtonCallback.onItemOnClicked();

            }

        }

    }

    /**
     * Attaches the shared touch listener to the detail and title only, so pressing the function
     * button gives no tint.
     */
    private void bgTransparent() {
        itemDetail.setOnTouchListener(myTouchListener);
        itemTitle.setOnTouchListener(myTouchListener);

    }

    private class MyTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Down darkens the row and up or cancel restores white. Both changes are posted to the
            // handler rather than applied inside the touch callback.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handler.post(bgonClickRunnable);
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.post(bgOndefaultRunnable);
            }
            // Returning false leaves the event unconsumed, so the same views still produce the
            // click that onClick handles.
            return false;
        }
    }

    Runnable bgonClickRunnable = new Runnable() {

        @Override
        public void run() {
            if (bgView != null) {
                // Alpha 50 out of 255 over black gives roughly a 20% dark overlay.
                bgView.setBackgroundColor(Color.argb(50, 0, 0, 0));
            }
        }
    };

    Runnable bgOndefaultRunnable = new Runnable() {

        @Override
        public void run() {
            if (bgView != null) {
                // Restores plain white whatever background the layout first had.
                bgView.setBackgroundColor(Color.WHITE);
            }
        }
    };
}
