/*
 * Compound view that inflates a value, unit and name text and can change the value either at once
 * or halfway through a flip animation. setValuse2 stores the pending text, arms enableRefresh and
 * starts a RotateAnimation on the value view with this view as its progress listener.
 * interpolatedTime then writes the text once progress passes half. valuse and enableRefresh are
 * the state shared between those two calls.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.RotateAnimation;

public class RealTimeView2 extends LinearLayout implements RotateAnimation.InterpolatedTimeListener {

    private TextView valuseTV;
    private TextView keyTV;

    public enum TypeEnum {
        pm2_5,
        co2,
        temp,
        huni
    }

    private Context context;
    private TextView nameTV;

    /**
     * 动画过半时要显示的数值
     */
    private String valuse;
    /**
     * 是否还需在动画中刷新数值
     */
    private boolean enableRefresh;

    /**
     * This runs on each animation step. The enableRefresh flag limits the write to once per
     * animation, on the first step above 0.5. For example, steps 0.3, 0.55 and 0.8 write only at
     * 0.55.
     */
    @Override
    public void interpolatedTime(float interpolatedTime) {
        // 显示新的数值
        if (enableRefresh) {
            if (interpolatedTime > 0.5f) {
                valuseTV.setText(valuse);
                enableRefresh = false;
            }
        }
    }

    public RealTimeView2(Context context) {
        this(context, null);
    }

    public RealTimeView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_realtime_view, this);
        valuseTV = (TextView) findViewById(R.id.valusetv);
        // The custom font is loaded from assets for each view instance. The file must exist under
        // assets/fonts, or createFromAsset throws.
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/tt.otf");
        valuseTV.setTypeface(fontFace);
        keyTV = (TextView) findViewById(R.id.keytv);
        nameTV = (TextView) findViewById(R.id.name_tv);


    }

    public void setName(String name) {
        nameTV.setText(name);
    }

    public void setNameBg(int resid) {
        nameTV.setBackgroundResource(resid);
    }

    public void setKey(String key) {

        keyTV.setText(key);

    }

    /**
     * This sets the text at once, with no animation. It clears enableRefresh, so an animation
     * still running from setValuse2 does not overwrite this text with its stored value once it
     * passes halfway.
     */
    public void setValuse(String value) {

        enableRefresh = false;
        valuseTV.setText(value);
    }

    public void setKeyTextColor(int color) {
        keyTV.setTextColor(color);
    }

    public void setValuseTvColor(int color) {
        valuseTV.setTextColor(color);
    }


    /**
     * 带翻转动画地设置数值
     */
    public void setValuse2(String value) {
        this.valuse = value;
        enableRefresh = true;
        // The pivot is the value view's current centre. For example, a 120x60 view pivots at (60,
        // 30). Before layout, both sizes are 0.
        float centerX = valuseTV.getWidth() / 2f;
        float centerY = valuseTV.getHeight() / 2f;
        RotateAnimation rotateAnimation = new RotateAnimation(centerX, centerY, true);
        if (rotateAnimation != null) {
            rotateAnimation.setInterpolatedTimeListener(this);
            // fillAfter keeps the animation's final transformation applied after the animation
            // ends.
            rotateAnimation.setFillAfter(true);
            valuseTV.startAnimation(rotateAnimation);
        }
    }

}
