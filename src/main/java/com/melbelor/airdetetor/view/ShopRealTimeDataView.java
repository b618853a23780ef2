/*
 * A dashboard panel that holds four RealTimeView tiles, for PM2.5, carbon dioxide, temperature and
 * humidity, plus a label for the refresh time. The constructor chain inflates the layout, looks up
 * the tiles, then gives each one its unit, name and two background resources. Callers then push
 * readings through setRealTimeData or setRealTimeData2, always in the order pm, co2, temp,
 * humidity.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

public class ShopRealTimeDataView extends RelativeLayout {

    private RealTimeView pm_view;
    private RealTimeView co2_view;
    private RealTimeView temp_view;
    private RealTimeView huni_view;
    private TextView refreshTimeTost;

    private Context context;

    public ShopRealTimeDataView(Context context) {
        this(context, null);

    }

    public ShopRealTimeDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopRealTimeDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // initView must come first, because setUpView dereferences the tile fields it fills.
        initView();
        setUpView();
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater
                .inflate(2130903146, this);
        pm_view = (RealTimeView) findViewById(R.id.pm_view);
        co2_view = (RealTimeView) findViewById(R.id.co2_view);
        temp_view = (RealTimeView) findViewById(R.id.temp_view);
        huni_view = (RealTimeView) findViewById(R.id.huni_view);
        refreshTimeTost = (TextView) findViewById(R.id.tv_shop_refreshTime);

    }

    private void setUpView() {
        // Each tile gets a unit string, a display name, and separate resources for setViewInBG and
        // setViewOutBG.
        pm_view.setKey("ug/m3");
        pm_view.setName("PM2.5");
        pm_view.setViewInBG(2130837798);
        pm_view.setViewOutBG(2130837802);

        co2_view.setKey("ppm");
        co2_view.setName("二氧化碳");
        co2_view.setViewInBG(2130837796);
        co2_view.setViewOutBG(2130837800);

        temp_view.setKey("°C");
        temp_view.setName("温度");
        temp_view.setViewInBG(2130837799);
        temp_view.setViewOutBG(2130837803);

        huni_view.setKey("%");
        huni_view.setName("湿度");
        huni_view.setViewInBG(2130837797);
        huni_view.setViewOutBG(2130837801);

    }

    /**
     * This overload keeps any spans in the text, such as mixed colours or sizes.
     */
    public void setTimeTicker(Spanned charSequence) {
        refreshTimeTost.setText(charSequence);
    }

    public void setTimeTicker(String tickerString) {
        refreshTimeTost.setText(tickerString);
    }

    /**
     * The argument order matches the tile order, so swapping arguments shows a value under the
     * wrong name and unit.
     */
    public void setRealTimeData(String pm, String co2, String temp, String huni) {
        pm_view.setValuse(pm);
        co2_view.setValuse(co2);
        temp_view.setValuse(temp);
        huni_view.setValuse(huni);

    }

    /**
     * Takes the same argument order as setRealTimeData, but passes each value to the tile's
     * setValuse2.
     */
    public void setRealTimeData2(String pm, String co2, String temp, String huni) {
        pm_view.setValuse2(pm);
        co2_view.setValuse2(co2);
        temp_view.setValuse2(temp);
        huni_view.setValuse2(huni);

    }
}
