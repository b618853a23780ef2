/*
 * Inflates a vertical panel holding a value text drawn in a custom font and a level text that
 * setJiaQuanLevel fills from three numeric bands. setJiaQuan and setJiaQuanLevel are independent
 * of each other, so callers set the shown value and its band separately.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class FormaldehydeView extends LinearLayout {
    private Context context;
    private TextView jia_quan, jia_quan_level;

    public FormaldehydeView(Context context) {
        this(context, null);
    }

    public FormaldehydeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormaldehydeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        initView();
    }
    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.formhyde_layout, this);
        // 加载自定义字体
        Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/tt.otf");
        jia_quan = (TextView) findViewById(R.id.jia_quan);
        jia_quan.setTypeface(font);
        jia_quan_level= (TextView) findViewById(R.id.jia_quan_level);
    }
    public void setJiaQuan(String value) {
        jia_quan.setText(value);
    }
    public void setJiaQuanLevel(float value) {
         // Below 0.05 is 优良, 0.05 to 0.08 inclusive is 偏高, and above 0.08 is 超标, so 0.08 gives 偏高
         // and 0.081 gives 超标; NaN fails all three tests and leaves the old label.
         if(value<0.05){
             jia_quan_level.setText("优良");
         }
        if(value>=0.05&&value<=0.08){
            jia_quan_level.setText("偏高");
        }
        if(value>0.08){
            jia_quan_level.setText("超标");
        }
    }


}
