/*
 * Hosts three WeatherView children inflated from a single layout and keeps a reference to each
 * one. Both constructors reach viewInit, so the layout is inflated exactly once per instance.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.melbelor.airdetetor.R;

public class WeatherPageView extends LinearLayoutView {


    private View root;
    private WeatherView mWeatherView1;
    private WeatherView mWeatherView2;
    private WeatherView mWeatherView3;



    public WeatherPageView(Context context) {
        this(context,null);
    }

    public WeatherPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewInit(context);
    }

    private void viewInit(Context context) {
        // With a non-null root, inflate attaches the layout's views to this view and returns this
        // view, so root.findViewById searches the newly added children.
        root  = LayoutInflater.from(context).inflate(R.layout.weather_page_root,this);
        mWeatherView1= (WeatherView) root.findViewById(R.id.weatherview1);
        mWeatherView2= (WeatherView) root.findViewById(R.id.weatherview2);
        mWeatherView3= (WeatherView) root.findViewById(R.id.weatherview3);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setWeather1(){
    }

    public void setWeather2(){
    }

    public void setWeather3(){
    }


}
