/*
 * A vertical LinearLayout that shows one weather entry: an icon, a temperature and a date. Every
 * constructor funnels into the three-argument one, which stores the context, sets the orientation
 * and then inflates and binds the three child views. setWeatherView writes a drawable resource id
 * and two strings straight into those views, so it must only be called after construction.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class WeatherView extends LinearLayout {


   private TextView temp_tv,date_tv;
   private ImageView weather_icon;
    private Context context;

    public WeatherView(Context context){
        this(context,null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The orientation is set before inflating, so the inflated children stack vertically.
        setOrientation(LinearLayout.VERTICAL);
        initView();
    }


    private void initView(){
        // This reads the context field, so the assignment in the constructor must come before
        // initView.
        LayoutInflater mInfalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInfalter.inflate(R.layout.weather_view_root,this);
        weather_icon = (ImageView) findViewById(R.id.weather_view_icon);
        temp_tv = (TextView) findViewById(R.id.weather_view_temp_tv);
        date_tv = (TextView) findViewById(R.id.weather_view_date_tv);

    }

    public void setWeatherView(int id,String temp,String date){
        Log.i("270","id"+id);
        weather_icon.setImageResource(id);
        temp_tv.setText(temp);
        date_tv.setText(date);
    }



}
