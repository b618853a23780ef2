/*
 * Builds a custom title bar from a layout holding a title, a right-hand text button, a right-hand
 * image button, a back icon and a hidden progress bar. Custom XML attributes are read once in the
 * constructor to set the title text, text size, right image, right text and whether the back icon
 * appears. Both right-hand controls report to onButtonPress and the back icon reports to
 * onBackpress on the listener set through setTopLayoutListener. setAnimation swaps the right-hand
 * controls for the progress bar while work is pending.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.DeviceUtil;

/**
 * 自定义标题栏View
 */
public class TopLayout extends RelativeLayout {
    TopLayoutListener topLayoutListener;
    String titleText;//标题栏文字
    String buttonText;//右面button的文字
    RelativeLayout root;
    TextView titleView;
    Button titleButton;
    ImageButton titleImageButton;
    ImageView back;
    int textSize;
    private ProgressBar progressBar;
    private String DEFAULT_TITLE = "标题";
    /**
     * Fallback in pixels, used when the title_default_textsize attribute is absent.
     */
    private int DEFAULT_SIZE = 31;
    int srcID;
    boolean showBack = true;
    public TopLayout(Context context) {
        this(context,null);
    }

    public TopLayout(Context context,AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TopLayout(Context context,AttributeSet attrs,int defstyleattr) {
        super(context,attrs,defstyleattr);
        LayoutInflater inflater = LayoutInflater.from(context);
        root = (RelativeLayout) inflater.inflate(R.layout.layout_top, this, true);
        titleView = (TextView) root.findViewById(R.id.text_title);
        titleButton = (Button) root.findViewById(R.id.text_button);
        titleImageButton = (ImageButton) root.findViewById(R.id.img_right);
        progressBar = (ProgressBar) root.findViewById(R.id.header_load_progress);
        // Starts hidden and appears only through setAnimation(true).
        progressBar.setVisibility(View.GONE);
        back = (ImageView) root.findViewById(R.id.back);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopLayout);
        textSize = typedArray.getDimensionPixelSize(
                R.styleable.TopLayout_title_default_textsize,DEFAULT_SIZE);
        // Resource id 0 means no right image was given, and it is checked below to hide the image
        // button.
        srcID = typedArray.getResourceId(R.styleable.TopLayout_title_right_img,0);
        titleText = typedArray.getString(R.styleable.TopLayout_title_text);
        buttonText = typedArray.getString(R.styleable.TopLayout_title_right_text);
        // Defaults to true, so the back icon shows unless the attribute is explicitly false.
        showBack = typedArray.getBoolean(R.styleable.TopLayout_showback, true);
        // Recycled only after every attribute has been read, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();
        if(showBack){
            back.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE, unlike GONE, keeps the back icon's space in the layout.
            back.setVisibility(View.INVISIBLE);
        }
        // The pixel size goes through DeviceUtil.px2dip, and the result is passed to setTextSize,
        // which treats a bare float as sp.
        textSize  = DeviceUtil.px2dip(getContext(), textSize);
        titleView.setTextSize(textSize);
        Log.i("topLayout", "textsize="+textSize);
        titleView.setText(titleText);
        //如果不设置右面图片，就隐藏图片
        if(srcID == 0) {
            titleImageButton.setVisibility(View.INVISIBLE);
        } else {
            titleImageButton.setVisibility(View.VISIBLE);
            titleImageButton.setImageResource(srcID);
            // 0x0 is a fully transparent ARGB colour, so only the image shows.
            titleImageButton.setBackgroundColor(0x0);
        }
        // A missing or empty right text hides the button while keeping its layout space. When text
        // is present, the button uses the same size as the title.
        if(buttonText == null || buttonText.equals("")) {
            titleButton.setVisibility(View.INVISIBLE);
        } else {
            titleButton.setTextSize(textSize);
            titleButton.setText(buttonText);
        }

        // Listeners are attached last, after every view field has been found.
        init();
    }

    private void init() {
        //点击事件监听
        titleButton.setOnClickListener(new  OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The null check makes taps before a listener is set do nothing.
                if(topLayoutListener != null) {
                    topLayoutListener.onButtonPress();
                }
            }

        });
        // Shares onButtonPress with the text button, so the listener receives the same call for
        // either control.
        titleImageButton.setOnClickListener(new  OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(topLayoutListener != null) {
                    topLayoutListener.onButtonPress();
                }
            }

        });
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (topLayoutListener != null) {
                    topLayoutListener.onBackpress();
                }
            }
        });
    }

    /**
     * true hides both right-hand controls and shows the progress bar. false hides the progress bar
     * and re-shows only the image button, and the text button stays GONE until setTitleButtonTxt
     * makes it visible.
     */
    public void setAnimation(boolean pressed) {
        if(pressed){
            progressBar.setVisibility(View.VISIBLE);
            titleButton.setVisibility(View.GONE);
            titleImageButton.setVisibility(GONE);
            progressShow();
        }else {
            progressBar.setVisibility(View.GONE);
            titleImageButton.setVisibility(VISIBLE);
            progressHide();
        }
    }

    private void progressShow() {
        if (progressBar != null) {
            progressBar.animate();
        }
    }

    private void progressHide() {
        if (progressBar.isShown()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void setBackShow(boolean showBack) {
        if(showBack){
            back.setVisibility(View.VISIBLE);
        }else{
            back.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置标题文字
     * @param txt
     */
    public void setTitleText(String txt) {
         if (titleView != null) {
            titleView.setText(txt);
        }
    }

    /**
     * 设置右面按钮的文字，没有文字则隐藏
     * @param txt
     */
    public void setTitleButtonTxt(String txt) {
        // Like the constructor, null or empty text hides the button with INVISIBLE, and any other
        // text makes it visible and sets it.
        if (titleButton != null) {
            if (txt == null || txt.equals("")) {
                titleButton.setVisibility(INVISIBLE);
            } else {
                titleButton.setVisibility(VISIBLE);
                titleButton.setText(txt);
            }
        }
    }

    public void setTitleTextSize(float size) {
    }

    public void setTitleTextColor(int color) {
    }
    public void setTopLayoutListener(TopLayoutListener listener) {
        topLayoutListener = listener;
    }

    /**
     * onButtonPress fires for either right-hand control and onBackpress for the back icon.
     */
    public interface TopLayoutListener {
        void onButtonPress();
        void onBackpress();
    }
}
