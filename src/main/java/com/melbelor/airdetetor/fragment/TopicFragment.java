/*
 * Shows articles for a set of topic keywords, one tab per keyword, in a pull-to-refresh list.
 * onCreate reads the saved keywords and cached articles into map, keyed by keyword name;
 * onCreateView builds the tabs and list, then shows the selected keyword's cached articles or a
 * spinner while it requests them by keyword id. Replies arrive through the callback objects built
 * with this instance, and map is written back to preferences on state save and on destroy.
 * showTopTip and showBottomTip slide short notices beside the tab bar and the list's bottom edge.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.TopicAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.MaterialTab;
import com.melbelor.airdetetor.info.MaterialTabHost;
import com.melbelor.airdetetor.info.MaterialTabListener;
import com.melbelor.airdetetor.info.TopicArticleInfo;
import com.melbelor.airdetetor.info.TopicCache;
import com.melbelor.airdetetor.info.TopicKeyword;
import com.melbelor.airdetetor.info.TopicKeywordInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.refresh.PullToRefreshBase.Mode;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicFragment extends Fragment implements MaterialTabListener {

	TopicAdapter adapter;
	private ListView listView;
	private TopicKeyword topicKeyword;
	MaterialTabHost host;
	PullToRefreshListView topicPRListView;
	List<TopicKeywordInfo> labels;
	private AnimationDrawable loadingAnim;
	private ImageView imgLoading;
	TextView tipDBTextView;
	TextView tipTDTextView;

	TextView emptyTextView;
	/**
	 * Article lists keyed by keyword name, not id; this whole map is what gets saved as the cache.
	 */
	HashMap<String, List<TopicArticleInfo>> map = new HashMap<String, List<TopicArticleInfo>>();
	/**
	 * currentKeyword is the map key for the selected tab and currentKeywordId is the value sent in
	 * article requests; both always come from the same label.
	 */
	String currentKeyword;
	String currentKeywordId;
	private TopicCache topicCache;
	private static TopicFragment instance;
	/**
	 * Reply handlers for first-page loads and for loading further pages; each holds this fragment.
	 */
	OnMyResult articleResultListener = new TopicRefreshResultCallback(this);
	OnMyResult moreArticleResultListener = new TopicLoadMoreResultCallback(this);
	private View rootView;
	private com.nineoldandroids.animation.AnimatorSet topTipAnimSet;
	private com.nineoldandroids.animation.AnimatorSet bottomTipAnimSet;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadSavedData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_topic, null);
		instance = this;
		bindViews();
		setupListView();
		showCurrentArticles();
		return rootView;
	}

	/**
	 * Assumes a saved keyword set has at least one label, since the first label becomes the
	 * selected keyword. Cached lists are kept only for names still among the labels: with labels A
	 * and B and a cache holding A and C, map ends up with just A.
	 */
	final void loadSavedData() {
		topicKeyword = SharedPreferencesTool.getInstance().loadTopicKeyword(MyAPP.getInstance());
		if (topicKeyword != null) {
			labels = topicKeyword.getLabels();
			currentKeywordId = labels.get(0).getId();
			currentKeyword = labels.get(0).getName();
			topicCache = SharedPreferencesTool.getInstance().loadTopicCache(MyAPP.getInstance());
			if (topicCache != null) {
				HashMap<String, List<TopicArticleInfo>> map1 = topicCache.getMap();
				if (map1 != null && map1.size() > 0) {
					for (int i = 0; i < labels.size(); i++) {
						if (map1.containsKey(labels.get(i).getName())) {
							map.put(labels.get(i).getName(), map1.get(labels.get(i).getName()));
						}
					}
				}
			}
		}
	}

	private void bindViews() {
		imgLoading = (ImageView) rootView.findViewById(R.id.img_topic_frg_loading);
		loadingAnim = (AnimationDrawable) (imgLoading.getDrawable());
		tipDBTextView = (TextView) rootView.findViewById(R.id.top_tab_frg_topic_tip_db);
		tipTDTextView = (TextView) rootView.findViewById(R.id.top_tab_frg_topic_tip_td);
		emptyTextView = (TextView) rootView.findViewById(R.id.top_tab_frg_tip_empty);
		host = (MaterialTabHost) rootView.findViewById(R.id.top_tab_topic_host);
		topicPRListView = (PullToRefreshListView) rootView.findViewById(R.id.top_tab_frg_topic_list);
		// Tabs are added in label order, so a tab's position is its index in labels; with no saved
		// keywords no tabs are added.
		if (labels != null) {
			for (int i = 0; i < labels.size(); i++) {
				host.addTab(host.newTab().setText(labels.get(i).getName()).setTabListener(this));
			}
		}
	}

	private void setupListView() {
		adapter = new TopicAdapter(getActivity());
		topicPRListView.setOnRefreshListener(new TopicRefreshListener(this));
		listView = topicPRListView.getRefreshableView();
		listView.setDivider(null);
		topicPRListView.setScrollingWhileRefreshingEnabled(true);
		// BOTH allows pulling at the top and at the bottom of the list.
		topicPRListView.setMode(Mode.BOTH);
		listView.setAdapter(adapter);
		adapter.setOnTopicInfoListenting(new TopicInfoOpenListener(this));
	}

	/**
	 * Asks for the first page for one keyword id, with no page size or last article id. While
	 * preferences still hold no keyword set, it also requests the keyword list.
	 */
	final void loadArticles(String keyid) {
		UserRequest.getTopicArticle(keyid, null, null, articleResultListener);
		if (SharedPreferencesTool.getInstance().loadTopicKeyword(MyAPP.getInstance()) == null) {
			Log.i("load", "null");
			UserRequest.getTopicKeyword(new TopicKeywordResultCallback(this));
		}
	}

	/**
	 * Requests the next 20 articles after last_article_id; the reply goes to
	 * moreArticleResultListener.
	 */
	final void loadMoreArticles(String keyid, String last_article_id) {
		UserRequest.getTopicArticle(keyid, "20", last_article_id, moreArticleResultListener);
	}
	
	
	public void showLoading() {
		topicPRListView.setVisibility(View.GONE);
		imgLoading.setVisibility(View.VISIBLE);
		loadingAnim.start();
	}

	public void hideLoading() {
		// Makes no change when called before bindViews has set the list view.
		if (topicPRListView != null) {
			topicPRListView.setVisibility(View.VISIBLE);
			imgLoading.setVisibility(View.GONE);
			loadingAnim.stop();
		}
	}
	
	
	public void showCurrentArticles() {
		// The cache is used only when the current keyword has a non-empty list. With no saved
		// keywords currentKeyword is null, so this falls to the request branch with a null id.
		if ((map.size() > 0) && map.containsKey(currentKeyword) && (map.get(currentKeyword) != null) && (map.get(currentKeyword).size() > 0)) {
			List<TopicArticleInfo> list = map.get(currentKeyword);
			adapter.addDate(list);
		} else {
			showLoading();
			loadArticles(currentKeywordId);
		}
	}

	@Override
	public void onTabSelected(MaterialTab tab) {
		// Tab clicks are ignored when no keywords were loaded; the tab's position picks the label,
		// matching the order used in bindViews.
		if (labels != null) {
			host.setSelectedNavigationItem(tab.getPosition());
			currentKeywordId = labels.get(tab.getPosition()).getId();
			currentKeyword = topicKeyword.getLabels().get(tab.getPosition()).getName();
			Log.i("devtag", "--onTabSelectedmap>" + currentKeywordId);
			Log.i("devtag", "--onTabSelectedmap>" + currentKeyword);
			
			// This loop only logs each cached keyword and its list.
			for (Map.Entry<String, List<TopicArticleInfo>> entry : map.entrySet()) {
				String key = entry.getKey();
				List<TopicArticleInfo> val = entry.getValue();
				Log.i("devtag", "--onTabSelectedmap遍历->" + key);
				Log.i("devtag", "-onTabSelectedmap遍历-->" + map.get(key));
				Log.i("devtag", "-onTabSelectedmap遍历-->" + map);
				Log.i("devtag", "-onTabSelectedmap遍历-->" + val);
			}
			
			if ((map.size() > 0) && map.containsKey(currentKeyword) && (map.get(currentKeyword) != null) && (map.get(currentKeyword).size() > 0)) {
				List<TopicArticleInfo> list = map.get(currentKeyword);
				adapter.addDate(list);
			} else {
				// Unlike showCurrentArticles, an uncached tab starts the list's own refresh
				// animation instead of the full-screen spinner.
				topicPRListView.autoRefresh(true, 100);
			}
		}
	}

	@Override
	public void onTabReselected(MaterialTab tab) {
	}

	@Override
	public void onTabUnselected(MaterialTab tab) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map is wrapped in a TopicCache and written to preferences; the loop in between only
		// logs.
		TopicCache cache = new TopicCache(map);
		Log.i("devtag", "--保存-onSaveInstanceState>");
		for (Map.Entry<String, List<TopicArticleInfo>> entry : map.entrySet()) {
			String key = entry.getKey();
			List<TopicArticleInfo> val = entry.getValue();
			Log.i("devtag", "--保存遍历-onSaveInstanceState>" + key);
			Log.i("devtag", "--保存遍历-onSaveInstanceState>" + val.toString());
		}
		SharedPreferencesTool.getInstance().saveTopicCache(cache, getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("devtag", "--onDestroy 保存->");
		// Saving here as well stores the map even when onSaveInstanceState does not run before the
		// fragment goes away.
		TopicCache cache = new TopicCache(map);
		for (Map.Entry<String, List<TopicArticleInfo>> entry : map.entrySet()) {
			String key = entry.getKey();
			List<TopicArticleInfo> val = entry.getValue();
			Log.i("devtag", "--保存遍历- onDestroy>" + key);
			Log.i("devtag", "--保存遍历-onDestroy>" + val.toString());
		}
		SharedPreferencesTool.getInstance().saveTopicCache(cache, getActivity());
	}
	

	public void showTopTip(String tip) {
		tipTDTextView.setText(tip);
		// right1 slides the tip down 40dp to the tab bar's bottom edge, remain holds it there for
		// 800 ms, then left1 lifts it back, in that order per the play calls below. With a 120 px
		// tab bar and 40dp at 80 px, y goes 40 to 120, stays, then returns to 40, about 1.7 s in
		// all.
		ObjectAnimator left1 = ObjectAnimator.ofFloat(tipTDTextView, "y", new float[]{host.getHeight(), host.getHeight() - DisplayUtil.dip2px(getActivity(), 40)});
		left1.setDuration(450);
		ObjectAnimator right1 = ObjectAnimator.ofFloat(tipTDTextView, "y", new float[]{host.getHeight() - DisplayUtil.dip2px(getActivity(), 40), host.getHeight()});
		right1.setDuration(450);
		ObjectAnimator remain = ObjectAnimator.ofFloat(tipTDTextView, "y", new float[]{host.getHeight(), host.getHeight()});
		remain.setDuration(800);
		com.nineoldandroids.animation.AnimatorSet animatorSet = topTipAnimSet;
		// A tip still animating is cancelled so two sets never drive the same view's y at once.
		if (animatorSet != null && animatorSet.isRunning()){
			animatorSet.cancel();
		}
		animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		topTipAnimSet = animatorSet;
		animatorSet.play(right1).before(remain);
		animatorSet.play(left1).after(remain);
		animatorSet.addListener(new TopicBarAnimListener(this));
		animatorSet.setInterpolator(new AccelerateInterpolator());
		animatorSet.start();
	}

	public void showBottomTip(String tip) {
		tipDBTextView.setText(tip);
		// The bottom tip rests at list height plus tab bar height; right1 raises it 40dp, remain
		// holds it for 800 ms and left1 lowers it. With a 1000 px list, a 120 px tab bar and 40dp
		// at 80 px, y goes 1120 to 1040, holds, then returns to 1120.
		ObjectAnimator left1 = ObjectAnimator.ofFloat(tipDBTextView, "y", new float[]{topicPRListView.getHeight() + host.getHeight() - DisplayUtil.dip2px(MyAPP.getInstance(), 40), topicPRListView.getHeight() + host.getHeight()});
		left1.setDuration(450);
		ObjectAnimator right1 = ObjectAnimator.ofFloat(tipDBTextView, "y", new float[]{topicPRListView.getHeight() + host.getHeight(), topicPRListView.getHeight() + host.getHeight() - DisplayUtil.dip2px(getActivity(), 40)});
		right1.setDuration(450);
		ObjectAnimator remain = ObjectAnimator.ofFloat(tipDBTextView, "y", new float[]{topicPRListView.getHeight() + host.getHeight() - DisplayUtil.dip2px(MyAPP.getInstance(), 40), topicPRListView.getHeight() + host.getHeight() - DisplayUtil.dip2px(getActivity(), 40)});
		remain.setDuration(800);
		com.nineoldandroids.animation.AnimatorSet animatorSet = bottomTipAnimSet;
		if (animatorSet != null && animatorSet.isRunning()){
			animatorSet.cancel();
		}
		animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		bottomTipAnimSet = animatorSet;
		animatorSet.play(right1).before(remain);
		animatorSet.play(left1).after(remain);
		animatorSet.addListener(new TopicHeaderAnimListener(this));
		animatorSet.setInterpolator(new AccelerateInterpolator());
		animatorSet.start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 12132 is handled, and the current keyword must have a list in map. The
		// returned id, 0 when absent, is matched against that list: isCollect marks the article
		// collected, isWin marks it won and adds one to win_count, so 5 becomes 6, and isWin2
		// marks it won without changing the count.
		if (requestCode == 12132) {
			if (data != null) {
				boolean isCollect = data.getBooleanExtra("isCollect", false);
				boolean isWin = data.getBooleanExtra("isWin", false);
				boolean isWin2 = data.getBooleanExtra("isWin2", false);
				int id = data.getIntExtra("id", 0);
				List<TopicArticleInfo> curlist = map.get(currentKeyword);
				if (isCollect) {
					for (int i = 0; i < curlist.size(); i++) {
						if (curlist.get(i).getId() == id) {
							curlist.get(i).setIs_collect(true);
						}
					}
				}
				if (isWin) {
					for (int i = 0; i < curlist.size(); i++) {
						if (curlist.get(i).getId() == id) {
							curlist.get(i).setIs_win(true);
							curlist.get(i).setWin_count(curlist.get(i).getWin_count() + 1);
						}
					}
				}
				if (isWin2) {
					for (int i = 0; i < curlist.size(); i++) {
						if (curlist.get(i).getId() == id) {
							curlist.get(i).setIs_win(true);
						}
					}
				}
				// The same list, now updated, is passed to the adapter again.
				adapter.addDate(curlist);
			}
		}
	}

}
