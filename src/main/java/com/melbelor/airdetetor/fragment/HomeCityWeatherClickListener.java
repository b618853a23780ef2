/*
 * Fetches and shows weather for the user's current city when the home weather area is tapped. It
 * trims the city name, looks up the city's pinyin in a local region database, and asks for weather
 * by that pinyin. WeatherResultCallback fills in the fragment's views when the answer arrives.
 */
package com.melbelor.airdetetor.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.db.RegionDatabase;
import com.melbelor.airdetetor.net.UserRequest;

//  点击获取天气
class HomeCityWeatherClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeCityWeatherClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // A visible tip layout means a hint animation is playing, because
        // HomeSlideAnimationListener shows it at the start and hides it at the end. Taps during
        // that time are ignored.
        if (homeFragment.tipLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        homeFragment.city = MyAPP.getInstance().getCity();
        if (homeFragment.city != null) {
            //获取当前城市
            if (homeFragment.city.endsWith("市")) {//去掉”市“结尾
                // A trailing 市 is cut off, for example "北京市" becomes "北京". The trimmed name stays
                // in homeFragment.city and is later shown by WeatherResultCallback.
                homeFragment.city = homeFragment.city.substring(0, homeFragment.city.length() - 1);
            }
            Log.i("city", "city" + homeFragment.city);

            //查询城市名对应的拼音
            String dataSource = RegionDatabase.dataDir + "/regionlist.db";
            // The database handle is stored on the fragment before loadCities is called.
            homeFragment.database = SQLiteDatabase.openOrCreateDatabase(dataSource, null);
            homeFragment.cityList = homeFragment.loadCities();
            if (homeFragment.cityList != null) {
                // Only the first entry's pinyin is used as the weather query key. get(0) needs at
                // least one entry in the list.
                homeFragment.province = homeFragment.cityList.get(0).getPinyin();
                Log.i("city", "city" + homeFragment.province);
                UserRequest.getWeather(homeFragment.province, new WeatherResultCallback(this));
                // The hint animation starts right after the request is sent, without waiting for
                // the reply.
                homeFragment.playHintAnimation();
            }

        }
    }
}
