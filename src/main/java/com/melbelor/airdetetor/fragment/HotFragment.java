/*
 * Shows a pull-to-refresh list of businesses, seeded from a list cached in shared preferences and
 * written back there on save-state and destroy. When the list holds at most one entry on resume,
 * it shows a loading animation and requests the first page. Every request goes through
 * UserRequest.hot with the app's location and the stored user id when logged in. Results arrive in
 * callback objects that work on the shared businesses list and adapter. onActivityResult merges
 * comment and recommendation data returned by detail screens. Top and bottom tip banners slide in,
 * hold and slide out, and a still-running banner set is cancelled first.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.melbelor.airdetetor.adapter.HotAdapter2;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment {

    private View rootView;
    private ImageView loadingIcon;

    AnimationDrawable loadingAnimation;
    PullToRefreshListView refreshList;
    TextView tipTextBottom, tipTextTop, tipTextExtra;
    /**
     * This same list instance is handed to HotAdapter2 in initViews, so changes to it are what the
     * adapter shows.
     */
    ArrayList<Business> businesses = new ArrayList<>();
    /**
     * An empty entry added when nothing is cached. A list of size 1 therefore counts as not yet
     * loaded in onResume.
     */
    Business placeholderBusiness = new Business();
    HotAdapter2 adapter;
    ListView listView;
    private Business selectedBusiness;
    Business targetBusiness;
    private AnimatorSet topTipSet;
    private AnimatorSet bottomTipSet;
    /**
     * Set in onCreate and onDestroy and cleared at the end of initViews, so cached data is pushed
     * into the adapter only on the first view creation after onCreate.
     */
    private boolean firstLoad;
    private int lastShopId;

    //地区查询公共部分
    private String regionKey, districtKey, locationKey;

    private HotAdapter2.OnTitleViewListening titleViewListener = new HotTitleClickListener(this);

    /**
     * Used by requestHotList for the first page. moreResultCallback is used by loadMoreHot for
     * further pages.
     */
    OnMyResult hotResultCallback = new HotRefreshResultCallback(this);
    OnMyResult moreResultCallback = new HotLoadMoreResultCallback(this);
    OnMyResult refreshResultCallback = new HotReloadResultCallback(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hot, container, false);

        initViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstLoad = true;
        // A cache of 3 items replaces the list with those 3. An empty cache leaves the list empty,
        // and the next line adds the placeholder, giving size 1.
        ArrayList<Business> list = SharedPreferencesTool.getInstance().loadHotArray(getActivity());
        if (list.size() != 0) {
            businesses.clear();
            businesses.addAll(list);
        }
        if (list.size() == 0 && businesses.size() == 0) businesses.add(placeholderBusiness);
    }

    /**
     * Swaps the list for the animated loading icon. This needs the views from initViews.
     */
    public void showLoading() {
        refreshList.setVisibility(View.GONE);
        loadingIcon.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    public void hideLoading() {
        refreshList.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    private void initViews() {
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.hot_refresh);
        loadingIcon = (ImageView) rootView.findViewById(R.id.hot_loading_icon);
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();
        tipTextBottom = (TextView) rootView.findViewById(R.id.tip_text_bottom);
        tipTextTop = (TextView) rootView.findViewById(R.id.tip_text_top);
        tipTextExtra = (TextView) rootView.findViewById(R.id.tip_text_attention);

        adapter = new HotAdapter2(MyAPP.getInstance(), businesses, titleViewListener);
        adapter.setOnCarouseClickListener(new HotCarouselClickListener(this));
        refreshList.setOnRefreshListener(new HotRefreshListener(this));
        listView = refreshList.getRefreshableView();
        listView.setDivider(null);
        refreshList.setScrollingWhileRefreshingEnabled(true);
        // BOTH allows pulling from the top and from the bottom. HotRefreshListener decides what
        // each direction triggers.
        refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        if (firstLoad && businesses.size() != 0) {
            adapter.addDate(businesses);
        }
        firstLoad = false;
        // The scroll listener goes on the inner ListView returned by getRefreshableView, not on
        // the pull-to-refresh wrapper.
        listView.setOnScrollListener(new HotScrollListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 appends the returned comments to selectedBusiness and copies its win, lost and
        // attribute fields, as in NearbyFragment. It needs the "bundle" extra and is skipped while
        // selectedBusiness is unset.
        if (resultCode == 1000 && selectedBusiness != null) {
            Bundle bundle1 = data.getExtras();
            String commentCount = bundle1.getString("commentCount");
            String is_win = bundle1.getString("win");
            String is_lost = bundle1.getString("lost");
            String is_atten = bundle1.getString("attribute");
            Bundle bundle = data.getBundleExtra("bundle");
            // Raw types: the elements are appended to the comment data without any type check.
            List list = (List) bundle.getSerializable("data");
            List lists = selectedBusiness.getComment().getData();
            for (int i = 0; i < list.size(); i++) {
                lists.add(list.get(i));

            }
            selectedBusiness.getComment().setCount(commentCount);
            selectedBusiness.setWin(is_win);
            selectedBusiness.setLost(is_lost);
            selectedBusiness.setAttribute(is_atten);
            selectedBusiness.getComment().setData(lists);
            adapter.refresh();
        }

        // 2000 copies the recommend counts to targetBusiness. It then matches items by publish_id
        // in a nested scan of list1 × list2 and calls addDate once per match. Every returned item
        // has a publish_id; the placeholder at index 0 of the adapter list has none.
        if (resultCode == 2000) {
            ArrayList<Business> list2 = adapter.getList();
            Bundle bundle = data.getBundleExtra("bundle");
            List<Business> list1 = (List<Business>) bundle.getSerializable("data");
            Business business = (Business) bundle.getSerializable("data2");
            // Unlike the 1000 branch, there is no guard here, so targetBusiness must already be
            // set.
            targetBusiness.setRecommended_count(business.getRecommended_count());
            targetBusiness.setNot_recommended_count(business.getNot_recommended_count());
            targetBusiness.setIs_recommended(business.getIs_recommended());

            for (int i = 0; i < list1.size(); i++) {
                for (int j = 0; j < list2.size(); j++) {
                    if (list1.get(i).getPublish_id().equals(list2.get(j).getPublish_id())) {
                        list2.get(j).setComment(list1.get(i).getComment());
                        list2.get(j).setWin(list1.get(i).getWin());
                        list2.get(j).setLost(list1.get(i).getLost());
                        list2.get(j).setAttribute(list1.get(i).getAttribute());
                        adapter.addDate(list2);
                    }
                }
            }
        }
    }


    /**
     * 请求热门列表
     */
    final void requestHotList() {
        // The location is read fresh on every call. regionKey holds the latitude and districtKey
        // the longitude, so hot receives the longitude first, then the latitude.
        locationKey = MyAPP.getInstance().getCity();
        regionKey = MyAPP.getInstance().getLatitude();
        districtKey = MyAPP.getInstance().getLongitude();
        if (MyAPP.getInstance().loggedIn) {
            // First page: starting shop id 0, no exclusion list, and a page size of 20.
            UserRequest.hot(getUserId(), 0, -1, null, 20, districtKey, regionKey, locationKey, hotResultCallback);
        } else {
            UserRequest.hot("", 0, -1, null, 20, districtKey, regionKey, locationKey, hotResultCallback);
        }

    }

    /**
     * 拼接去重字段
     */
    public String buildShopIdList() {
        // Joins every shop id with commas and then drops the trailing comma. For example, ids 5, 9
        // and 12 give "5,9,12", and an empty list gives "".
        String existShopIds;
        if (businesses.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < businesses.size(); i++) {
                buffer.append(businesses.get(i).getShop_id() + ",");
            }
            existShopIds = buffer.toString();
            existShopIds = existShopIds.substring(0, existShopIds.length() - 1);
        } else {
            existShopIds = "";
        }
        return existShopIds;
    }

    /**
     * 加载更多详情
     */
    final void loadMoreHot() {
        locationKey = MyAPP.getInstance().getCity();
        regionKey = MyAPP.getInstance().getLatitude();
        districtKey = MyAPP.getInstance().getLongitude();
        if (businesses.size() > 0) {
            // The last item's shop id must be a numeric string, or Integer.valueOf throws.
            lastShopId = Integer.valueOf(businesses.get(businesses.size() - 1).getShop_id());
        } else {
            lastShopId = 0;
        }
        if (MyAPP.getInstance().loggedIn) {
            // Next page: 10 items after lastShopId, with the ids already shown passed for
            // exclusion.
            UserRequest.hot(getUserId(), lastShopId, -1, buildShopIdList(), 10, districtKey, regionKey, locationKey, moreResultCallback);
        } else {
            UserRequest.hot("", lastShopId, -1, buildShopIdList(), 10, districtKey, regionKey, locationKey, moreResultCallback);

        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (businesses.size() != 0) {
            saveHotList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotFragment");
        MobclickAgent.onResume(getActivity());
        // Sizes 0 and 1 are both treated as unloaded. A cache holding a single real item also
        // triggers a reload.
        if (businesses.size() == 1 || businesses.size() == 0) {
            showLoading();
            requestHotList();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotFragment"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so a fresh view created after re-creation pushes the cached list into the adapter
        // again.
        firstLoad = true;
        if (businesses.size() != 0) {
            saveHotList();
        }
    }

    private void saveHotList() {
        SharedPreferencesTool.getInstance().saveHotArrayList(businesses, getActivity());
    }

    public String getUserId() {
        UserInfor user = SharedPreferencesTool.getInstance().getUser(MyAPP.getInstance());
        // Returns an empty string when no user is stored, the same value the logged-out request
        // paths pass.
        return user == null ? "" : user.id;
    }


    /**
     * 显示顶部提示
     *
     */
    public void showTopTip(String newPublishCount) {

        tipTextTop.setText(newPublishCount);
        // Despite the names, "out" slides the banner from 40 dp above down to 0, "empty" holds it
        // for 800 ms, and "in" slides it back up. The whole run is 450 + 800 + 450 = 1700 ms.
        ObjectAnimator in = ObjectAnimator.ofFloat(tipTextTop, "y", 0, -DisplayUtil
                .dip2px(getActivity(), 40));
        in.setDuration(450);
        ObjectAnimator out = ObjectAnimator.ofFloat(tipTextTop, "y",
                -DisplayUtil.dip2px(getActivity(), 40), 0);
        out.setDuration(450);
        ObjectAnimator empty = ObjectAnimator.ofFloat(tipTextTop, "y", 0, 0);
        empty.setDuration(800);

        // Cancelling the previous set keeps two sets from animating the same y property at once.
        if (topTipSet != null && topTipSet.isRunning()) {
            topTipSet.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        topTipSet = set;
        // Chains out, then the hold, then in. The AccelerateInterpolator set below applies to all
        // three animators.
        set.play(out).before(empty);
        set.play(in).after(empty);
        set.addListener(new HotTopBarAnimatorListener(this));
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }

    /**
     * 显示底部提示
     *
     */

    public void showBottomTip(String newPublishCount) {

        tipTextBottom.setText(newPublishCount);
        Log.i("devlog", "getY" + refreshList.getY());
        Log.i("devlog", "getHeight" + refreshList.getHeight());
        // Positions are measured from the list's height. For example, with a list 1000 px tall and
        // 40 dp equal to 120 px, the banner rises from 1000 to 880, holds for 800 ms, then drops
        // back to 1000.
        ObjectAnimator in = ObjectAnimator.ofFloat(tipTextBottom, "y", refreshList.getHeight() - DisplayUtil
                .dip2px(getActivity(), 40), refreshList.getHeight());
        in.setDuration(450);
        ObjectAnimator out = ObjectAnimator.ofFloat(tipTextBottom, "y",
                refreshList.getHeight(), refreshList.getHeight() - DisplayUtil.dip2px(getActivity(), 40));
        out.setDuration(450);
        ObjectAnimator empty = ObjectAnimator.ofFloat(tipTextBottom, "y",
                refreshList.getHeight() - DisplayUtil.dip2px(getActivity(), 40),
                refreshList.getHeight() - DisplayUtil.dip2px(getActivity(), 40));
        empty.setDuration(800);

        if (bottomTipSet != null && bottomTipSet.isRunning()) {
            bottomTipSet.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        bottomTipSet = set;
        set.play(out).before(empty);
        set.play(in).after(empty);
        set.addListener(new HotPanelAnimatorListener(this));
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }
}
