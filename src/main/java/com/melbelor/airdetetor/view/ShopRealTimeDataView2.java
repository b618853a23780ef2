/*
 * Dashboard of four RealTimeView2 readouts: PM2.5, CO2, temperature and humidity. At construction
 * each readout gets its unit, label, colours and a default value. Callers then push readings as
 * strings in one of two ways. setRealTimeData maps missing markers to "--" and rounds some values.
 * setRealTimeData2 passes the raw strings to each readout's flip animation.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

public class ShopRealTimeDataView2 extends RelativeLayout {

    private Context context;
    /**
     * pm2.5数据的view
     */
    private RealTimeView2 pm_view;
    /**
     * co2数据的view
     */
    private RealTimeView2 co2_view;
    /**
     * 温度数据的view
     */
    private RealTimeView2 temp_view;
    /**
     * 湿度数据的view
     */
    private RealTimeView2 huni_view;


    public ShopRealTimeDataView2(Context context) {
        this(context, null);
    }

    public ShopRealTimeDataView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopRealTimeDataView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        // initView must run first, because setUpView uses the child views that initView finds.
        setUpView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_shop_realtime_data_view2, this);
        pm_view = (RealTimeView2) this.findViewById(R.id.pm_view);
        co2_view = (RealTimeView2) this.findViewById(R.id.co2_view);
        temp_view = (RealTimeView2) this.findViewById(R.id.temp_view);
        huni_view = (RealTimeView2) this.findViewById(R.id.huni_view);

    }

    /**
     * The default values 30, 400, 25 and 40 stay on screen until the first data call.
     */
    private void setUpView() {
        pm_view.setKey("ug/m3");
        pm_view.setName("PM2.5");
        pm_view.setKeyTextColor(getResources().getColor(R.color.pm_text_color));
        pm_view.setValuseTvColor(getResources().getColor(R.color.pm_text_color));
        pm_view.setNameBg(R.drawable.round_corner_pm);
        pm_view.setValuse("30");

        co2_view.setKey("ppm");
        co2_view.setKeyTextColor(getResources().getColor(R.color.co2_text_color));
        co2_view.setName("CO2");
        co2_view.setNameBg(R.drawable.round_corner_co2);
        co2_view.setValuseTvColor(getResources().getColor(R.color.co2_text_color));
        co2_view.setValuse("400");

        temp_view.setKey("°C");
        temp_view.setKeyTextColor(getResources().getColor(R.color.temp_text_color));
        String string = this.getResources().getString(R.string.wendu);
        temp_view.setName(string);
        temp_view.setNameBg(R.drawable.round_corner_temp);
        temp_view.setValuseTvColor(getResources().getColor(R.color.temp_text_color));
        temp_view.setValuse("25");

        huni_view.setKey("%");
        huni_view.setKeyTextColor(getResources().getColor(R.color.huni_text_color));
        String string1 = this.getResources().getString(R.string.shidu);
        huni_view.setName(string1);
        huni_view.setNameBg(R.drawable.round_corner_huni);
        huni_view.setValuseTvColor(getResources().getColor(R.color.huni_text_color));
        huni_view.setValuse("40");

    }

    /**
     * 设置显示层的数据
     *
     * @param pm25 pm2.5数值，为null、空或者-1时设置为--
     * @param co2  co2数值,为null、空或者-1时设置为--
     * @param temp 温度数值,为null、空或者-100时设置为--
     * @param huni 湿度数值,为null、空或者-1时设置为--
     */
    public void setRealTimeData(String pm25, String co2, String temp, String huni) {
        // Missing markers are matched as exact strings, so "-1" and "-1.0" become "--" but "-1.00"
        // does not. Temperature uses -100 as its marker, so a temperature reading of -1 is shown
        // as a value.
        if (pm25 == null || pm25.equals("") || pm25.equals("-1") || pm25.equals("-1.0")) {
            pm25 = "--";
        }
        if (co2 == null || co2.equals("") || co2.equals("-1") || co2.equals("-1.0")) {
            co2 = "--";
        }
        if (temp == null || temp.equals("") || temp.equals("-100") || temp.equals("-100.0")) {
            temp = "--";
        }
        if (huni == null || huni.equals("") || huni.equals("-1") || huni.equals("-1.0")) {
            huni = "--";
        }
        // After the marker step, temp is either the "--" literal set above or the caller's text.
        // Only the caller's text is parsed and rounded half up, so "23.5" gives 24 and "-0.4"
        // gives 0. Text that is not a number makes Double.valueOf throw NumberFormatException.
        if (temp != "--") {
            long round = Math.round(Double.valueOf(temp));//四舍五入
            String s = String.valueOf(round);
            temp = s;
        }
        if (huni != "--") {
            long round = Math.round(Double.valueOf(huni));//四舍五入
            String s = String.valueOf(round);
            huni = s;
        }
        if (co2 != "--") {
            long round = Math.round(Double.valueOf(co2));//四舍五入
            String s = String.valueOf(round);
            co2 = s;
        }

        // PM2.5 is never parsed or rounded, so "35.6" is shown exactly as given.
        pm_view.setValuse(pm25);
        co2_view.setValuse(co2);
        temp_view.setValuse(temp);
        huni_view.setValuse(huni);
    }

    /**
     * 带动画效果的设置显示层的数据
     *
     * @param pm25 pm2.5数值
     * @param co2  co2数值
     * @param temp 温度数值
     * @param huni 湿度数值
     */
    public void setRealTimeData2(String pm25, String co2, String temp, String huni) {
        // No marker mapping or rounding happens here. Each string goes straight to that readout's
        // animated setter, so "-1" is displayed as it is.
        pm_view.setValuse2(pm25);
        co2_view.setValuse2(co2);
        temp_view.setValuse2(temp);
        huni_view.setValuse2(huni);
    }


}
