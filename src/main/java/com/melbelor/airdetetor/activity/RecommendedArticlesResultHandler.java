/*
 * Fills the recommended-articles carousel of TopicInfoActivity after a successful request: it
 * takes the article list from the "data" entry, groups it with pairArticles, wraps the groups in
 * an ImagePagerAdapter2 whose item taps go to RecommendedArticleClickListener, and then configures
 * the page indicator and the auto-scrolling pager. A failed request leaves the carousel untouched.
 */
package com.melbelor.airdetetor.activity;

import android.util.Log;

import com.melbelor.airdetetor.info.RecnmmemdedArticlesInfo;
import com.melbelor.airdetetor.info.RecommentedArticale;
import com.melbelor.airdetetor.info.RecnmmemdedArticlesInfos;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.view.carouselview.ImagePagerAdapter2;

import java.util.List;
import java.util.Map;

class RecommendedArticlesResultHandler implements OnMyResult {
	final TopicInfoActivity activity;

	RecommendedArticlesResultHandler(TopicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String key,
			Map<String, Object> value) {
		if (success) {
			RecnmmemdedArticlesInfos recommendedArticles = (RecnmmemdedArticlesInfos) value
					.get("data");
			Log.i("nnn", "111111111" + recommendedArticles);
			List<RecnmmemdedArticlesInfo> list1 = recommendedArticles
					.getRecommended_articles();
			Log.i("nnn", "22222222222" + list1);

			// The adapter gets the pairs from pairArticles, not the flat list.
			List<RecommentedArticale> listInfo = activity
					.pairArticles(list1);
			Log.i("nnn", "333333/" + listInfo.size());
			ImagePagerAdapter2 ida = new ImagePagerAdapter2(activity, listInfo);
			// The listener keeps this handler to reach the activity for startActivity and its
			// shareCallback.
			ida.setOnItemListening(new RecommendedArticleClickListener(this));
			activity.autoScrollPager.setAdapter(ida);
			// setViewPager needs the pager to already have an adapter, so it has to come after
			// setAdapter.
			activity.pageIndicator.setViewPager(activity.autoScrollPager);
			activity.pageIndicator.setRadius(10);
			activity.pageIndicator.setOrientation(0);
			activity.pageIndicator.setStrokeWidth(6);
			activity.pageIndicator.setSnap(true);
			activity.autoScrollPager.setInterval(3000);
			activity.autoScrollPager.setSlideBorderMode(0);
			activity.autoScrollPager.setCycle(true);
			activity.autoScrollPager.setBorderAnimation(true);
					
		}
	}

}
