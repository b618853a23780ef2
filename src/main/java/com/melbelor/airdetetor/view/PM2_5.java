/*
 * Compound vertical LinearLayout that inflates view_pm2_5 into itself, gives the reading text a
 * font loaded from the app's assets, and exposes setters for the reading and the air-quality
 * label.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class PM2_5 extends LinearLayout {
    private Context context;
    private TextView pm2_5;
    private TextView textview;
    private TextView airTextView;
    /**
     * Every constructor chains down to the three-argument one, so inflation from XML and creation
     * in code both run initView.
     */
    public PM2_5(Context context) {
        this(context,null);
    }

    public PM2_5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PM2_5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Orientation is set before inflation so the inflated children stack vertically.
        setOrientation(LinearLayout.VERTICAL);

        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children to this layout, which is why the
        // findViewById calls below search this view.
        inflater.inflate(R.layout.view_pm2_5, this);

        // The font file is read from assets each time a view is constructed.
        Typeface mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/tt.otf");
        pm2_5 = (TextView) findViewById(R.id.pm2_5);
        pm2_5.setTypeface(mTypeFace);

        textview = (TextView) findViewById(R.id.text);
        // A scale of 1.0 keeps glyphs at their normal width.
        textview.setTextScaleX(1.0f);
        airTextView = (TextView) findViewById(R.id.air_quantity);

    }

    public void setPm2_5(String pm2_5){
        this.pm2_5.setText(pm2_5);
    }

    public void setAirTextView(String t){
        airTextView.setText(t);
    }




}
