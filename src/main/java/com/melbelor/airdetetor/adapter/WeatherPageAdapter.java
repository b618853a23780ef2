/*
 * PagerAdapter sized by datalist of WeatherPageView pages, where each page object is its own view.
 */
package com.melbelor.airdetetor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melbelor.airdetetor.view.WeatherPageView;

import java.util.ArrayList;

public class WeatherPageAdapter extends PagerAdapter {
	ArrayList<WeatherPageView> datalist;
    @Override
    public int getCount() {
    	// A null list gives zero pages.
    	return datalist==null?0:datalist.size();
    }
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page view is removed from the container.
		container.removeView((View)object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		WeatherPageView page = datalist.get(position);
		container.addView(page);
		return page;
	}
}
