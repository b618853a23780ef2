/*
 * Shows a community list and a coupon carousel, keeping the list in step with the user's login
 * state. onCreateView inflates the layout, registers a connectivity-change receiver, binds the
 * adapter and sends the first data request; onResume then refetches coupons every time and the
 * list only after the login state changes. A static field holds the fragment whose view was last
 * created, so getInstance can return it, and onDestroy clears it and unregisters the receiver.
 * Request results arrive through the two OnMyResult callbacks, which are built with this fragment.
 */
package com.melbelor.airdetetor.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.CommunityAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.CommunityInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.view.carouselview.AutoScrollViewPager;

import java.util.ArrayList;

/**
 * Community list with a coupon banner. Data is fetched with the user's id when logged in and
 * without it otherwise.
 */
public class CommunityFragment extends Fragment {
	/**
	 * Set in onCreateView, not in getInstance, so a fragment handed out by getInstance is stored
	 * only once its view exists.
	 */
	private static CommunityFragment fragment = null;
	private View rootView;
	private ListView listView;
	CommunityAdapter adapter;
	AnimationDrawable loadingAnimation;
	private TextView titleView;
	private ImageView searchIcon;

	private ImageView loadingImage;

	private ArrayList<CommunityInfo> communities = new ArrayList<CommunityInfo>();

	AutoScrollViewPager bannerPager;
	TextView couponSubtitle;
	TextView couponTitle;
	RelativeLayout bannerLayout;
	boolean loaded = false;
	private BroadcastReceiver netReceiver = new NetworkReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from this fragment's own activity, only if onCreateView registered the receiver.
		if (rootView != null) {
			getActivity().unregisterReceiver(netReceiver);
		}
		if (fragment == this) {
			fragment = null;
		}
	}

	public static CommunityFragment getInstance() {
		if (fragment == null) {
			return new CommunityFragment();
		} else {
			return fragment;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_community, null);
		fragment = this;
		getActivity().registerReceiver(netReceiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		initViews();
		initAdapter();
		// Recording the state after initAdapter has already requested data means the first
		// onResume sees no change and does not fetch the list a second time.
		lastLoginState = MyAPP.getInstance().loggedIn;
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		// Coupons are fetched on every resume. Community data is fetched only when the login state
		// changed, because the list depends on the user's id.
		UserRequest
				.getCommunityCoupon(couponCallback);
		if (lastLoginState != MyAPP.getInstance().loggedIn) {
			if(!MyAPP.getInstance().loggedIn){
				UserRequest.getCommunityDate(null, dateCallback);
			}
			else{
				UserRequest.getCommunityDate(MyAPP.getInstance().userId, dateCallback);
			}
		}
		lastLoginState = MyAPP.getInstance().loggedIn;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the banner's automatic scrolling while the fragment is stopped.
		bannerPager.stopAutoScroll();
	}

	private boolean lastLoginState;

	OnMyResult dateCallback = new CommunityDataCallback(this);

	OnMyResult couponCallback= new CarouselDataCallback(this);

	/**
	 * Must run after initViews, because it uses listView and the loading views; the adapter is
	 * backed by the communities list, data is requested with a null id when logged out, and the
	 * loading animation replaces the list right after the request is sent.
	 */
	final void initAdapter() {
		adapter = new CommunityAdapter(getActivity(), communities);
		listView.setAdapter(adapter);
		if (!MyAPP.getInstance().loggedIn) {
			UserRequest.getCommunityDate(null, dateCallback);
		} else {
			UserRequest.getCommunityDate(MyAPP.getInstance().userId,
					dateCallback);
		}
		showLoading();
		adapter.setOnNeedLoginListening(new CommunityLoginListener(this));
		adapter.setOnListItemListening(new CommunityItemClickListener(this));
	}

	private void initViews() {
		listView = (ListView) rootView
				.findViewById(R.id.commnity_activity_list);
		titleView = (TextView) rootView
				.findViewById(R.id.activity_community_title_view);
		titleView.setText("嗅嗅社区");
		searchIcon = (ImageView) rootView
				.findViewById(R.id.activity_community_search_icon);
		searchIcon.setVisibility(View.GONE);
		loadingImage = (ImageView) rootView
				.findViewById(R.id.activity_community_loading_image);

		// Assumes the layout gives loadingImage an AnimationDrawable; any other drawable makes
		// this cast throw ClassCastException.
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

		bannerLayout = (RelativeLayout) rootView
				.findViewById(R.id.community_coupon_banner_layout);
		bannerPager = (AutoScrollViewPager) rootView
				.findViewById(R.id.carousel_pager);

		couponTitle = (TextView) rootView
				.findViewById(R.id.carousel_coupon_title);
		couponSubtitle = (TextView) rootView
				.findViewById(R.id.carousel_coupon_subtitle);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 101 refetches the list for the current login state whatever resultCode
		// comes back.
		if (requestCode == 101) {
			if(!MyAPP.getInstance().loggedIn){
				UserRequest.getCommunityDate(null, dateCallback);
			}
			else{
				UserRequest.getCommunityDate(MyAPP.getInstance().userId, dateCallback);
			}
		}
	}

	/**
	 * Hides the list and plays the loading animation; hideLoading reverses both steps.
	 */
	public void showLoading() {
		listView.setVisibility(View.GONE);
		loadingImage.setVisibility(View.VISIBLE);
		loadingAnimation.start();

	}

	public void hideLoading() {
		listView.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.GONE);
		loadingAnimation.stop();
	}

}
