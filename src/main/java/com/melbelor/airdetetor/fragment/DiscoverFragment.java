/*
 * Shows a pull-to-refresh feed of business posts that is cached locally between runs. onCreate
 * fills the businesses list from SharedPreferences, initViews hands that same list to the
 * HotAdapter and wires login, comment, share and refresh listeners, and refreshData or loadMore
 * send discovery requests whose results come back through the OnMyResult callback fields. Results
 * from other screens are merged into the listed items in onActivityResult, and the list is saved
 * again when state is saved and on destroy. Two tip labels can be slid in from the top or bottom
 * edge with a text passed in.
 */
package com.melbelor.airdetetor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.HotAdapter;
import com.melbelor.airdetetor.adapter.HotAdapter.OnTitleViewListening;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.refresh.PullToRefreshBase.Mode;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.BaseFragment;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment {

	private View rootView;

	ListView listView;

	TextView emptyView;

	WeiChat weChat;

	String lastMessage;

	SelectPicPopupWindow picPopup;
	/**
	 * Shared with the adapter and the save and load-more code; it is saved only when not empty, so
	 * an empty list leaves the last cache in place.
	 */
	ArrayList<Business> businesses = new ArrayList<Business>();

	AnimationDrawable loadingAnimation;

	HotAdapter adapter;

	private ImageView loadingImage;

	TextView bottomTipView;

	TextView topTipView;
	private AnimatorSet topTipSet;
	private AnimatorSet bottomTipSet;

	// -----refresh----//

	PullToRefreshListView refreshList;

	private Handler handler;

	private int publishId;

	private String deviceId;

	private String channelId;

	private String versionName;

	Weibo weibo;

	Business currentBusiness;

	PublishTagsView tagsView;

	/**
	 * True until the first initViews and set back to true in onDestroy, so cached items are pushed
	 * into the adapter only on the first view creation after the fragment is created.
	 */
	private boolean firstLoad;

	String pendingTag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firstLoad = true;
		SharedPreferencesTool sTool = SharedPreferencesTool.getInstance();

		ArrayList<Business> businessTemp = sTool
				.loadDiscoveryArray(getActivity());
		// An empty cache leaves the list as it is.
		if (businessTemp.size() != 0) {
			businesses.clear();
			businesses.addAll(businessTemp);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_discover, container,
				false);
		initViews();
		weChat = new WeiChat(MyAPP.getInstance());
		return rootView;
	}

	private void initViews() {
		refreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.discover_activity_list);
		loadingImage = (ImageView) rootView
				.findViewById(R.id.activity_community_loading_image);

		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		bottomTipView = (TextView) rootView.findViewById(R.id.bottomTipShow);
		topTipView = (TextView) rootView.findViewById(R.id.topTipShow);
		// titleListener is a field initializer, so it already exists when the adapter is built
		// here.
		adapter = new HotAdapter(MyAPP.getInstance(), businesses, titleListener);
		emptyView = (TextView) rootView.findViewById(R.id.listViewEmpty);
		adapter.setOnNeedLoginListening(new DiscoverLoginListener(this));
		adapter.setOnCommentListening(new DiscoverCommentListener(this));
		adapter.setOnShareListenting(new DiscoverShareListener(this));
		handler = new Handler();
		refreshList.setOnRefreshListener(new DiscoverRefreshListener(this));

		listView = refreshList.getRefreshableView();

		listView.setDivider(null);
		refreshList.setScrollingWhileRefreshingEnabled(true);
		// BOTH lets the list be pulled from the top and from the bottom; the refresh listener is
		// built with this fragment.
		refreshList.setMode(Mode.BOTH);
		listView.setAdapter(adapter);
		if (firstLoad && businesses.size() != 0)
			adapter.addDate(businesses);
		firstLoad = false;
	}

	public void showLoading() {
		refreshList.setVisibility(View.GONE);

		loadingImage.setVisibility(View.VISIBLE);
		loadingAnimation.start();
	}

	public void hideLoading() {
		// Skips all work when the views have not been created yet, since refreshList is still null
		// then.
		if (refreshList != null) {
			refreshList.setVisibility(View.VISIBLE);

			loadingImage.setVisibility(View.GONE);
			loadingAnimation.stop();
		}
	}

	public void refreshComplete() {
		if (refreshList != null) {
			hideLoading();
			// Posts DiscoverRefreshRunnable half a second later on a new Handler for the current
			// thread's looper.
			new Handler().postDelayed(new DiscoverRefreshRunnable(this), 500);
		}
	}

	final void refreshData() {
		// deviceId, channelId and versionName are filled from city, latitude and longitude and
		// passed to discovery in the order versionName, channelId, deviceId; a logged-out user is
		// sent as an empty id, and 20 items are requested with 0 as the second argument.
		deviceId = MyAPP.getInstance().getCity();
		channelId = MyAPP.getInstance().getLatitude();
		versionName = MyAPP.getInstance().getLongitude();
		if (!MyAPP.getInstance().loggedIn)
			UserRequest.discovery("", 0, -1, 20, versionName, channelId,
					deviceId, refreshCallback);
		else
			UserRequest.discovery(getUserId(), 0, -1, 20, versionName,
					channelId, deviceId, refreshCallback);
	}

	final void loadMore() {
		// Takes the last item's publish id as an int, or 0 for an empty list, so a last id of "57"
		// sends 57 where refreshData sends 0; a non-numeric id throws NumberFormatException. Ten
		// items are requested here instead of 20.
		publishId = businesses.size() > 0 ? Integer.valueOf(businesses.get(
				businesses.size() - 1).getPublish_id()) : 0;
		deviceId = MyAPP.getInstance().getCity();
		channelId = MyAPP.getInstance().getLatitude();
		versionName = MyAPP.getInstance().getLongitude();
		if (!MyAPP.getInstance().loggedIn)
			UserRequest.discovery("", publishId, -1, 10, versionName,
					channelId, deviceId, loadMoreCallback);
		else
			UserRequest.discovery(getUserId(), publishId, -1, 10, versionName,
					channelId, deviceId, loadMoreCallback);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DiscoveryFragment"); //统计页面
		MobclickAgent.onResume(getActivity());
		// With nothing cached or loaded, shows the loading animation and posts
		// DiscoverReloadRunnable one second later.
		if (businesses.size() == 0) {
			showLoading();
			new Handler().postDelayed(new DiscoverReloadRunnable(this), 1000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DiscoveryFragment"); // 保证 onPageEnd 在 onPause 之前调用
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// listView is assigned in initViews during onCreateView, so it is ready by this point.
		listView.setOnScrollListener(new ScrollListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 13100 with RESULT_OK reloads 20 items into reloadCallback using the stored
		// user's id, which getUserId gives as null when no user is saved.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 13100) {
			deviceId = MyAPP.getInstance().getCity();
			channelId = MyAPP.getInstance().getLatitude();
			versionName = MyAPP.getInstance().getLongitude();
			UserRequest.discovery(getUserId(), 0, -1, 20, versionName,
					channelId, deviceId, reloadCallback);
		}
		// For request code 1000 the extras carry the comment count, win, lost and attribute values
		// as strings and the nested bundle carries the new comment list; all are written into
		// currentBusiness, which must already be set, before the adapter refreshes.
		if (requestCode == 1000) {

			if (data == null)
				return;

			Log.i("DiscoverFragment", "onActivityResult COMMENT_REQUEST_CODE");

			Bundle mBundle = data.getExtras();
			if (mBundle == null) {
				return;
			}

			String commentCount = mBundle.getString("commentCount");
			String likeCount = mBundle.getString("win");
			String hateCount = mBundle.getString("lost");
			String myLoveStyle = mBundle.getString("attribute");

			Intent mIntent = data;
			Bundle bundle = mIntent.getBundleExtra("bundle");

			List c = (List) bundle.getSerializable("data");

			currentBusiness.getComment().setCount(commentCount);
			currentBusiness.setWin(likeCount);
			currentBusiness.setLost(hateCount);
			currentBusiness.setAttribute(myLoveStyle);
			currentBusiness.getComment().setData(c);
			adapter.refresh();
		}
		// This branch tests resultCode, not requestCode: each returned item is matched to a listed
		// item by publish id, its comment, win, lost and attribute values are copied over, and the
		// whole list is passed to addDate after every match.
		if (resultCode == 2000) {
			ArrayList<Business> list = adapter.getList();
			
			if (data != null) {

				Intent mIntent = data;
				Bundle bundle = mIntent.getBundleExtra("bundle");

				if (bundle == null)
					return;

				@SuppressWarnings("unchecked")
				List<Business> newlist = (List<Business>) bundle
						.getSerializable("data");
				
				for(int i = 0;i < newlist.size();i++){
					newlist.get(i).getPublish_id();
				}
				for(int i = 0;i < list.size();i++){
					list.get(i).getPublish_id();
				}

				for(int n = 0;n < newlist.size();n++){
					for(int i = 0;i < list.size();i++){
						if(list.get(i).getPublish_id().equals(newlist.get(n).getPublish_id())){
							list.get(i).setComment(newlist.get(n).getComment());
							list.get(i).setWin(newlist.get(n).getWin());
							list.get(i).setLost(newlist.get(n).getLost());
							list.get(i).setAttribute(newlist.get(n).getAttribute());
							adapter.addDate(list);
						}
					}
					
				}

			}
		}
	}

	// TODO test this function
	public String getUserId() {
		UserInfor user = SharedPreferencesTool.getInstance().getUser(
				MyAPP.getInstance());
		// Returns null when SharedPreferencesTool has no saved user.
		return user == null ? null : user.id;
	}

	View.OnClickListener clickListener = new ShareClickListener(this);

	private OnTitleViewListening titleListener = new DiscoverBusinessClickListener(
			this);

	OnMyResult discoveryCallback = new DiscoverEmptyResultListener(this);

	OnMyResult refreshCallback = new DiscoverRefreshCallback(this);

	OnMyResult loadMoreCallback = new DiscoverLoadMoreCallback(this);

	OnMyResult reloadCallback = new DiscoverDataCallback(this);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (businesses.size() != 0) {

			saveBusinesses();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		firstLoad = true;
		if (businesses.size() != 0) {
			saveBusinesses();
		}

	}

	private void saveBusinesses() {
		// Save businesses to Local
		SharedPreferencesTool sTool = SharedPreferencesTool.getInstance();
		sTool.saveDiscoverArrayList(businesses, getActivity());

	}

	public void showTopTip(String t) {
		topTipView.setText(t);

		// With d as 40 dp from DisplayUtil.dip2px, up moves the label from y = -d to 0, hold keeps
		// it at 0 for 800 ms, and first moves it back to -d, so first runs last and the whole
		// slide takes 1700 ms.
		ObjectAnimator first = ObjectAnimator.ofFloat(topTipView, "y", 0,
				-DisplayUtil.dip2px(getActivity(), 40));
		first.setDuration(450);
		ObjectAnimator up = ObjectAnimator
				.ofFloat(topTipView, "y",
						-DisplayUtil.dip2px(getActivity(), 40), 0);
		up.setDuration(450);
		ObjectAnimator hold = ObjectAnimator.ofFloat(topTipView, "y", 0, 0);
		hold.setDuration(800);
		// Cancels a tip still running so two sets do not move the same label at once.
		if (topTipSet != null && topTipSet.isRunning()) {
			topTipSet.cancel();
		}
		AnimatorSet animatorSet = new AnimatorSet();
		topTipSet = animatorSet;

		animatorSet.play(up).before(hold);
		animatorSet.play(first).after(hold);

		animatorSet.addListener(new DiscoverHeaderAnimListener(this));

		// Set on the AnimatorSet, the interpolator applies to all three child animations.
		animatorSet.setInterpolator(new AccelerateInterpolator());

		animatorSet.start();

	}

	public void showBottomTip(String t) {
		bottomTipView.setText(t);

		// The same sequence mirrored at the bottom: with a list height of 1000 px and 40 dp
		// converting to 80 px, the label rises from y 1000 to 920, holds at 920, then drops back
		// to 1000.
		ObjectAnimator first = ObjectAnimator.ofFloat(bottomTipView, "y",
				refreshList.getHeight()
						- DisplayUtil.dip2px(MyAPP.getInstance(), 40),
				refreshList.getHeight());
		first.setDuration(450);
		ObjectAnimator up = ObjectAnimator.ofFloat(bottomTipView, "y",
				refreshList.getHeight(), refreshList.getHeight()
						- DisplayUtil.dip2px(getActivity(), 40));
		up.setDuration(450);
		ObjectAnimator hold = ObjectAnimator.ofFloat(bottomTipView, "y",
				refreshList.getHeight()
						- DisplayUtil.dip2px(MyAPP.getInstance(), 40),
				refreshList.getHeight()
						- DisplayUtil.dip2px(getActivity(), 40));
		hold.setDuration(800);
		if (bottomTipSet != null && bottomTipSet.isRunning()) {
			bottomTipSet.cancel();
		}
		AnimatorSet animatorSet = new AnimatorSet();
		bottomTipSet = animatorSet;

		animatorSet.play(up).before(hold);
		animatorSet.play(first).after(hold);

		animatorSet.addListener(new DiscoverBarAnimListener(this));

		animatorSet.setInterpolator(new AccelerateInterpolator());

		animatorSet.start();
	}

}
