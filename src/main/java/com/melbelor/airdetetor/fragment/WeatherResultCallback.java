/*
 * Shows a weather reply on the home fragment: temperature, PM2.5, a round weather icon, the
 * condition text, and the city name. It reaches the fragment through the click listener that sent
 * the request.
 */
package com.melbelor.airdetetor.fragment;

import android.util.Log;

import com.melbelor.airdetetor.info.WeatherInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;

import java.util.Map;

class WeatherResultCallback implements OnMyResult {
    final HomeCityWeatherClickListener clickListener;

    WeatherResultCallback(HomeCityWeatherClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean success, String msg, Map<String, Object> result) {
        if (success) {
            WeatherInfo weatherInfo = (WeatherInfo) result.get("data");
            // Both a failed request and a reply without data leave the views unchanged.
            if (weatherInfo != null) {
                Log.i("city", "weatherInfo" + weatherInfo.getPm2_5());
                // Temperature and PM2.5 are passed together to the fragment's updateTemperature.
                clickListener.homeFragment.updateTemperature(weatherInfo.getTemperature(),weatherInfo.getPm2_5());
                // The icon URL is built by the fragment from the weather code and shown as a round
                // image.
                ImageDisplayUtils.displayRound(clickListener.homeFragment.weatherIcon, clickListener.homeFragment.buildIconUrl(weatherInfo.getCode()));
                clickListener.homeFragment.weatherTextView.setText(weatherInfo.getCondition());
                // The city shown is the name stored by HomeCityWeatherClickListener, with any
                // trailing 市 already removed.
                clickListener.homeFragment.airTextView.setText(clickListener.homeFragment.city);
            }
        }

    }
}
