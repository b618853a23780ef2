/*
 * Fills a pager in which each page shows up to two recommended articles from one
 * RecommentedArticale, each as a rounded image with a title. The second slot is hidden when the
 * entry has no second article. When looping is on, the count becomes Integer.MAX_VALUE and
 * getPosition folds positions onto the list by modulo. Taps on either image hand that article's
 * info object to the listener. Because click handlers are attached only while a page is being
 * bound, setOnItemListening has to be called before pages are bound to make their images respond.
 */
package com.melbelor.airdetetor.view.carouselview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.RecnmmemdedArticlesInfo;
import com.melbelor.airdetetor.info.RecommentedArticale;
import com.melbelor.airdetetor.utils.ImageDisplayUtils;

import java.util.List;

/**
 * ViewPager的适配器
 */
public class ImagePagerAdapter2 extends RecyclingPagerAdapter {
	OnItemListening myOnItemListening;
	private Context context;
	private List<RecommentedArticale> imageIdList; // 这里面存资源
	private boolean isInfiniteLoop;

	public ImagePagerAdapter2(Context context,
			List<RecommentedArticale> imageIdList) {
		this.context = context;
		this.imageIdList = imageIdList;
		isInfiniteLoop = false;
	}

	public <V> int getSize(List<V> list) {
		return (list == null) ? 0 : list.size();
	}

	/**
	 * For example, looping over 5 entries reports Integer.MAX_VALUE pages, and pager position 12
	 * reads entry 12 % 5 = 2. An empty or null list gives 0 pages, so no modulo by zero happens
	 * through getView.
	 */
	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop && getSize(imageIdList) > 0 ? Integer.MAX_VALUE : getSize(imageIdList);
	}

	/**
	 * get really position
	 */
	private int getPosition(int position) {
		return isInfiniteLoop ? position % getSize(imageIdList) : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// Inflating with the container and false picks up the container's layout parameters
			// without attaching the view, because the pager adds it itself.
			view = LayoutInflater.from(context).inflate(
					R.layout.multiview_imageview, container, false);
			holder.simpleDraweeView1 = (SimpleDraweeView) view
					.findViewById(R.id.mlimage1);
			holder.simpleDraweeView2 = (SimpleDraweeView) view
					.findViewById(R.id.mlimage2);
			holder.textView1 = (TextView) view.findViewById(R.id.mltext1);
			holder.textView2 = (TextView) view.findViewById(R.id.mltext2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// These are final so the click handlers below can capture the articles bound to this page.
		final RecommentedArticale articale = imageIdList.get(getPosition(position));
		final RecnmmemdedArticlesInfo recnmmemdedArticlesInfo = articale
				.getRecnmmemdedArticlesInfo();
		final RecnmmemdedArticlesInfo recnmmemdedArticlesInfo2 = articale
				.getRecnmmemdedArticlesInfo2();
		setSimpleDraweeView(recnmmemdedArticlesInfo.getImage(),
				holder.simpleDraweeView1);
		holder.textView1.setText(recnmmemdedArticlesInfo.getTitle());
		// Both branches set visibility explicitly, because a recycled page may have been hidden or
		// shown by its previous binding.
		if (recnmmemdedArticlesInfo2 == null) {
			holder.simpleDraweeView2.setVisibility(View.GONE);
			holder.textView2.setVisibility(View.GONE);
		} else {
			holder.simpleDraweeView2.setVisibility(View.VISIBLE);
			holder.textView2.setVisibility(View.VISIBLE);
			setSimpleDraweeView(recnmmemdedArticlesInfo2.getImage(),
					holder.simpleDraweeView2);
			holder.textView2.setText(recnmmemdedArticlesInfo2.getTitle());
		}
		// If no listener is set at bind time, no handler is attached, and a recycled page keeps
		// whatever handlers it was given before.
		if (myOnItemListening != null) {
			holder.simpleDraweeView1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					myOnItemListening.ItemListening(recnmmemdedArticlesInfo);

				}
			});
			holder.simpleDraweeView2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					myOnItemListening.ItemListening(recnmmemdedArticlesInfo2);

				}
			});
		}
		return view;
	}

	static class ViewHolder {
		SimpleDraweeView simpleDraweeView1, simpleDraweeView2;
		TextView textView1, textView2;
	}

	public void setSimpleDraweeView(String url,
			SimpleDraweeView simpleDraweeView) {
		// A null or empty address is replaced with a fixed placeholder image address, so every
		// slot still loads a picture.
		if (url == null || url.equals("")) {
			url = "http://img.hexun.com/2011-05-22/129841321.jpg";
		}
		ImageDisplayUtils.displayRound(simpleDraweeView, url);

	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImagePagerAdapter2 setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	public void setOnItemListening(OnItemListening onItemListening) {
		this.myOnItemListening = onItemListening;
	}

	public interface OnItemListening {

		void ItemListening(RecnmmemdedArticlesInfo url_address);

	}

}
