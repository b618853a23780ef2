/*
 * Horizontal compound view that inflates the air grade layout into itself and lets callers set its
 * image by resource id.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class AirGradeView extends LinearLayout {

    private Context context;
    private ImageView air_grade_iv;
    private TextView air_grade_tv;

    public AirGradeView(Context context) {
        this(context, null);
    }

    public AirGradeView(Context context, AttributeSet attrs) {
        // Both shorter constructors chain to the three-argument one, so orientation and inflation
        // are set up in one place.
        this(context, attrs, 0);
    }

    public AirGradeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(HORIZONTAL);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as parent attaches the layout's children directly, so
        // findViewById on this view finds them.
        inflater.inflate(R.layout.air_grade_layout, this);
        air_grade_tv = (TextView) findViewById(R.id.air_grade_tv);
        air_grade_iv = (ImageView) findViewById(R.id.air_grade_iv);
    }

    public void setAirGradeText(String str) {
    }

    public void setAirGradeImage(int resId) {
        air_grade_iv.setImageResource(resId);
    }
}
