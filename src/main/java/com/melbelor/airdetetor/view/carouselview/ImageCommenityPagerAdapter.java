/*
 * Fills a carousel pager with one image page per Carouse entry: it draws the entry's image and
 * reports the entry's link address to a registered listener when the page is tapped. When infinite
 * looping is on, getCount reports a large fixed page count and getPosition folds each pager
 * position back onto the list by modulo, so the entries repeat. getView reuses the view holder
 * stored on a page it is handed back, so pages do not have to be rebuilt.
 */
package com.melbelor.airdetetor.view.carouselview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.Carouse;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;

import java.util.List;

/**
 * ViewPager的适配器
 */
public class ImageCommenityPagerAdapter extends RecyclingPagerAdapter {
	/**
	 * Read when a page is tapped, not when it is bound, so a listener set after pages exist still
	 * receives their clicks.
	 */
	OnItemListening myOnItemListening;
	private Context context;
	List<Carouse> carouseList;
	private LayoutInflater mInflater;
	boolean isInfiniteLoop;

	/**
	 * The list is kept by reference, and the looped index mapping reads its current size, so it
	 * follows later changes to the list.
	 */
	public ImageCommenityPagerAdapter(Context context, List<Carouse> carouseList) {
		this.context = context;
		this.carouseList = carouseList;
		mInflater = LayoutInflater.from(context);
		isInfiniteLoop = false;
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop && getSize(carouseList) > 0 ? 10000 : getSize(carouseList);
	}

	public <V> int getSize(List<V> list) {
		return (list == null) ? 0 : list.size();
	}

	/**
	 * get really position
	 */
	private int getPosition(int position) {
		// For example, with 4 entries pager position 9 maps to 9 % 4 = 1, the second entry.
		return isInfiniteLoop ? position % getSize(carouseList) : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder holder;
		// A null view means a new page must be inflated. Otherwise the holder kept in its tag is
		// reused, which saves repeating the findViewById lookup.
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.imageview_layout, null);
			holder.imageView = (SimpleDraweeView) view.findViewById(R.id.imageview);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		String source = carouseList.get(getPosition(position)).getImage();
		// A missing or empty image string gets the default drawable instead of a network load.
		if (source == null || source.equals("")) {
			holder.imageView.setBackgroundResource(R.drawable.default_img);
		} else {
			ImageDisplayUtils.displayRound(holder.imageView, source);
		}
		holder.imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myOnItemListening != null) {
					// getPosition runs at click time, so the index is computed against the list as
					// it is when tapped.
					myOnItemListening.ItemListening(carouseList.get(getPosition(position)).getUrl_address());
				}
			}
		});
		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImageCommenityPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	static class ViewHolder {
		SimpleDraweeView imageView;
	}

	public void setOnItemListening(OnItemListening onItemListening) {
		this.myOnItemListening = onItemListening;
	}

	public interface OnItemListening {

		void ItemListening(String url_address);

	}
}
