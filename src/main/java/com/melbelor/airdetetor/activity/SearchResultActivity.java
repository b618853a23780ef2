/*
 * Shows search results for the keyword passed in the "keyword" extra. setupContent binds the
 * adapter and calls UserRequest.getSearchData with the city and coordinates held by MyAPP, plus
 * the saved user id when logged in. Results go to a SearchResultDataCallback built with this
 * activity, and the loading animation starts after the call. Tapping a result's title opens
 * SearchActivity with the shop name in the "titiles" extra, and tapping the keyword text finishes
 * this screen.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.adapter.SearchResultAdapter;
import com.melbelor.airdetetor.adapter.SearchResultAdapter.OnTitleViewListening;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends Activity implements View.OnClickListener {
	private ImageView backButton;
	private String keyword;
	private TextView keywordView;
	private ListView resultList;
	private ImageView loadingIcon;
	private String deviceId;
	private String authToken;
	private String appId;
	AnimationDrawable loadingAnimation;
	SearchResultAdapter resultAdapter;
	TextView loadingText;
	/**
	 * Adapter callback for a tap on a result's title.
	 */
	private OnTitleViewListening titleViewListener = new OnTitleViewListening() {

		@Override
		public void TitleViewListening(Business business) {
			String title = business.getShop_name();
			Log.i("111", "啊啊啊啊啊啊啊啊啊啊啊啊" + title);
			Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
			intent.putExtra("titiles", title);
			startActivity(intent);
		}
	};
	OnMyResult resultCallback = new SearchResultDataCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		keyword = getIntent().getStringExtra("keyword");
		bindViews();
		setupContent();
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.search_back_button);
		keywordView = (TextView) findViewById(R.id.search_keyword_input);
		resultList = (ListView) findViewById(R.id.search_result_list);
		loadingIcon = (ImageView) findViewById(R.id.loading_icon);
		// The loading icon's drawable must be an AnimationDrawable or this cast fails.
		loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
		loadingText = (TextView) findViewById(R.id.loading_text);
		resultAdapter = new SearchResultAdapter(this);
	}

	private void setupContent() {
		resultAdapter.setOnTitleViewListening(titleViewListener);
		backButton.setOnClickListener(this);
		// Tapping the shown keyword closes this screen instead of opening a new search page.
		keywordView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		keywordView.setText(keyword);
		resultList.setAdapter(resultAdapter);
		// deviceId holds the city, authToken the latitude and appId the longitude, all from MyAPP;
		// the request takes them after the keyword in the order appId, authToken, deviceId.
		deviceId = MyAPP.getInstance().getCity();
		authToken = MyAPP.getInstance().getLatitude();
		appId = MyAPP.getInstance().getLongitude();
		Log.i("search", "00" + deviceId);
		Log.i("search", "00" + authToken);
		Log.i("search", "00" + appId);
		Log.i("search", "00" + keyword);
		// Logged-out users search with an empty user id.
		if (!MyAPP.getInstance().loggedIn)
			UserRequest.getSearchData("", keyword, appId, authToken, deviceId, resultCallback);
		else
			UserRequest.getSearchData(getCurrentUserId(), keyword, appId, authToken, deviceId, resultCallback);
		// The animation starts after the request is issued; hideLoading hides the icon and stops
		// it.
		showLoading();
	}

	public void showLoading() {
		loadingIcon.setVisibility(View.VISIBLE);
		loadingAnimation.start();
	}

	public void hideLoading() {
		loadingIcon.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

	public String getCurrentUserId() {
		UserInfor userInfor = SharedPreferencesTool.getInstance().getUser(MyAPP.getInstance());
		// Empty string when no user is saved.
		String id = userInfor == null ? "" : userInfor.id;
		return id;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_back_button:
			finish();
			break;
		}
	}
}
