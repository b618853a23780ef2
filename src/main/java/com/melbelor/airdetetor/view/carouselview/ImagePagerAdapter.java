/*
 * Fills a carousel pager with one rounded image per Carouse entry, using the entry's icon, and
 * passes the entry's src value to a listener when the page is tapped. When looping is on, a fixed
 * count of 10000 pages is reported, and getPosition maps each pager position onto the list by
 * modulo. Pages handed back to getView keep their view holder in the tag, so they are rebound
 * rather than inflated again.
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
public class ImagePagerAdapter extends RecyclingPagerAdapter {
	/**
	 * Checked when a click happens, so it can be set or replaced at any time.
	 */
	OnItemListening myOnItemListening;
	private Context context;
	List<Carouse> carouseList;
	private LayoutInflater mInflater;
	boolean isInfiniteLoop;

	public ImagePagerAdapter(Context context, List<Carouse> carouseList) {
		this.context = context;
		// Held by reference, so the looped index follows later changes to the list.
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
		// With 3 entries, position 7 maps to 7 % 3 = 1.
		return isInfiniteLoop ? position % getSize(carouseList) : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder holder;
		// A new page is inflated only when no reusable view is passed in. A reused view gets its
		// holder back from the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.imageview_layout, null);
			holder.imageView = (SimpleDraweeView) view.findViewById(R.id.imageview);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		String source = carouseList.get(getPosition(position)).getIcon();
		// Entries without an icon show the default drawable rather than loading an image.
		if (source == null || source.equals("")) {
			holder.imageView.setBackgroundResource(R.drawable.default_img);
		} else {
			ImageDisplayUtils.displayRound(holder.imageView, source);
		}
		holder.imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myOnItemListening != null) {
					// The entry is looked up again on click through getPosition, using the list's
					// size at that moment.
					myOnItemListening.ItemListening(carouseList.get(getPosition(position)).getSrc());
				}
			}
		});
		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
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
