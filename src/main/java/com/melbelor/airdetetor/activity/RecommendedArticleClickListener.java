/*
 * Opens TopicInfoActivity for a tapped item of the recommended-article carousel, passing the
 * article's fields as extras, and then reports a statistics event whose code is built from the
 * article id.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;

import com.melbelor.airdetetor.info.RecnmmemdedArticlesInfo;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.view.carouselview.ImagePagerAdapter2.OnItemListening;

class RecommendedArticleClickListener implements OnItemListening {
	final RecommendedArticlesResultHandler resultHandler;
	
	RecommendedArticleClickListener(RecommendedArticlesResultHandler resultHandler) {
		this.resultHandler = resultHandler;
	}

	@Override
	public void ItemListening(RecnmmemdedArticlesInfo recommendedArticlesInfo) {
		Intent intent = new Intent(resultHandler.activity, TopicInfoActivity.class);
		intent.putExtra("open_from", "5");
		intent.putExtra("url", recommendedArticlesInfo.getSrc());
		// getId and getWin_count are strings parsed with Integer.valueOf; a non-numeric value
		// throws NumberFormatException before the activity is started.
		intent.putExtra("id", Integer.valueOf(recommendedArticlesInfo.getId()));
		intent.putExtra("is_collect", recommendedArticlesInfo.is_collect());
		intent.putExtra("is_win", recommendedArticlesInfo.is_win());
		intent.putExtra("win_count",
				Integer.valueOf(recommendedArticlesInfo.getWin_count()));
		intent.putExtra("name", recommendedArticlesInfo.getTitle());
		intent.putExtra("image", recommendedArticlesInfo.getImage());

		resultHandler.activity.startActivity(intent);

		String str = recommendedArticlesInfo.getId();
		String str1 = str;
		// Ids below 10 are padded to two digits: id "7" gives str1 "07" and the event
		// "AS_A50700S0", while id "12" stays "12" and gives "AS_A51200S0".
		if (Integer.valueOf(recommendedArticlesInfo.getId()) < 10) {
			str1 = "0" + Integer.valueOf(recommendedArticlesInfo.getId());
		}
		UserRequest.shareStatistics("AS_A" + "5" + str1 + "00S0",
				resultHandler.activity.shareCallback);
	}

}
