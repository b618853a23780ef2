/*
 * Shows a pull-to-refresh list of nearby businesses fetched by the current coordinates and city,
 * with a loading animation, sliding tip banners and a dialog that offers a refresh once the
 * position has moved. A cached list and its coordinates are restored from shared preferences in
 * onCreate and written back in onSaveInstanceState and onDestroy, so a recreated screen can show
 * data before any request. Three request paths share latitudeText, longitudeText and userId:
 * refreshNearby re-reads the app's current location and starts over, reloadNearby reuses the
 * stored values, and loadMore pages on from the last shop id. Server replies come back through
 * callback objects built in field initializers, each holding this fragment.
 */
package com.melbelor.airdetetor.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.NearbyAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.refresh.PullToRefreshBase.Mode;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.view.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NearbyFragment extends BaseFragment
{

    private View rootView;
    ListView listView;
    PullToRefreshListView refreshListView;
    
    private ImageView loadingImage;
    AnimationDrawable loadingAnimation;
    TextView bottomTipView;
    TextView topTipView;
    private com.nineoldandroids.animation.AnimatorSet topTipSet;
    private com.nineoldandroids.animation.AnimatorSet bottomTipSet;
    TextView titleView;

    /**
     * Backing list for the list view: initViews hands this same instance to NearbyAdapter, and
     * saveNearbyState persists it.
     */
    ArrayList<Business> businessList = new ArrayList<Business>();
    
   
    NearbyAdapter adapter;
    /**
     * Numeric form of the position the current list was fetched for; isLocationChanged measures
     * the app's live position against it, and it is saved next to the list.
     */
    double latitude;
    double longitude;
    /**
     * Text forms of the coordinates that are actually sent with each nearby request.
     */
    String latitudeText;
    String longitudeText;

    /**
     * Filled from MyAPP.getInstance().getCity() and passed as the city argument of every
     * UserRequest.nearby call.
     */
    String userId;

    /**
     * Paging cursor for loadMore, taken from the shop_id of the last loaded item, or 0 when the
     * list is empty.
     */
    private int lastShopId;
    boolean isStopped = true;
    boolean visible;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initialLoad = true;
        // Coordinates are restored only when a cached list exists; otherwise the text fields stay
        // null and reloadNearby or refreshNearby fill them from MyAPP.
        ArrayList<Business> arrayList = SharedPreferencesTool.getInstance().loadNearbyArray(getActivity());
        HashMap<String, Double> location = SharedPreferencesTool.getInstance().getLatitudeAndLongitude(getActivity());
        if (arrayList.size() != 0) {
            
            latitude = location.get("latitude");
            longitude = location.get("longitude");
            userId = MyAPP.getInstance().getCity();
            latitudeText = String.valueOf(latitude);
            longitudeText = String.valueOf(longitude);
            businessList.clear();
            businessList.addAll(arrayList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_nearby, container, false);
        initViews();
        return rootView;
    }

    private void initViews()
    {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.prlvNearbyList);
        loadingImage = (ImageView) rootView.findViewById(R.id.ivLoadProgress);
        // The cast requires the image in the layout to be an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        
        bottomTipView = (TextView) rootView.findViewById(R.id.tvBottomTip);
        topTipView = (TextView) rootView.findViewById(R.id.tvTopTip);
        
        titleView = (TextView) rootView.findViewById(R.id.tvLoadInfor);
        // titleViewListener is a field initializer, so it is already non-null when the adapter
        // receives it here.
        adapter = new NearbyAdapter(MyAPP.getInstance(), businessList, titleViewListener);
        refreshListView.setOnRefreshListener(new NearbyRefreshListener(this));
        listView = refreshListView.getRefreshableView();
        listView.setDivider(null);
        // Lets the user keep scrolling while a refresh runs; Mode.BOTH enables both the pull-down
        // and the pull-up gesture on the same NearbyRefreshListener.
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        refreshListView.setMode(Mode.BOTH);
        listView.setAdapter(adapter);
        // initialLoad is true only between onCreate and the first initViews, so the cached items
        // restored in onCreate reach the adapter once, and later view rebuilds skip this.
        if ( initialLoad &&  businessList.size() != 0 )
        {
           
            adapter.addDate(businessList);
        }
        initialLoad = false;
        // Hands location updates from the app object to NearbyLocationListener, which holds this
        // fragment.
        MyAPP.getInstance().setLocationCallback(new NearbyLocationListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("检测到您地理位置已变更，是否更新?").setCancelable(false)
                .setPositiveButton("是", new NearbyConfirmListener(this))
                .setNegativeButton("否", new NearbyCancelListener(this));
        // Because updateDialog is assigned here, checkAndShowLocationDialog builds its own dialog
        // only if it runs before onCreateView.
        updateDialog = builder.create();
        
    }

    /**
     * Swaps the list for the spinning image; hideLoading reverses both the visibility change and
     * the animation.
     */
    public void showLoading()
    {
        refreshListView.setVisibility(ListView.GONE);
        loadingImage.setVisibility(ImageView.VISIBLE);
        loadingAnimation.start();
    }

    public void hideLoading()
    {
        refreshListView.setVisibility(ListView.VISIBLE);
        loadingImage.setVisibility(ImageView.GONE);
        loadingAnimation.stop();
    }
    
    AlertDialog updateDialog;
    /**
     * The threshold is in metres, because calculateDistance returns metres: a latitude change of
     * 0.01 degrees is about 0.01 × π / 180 × 6378137 ≈ 1113 m, which counts as changed. Before any
     * position is stored, both fields are 0.0, so almost any real fix counts as a change.
     */
    public boolean isLocationChanged(){
        double distance = calculateDistance(longitude,  latitude,
                MyAPP.getInstance().getLongitudeValue(),
                MyAPP.getInstance().getLatitudeValue());
        if (distance > 1000){
            return true;
        }else{
            return false;
        }
    }
    
 
    private boolean initialLoad;
    final void reloadNearby()
    {
        // If any of the three values is missing, all three are replaced with MyAPP's text getters,
        // so the request never mixes stored and live values.
        if (latitudeText == null || longitudeText == null || userId == null ){
            userId = MyAPP.getInstance().getCity();
            latitudeText = MyAPP.getInstance().getLatitude();
            longitudeText = MyAPP.getInstance().getLongitude();
        }
        
        if (!MyAPP.getInstance().loggedIn){
            // Logged-out users send an empty user id; a reload asks for 20 items from cursor 0,
            // the same first page that refreshNearby requests.
            UserRequest.nearby("", 0, -1, 20, longitudeText,
                    latitudeText, userId, reloadCallback);
        
        }else{
            // getCurrentUserId returns null when no user is stored in preferences, and that null
            // is passed through as the user id.
            UserRequest.nearby(getCurrentUserId(), 0, -1, 20, longitudeText,
                    latitudeText, userId, reloadCallback);
        }
        
    }

    void refreshNearby()
    {
        // Overwrites the stored position with the live one, so later isLocationChanged checks
        // measure from the point of this refresh.
        userId = MyAPP.getInstance().getCity();
        latitude = MyAPP.getInstance().getLatitudeValue();
        longitude = MyAPP.getInstance().getLongitudeValue();
        latitudeText = String.valueOf(latitude);
        longitudeText = String.valueOf(longitude);
        if (!MyAPP.getInstance().loggedIn){
            UserRequest.nearby("", 0, -1, 20, longitudeText, latitudeText, userId,
                    refreshCallback);
        
        }else{
            UserRequest
            .nearby(getCurrentUserId(), 0, -1, 20, longitudeText, latitudeText, userId, refreshCallback);
        }
        
    }
    
   
    /** 根据经纬度计算两点间的距离 */  
    private static final double EARTH_RADIUS = 6378.137;     //地球半径  
    //角度转换成弧度  
    private static double toRadians(double angdeg)  
    {  
        return (angdeg * Math.PI) / 180.0;  
    }  
  
    /**
     * Haversine distance on a sphere of radius EARTH_RADIUS km, converted to metres by the final ×
     * 1000. Longitude comes first in each pair, and identical points give 0.
     */
    public static double calculateDistance(double lon1, double lat1, double lon2, double lat2) {  
        lat1 = toRadians(lat1);  
        lat2 = toRadians(lat2);  
        double dlat = lat1 - lat2;  
        double dlon = toRadians(lon1) - toRadians(lon2);  
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dlat / 2), 2) +  
                Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dlon / 2), 2))) * EARTH_RADIUS * 1000;  
        return distance;  
    } 
    
    final void loadMore()
    {

        if (latitudeText == null || longitudeText == null || userId == null ){
            userId = MyAPP.getInstance().getCity();
            latitudeText = MyAPP.getInstance().getLatitude();
            longitudeText = MyAPP.getInstance().getLongitude();
        }
        
        // Integer.valueOf throws NumberFormatException if the last item's shop_id is not a decimal
        // integer.
        if (businessList.size() > 0)
        {
            String t = businessList.get(businessList.size()-1).getShop_id();
            lastShopId = Integer.valueOf(t);
        }
        else
        {
            lastShopId = 0;
        }
        if (  !MyAPP.getInstance().loggedIn){
            // Pages are 10 items after lastShopId, smaller than the 20 used for the first page.
            UserRequest.nearby("", lastShopId, -1, 10, longitudeText, latitudeText, userId,
                    loadMoreCallback);
        }else{
            UserRequest
            .nearby(getCurrentUserId(), lastShopId, -1, 10, longitudeText, latitudeText, userId, loadMoreCallback);
        
        }
            
        
        
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Attached here rather than in onCreateView; it relies on initViews having already set
        // listView.
        listView.setOnScrollListener(new NearbyScrollListener(this));
    }

    /**
     * All four callbacks are created when the fragment is constructed and keep a reference to it
     * for its lifetime.
     */
    OnMyResult reloadCallback = new NearbyLoadCallback(this);

    OnMyResult refreshCallback = new NearbyRefreshCallback(this);

    OnMyResult loadMoreCallback = new LoadMoreResultCallback(this);

    OnMyResult extraResultCallback = new NearbyResultListener(this);

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("NearbyFragment"); // 统计页面
        MobclickAgent.onResume(getActivity());

        // Only an empty list triggers a fetch on resume, so a list restored from cache or still
        // held in memory is shown without a network request.
        if ( businessList.size() == 0 )
        {
            showLoading();
            refreshNearby();
        }

    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("NearbyFragment");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // isStopped starts true and is set back to true on every stop.
        isStopped = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        


        // An empty list is never saved, so a failed or empty load cannot overwrite the last good
        // cache.
        if ( businessList.size() != 0 ){
            saveNearbyState();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Re-arms initialLoad so that, if this instance builds its views again, the cached list is
        // pushed to the adapter once more.
        initialLoad = true;
        if ( businessList.size() != 0 ){
            saveNearbyState();
        }
    }

    private void saveNearbyState()
    {
        SharedPreferencesTool.getInstance().saveNearbyArrayList(businessList, getActivity());
        // The coordinates are stored with the list so that onCreate restores a matching pair.
        SharedPreferencesTool.getInstance().setLatitudeAndLongitude(latitude, longitude, getActivity());
        
    }

    private Business selectedBusiness;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1000 && selectedBusiness != null)
        {
            Bundle bundle = data.getExtras();
            
            String commentCount = bundle.getString("commentCount");
            String win = bundle.getString("win");
            String lost = bundle.getString("lost");
            String attribute = bundle.getString("attribute");
            
            Bundle bundle2 = data.getBundleExtra("bundle");
            List dataList = (List) bundle2.getSerializable("data");
            List list = selectedBusiness.getComment().getData();
            for (int i = 0; i < dataList.size(); i++)
            {
                list.add(dataList.get(i));
            }
            selectedBusiness.getComment().setCount(commentCount);
            selectedBusiness.setWin(win);
            selectedBusiness.setLost(lost);
            selectedBusiness.setAttribute(attribute);
            selectedBusiness.getComment().setData(list);

            adapter.refresh();
        }
        // Matches the returned businesses to the adapter's items by publish id and copies comment,
        // win, lost and attribute onto each match; addDate is called again for every match found.
        if (resultCode == 2000) {
        	List<Business> buList = adapter.getList();
            Bundle bundle2 = data.getBundleExtra("bundle");
            List<Business> dataList = (List<Business>) bundle2.getSerializable("data");
            for (int i = 0; i< dataList.size(); i ++) {
            	for (int j = 0; j < buList.size(); j ++) {
            		if (buList.get(j).getPublish_id().equals(dataList.get(i).getPublish_id())) {
            			buList.get(j).setComment(dataList.get(i).getComment());
            			buList.get(j).setWin(dataList.get(i).getWin());
            			buList.get(j).setLost(dataList.get(i).getLost()); 
            			buList.get(j).setAttribute(dataList.get(i).getAttribute());
            			adapter.addDate(buList);
            		}
            	}
           }
        }
    }

    public String getCurrentUserId()
    {
        // Reads the stored user each time instead of caching it, so a login or logout elsewhere
        // takes effect on the next request.
        UserInfor user = SharedPreferencesTool.getInstance().getUser(MyAPP.getInstance());
        if (user == null)
        {
            return null;
        }
        else
        {
            return user.id;
        }
    }

    private NearbyAdapter.OnTitleViewListening titleViewListener = new NearbyTitleClickListener(this);

    /**
     * The first animator slides the tip from 40 dp above into place, the hold keeps it still for
     * 800 ms, and the last slides it back up: 450 + 800 + 450 = 1700 ms in total. A running set is
     * cancelled first, so a new tip restarts the sequence instead of overlapping it.
     */
    public void showTopTip(String tip)
    {
        topTipView.setText(tip);
        com.nineoldandroids.animation.ObjectAnimator showAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topTipView, "y", new float[] { 0,
                -DisplayUtil.dip2px(getActivity(), 40) });
        showAnimator.setDuration(450L);
        com.nineoldandroids.animation.ObjectAnimator dismissAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topTipView, "y", new float[] {
                -DisplayUtil.dip2px(getActivity(), 40), 0 });
        dismissAnimator.setDuration(450L);
        com.nineoldandroids.animation.ObjectAnimator sleepAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(topTipView, "y", new float[] { 0, 0 });
        sleepAnimator.setDuration(800L);
        if (topTipSet != null && topTipSet.isRunning())
        {
            topTipSet.cancel();
        }
        com.nineoldandroids.animation.AnimatorSet newpwAnimSet = new com.nineoldandroids.animation.AnimatorSet();
        topTipSet = newpwAnimSet;
        newpwAnimSet.play(dismissAnimator).before(sleepAnimator);
        newpwAnimSet.play(showAnimator).after(sleepAnimator);

        newpwAnimSet.addListener(new NearbyShowAnimationListener(this));

        // Setting the interpolator on the set applies it to all three child animators.
        newpwAnimSet.setInterpolator(new AccelerateInterpolator());
        newpwAnimSet.start();
    }

    /**
     * Mirrors showTopTip at the bottom: the tip rises from the list's bottom edge to 40 dp above
     * it, holds for 800 ms, then drops back down; positions are read from
     * refreshListView.getHeight() at call time, so the list must already be laid out.
     */
    public void showBottomTip(String tip)
    {
        bottomTipView.setText(tip);
        com.nineoldandroids.animation.ObjectAnimator showAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomTipView, "y", new float[] {
                refreshListView.getHeight() - DisplayUtil.dip2px(getActivity(), 40), refreshListView.getHeight() });
        showAnimator.setDuration(450L);
        com.nineoldandroids.animation.ObjectAnimator dismissAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomTipView, "y", new float[] {
                refreshListView.getHeight(), refreshListView.getHeight() - DisplayUtil.dip2px(getActivity(), 40) });
        dismissAnimator.setDuration(450L);
        com.nineoldandroids.animation.ObjectAnimator sleepAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bottomTipView, "y", new float[] {
                refreshListView.getHeight() - DisplayUtil.dip2px(getActivity(), 40),
                refreshListView.getHeight() - DisplayUtil.dip2px(getActivity(), 40) });
        sleepAnimator.setDuration(800L);
        if (bottomTipSet != null && bottomTipSet.isRunning())
        {
            bottomTipSet.cancel();
        }
        com.nineoldandroids.animation.AnimatorSet newpwAnimSet = new com.nineoldandroids.animation.AnimatorSet();
        bottomTipSet = newpwAnimSet;
        newpwAnimSet.play(dismissAnimator).before(sleepAnimator);
        newpwAnimSet.play(showAnimator).after(sleepAnimator);

        newpwAnimSet.addListener(new NearbyHideAnimationListener(this));

        newpwAnimSet.setInterpolator(new AccelerateInterpolator());
        newpwAnimSet.start();
    }

    /**
     * Shows the dialog only after a move of more than 1000 m. The getActivity() null guard covers
     * only the path that builds a new dialog.
     */
    public void checkAndShowLocationDialog()
    {
        
        if ( isLocationChanged()){
            
            if ( updateDialog == null ){
                if (getActivity() == null){
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("检测到您地理位置已变更，是否更新?").setCancelable(false)
                        .setPositiveButton("是", new NearbyRefreshListener2(this))
                        .setNegativeButton("否", new NearbyCancelListener2(this));
                updateDialog = builder.create();
            }
            updateDialog.show();
        }
        
    
    }

    public void setVisible(boolean isVisible)
    {
        visible = isVisible;
    }

}
