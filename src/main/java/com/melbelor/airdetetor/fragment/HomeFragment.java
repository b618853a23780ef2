/*
 * Runs the home screen: a three-page ViewPager with a cursor indicator and three tab labels, plus
 * a toolbar for temperature, weather and air text, a refresh icon and a second icon. onCreateView
 * inflates the layout, then initViews binds the views, attaches listeners and registers a local
 * broadcast receiver. onViewCreated runs later and builds the pages on those bound views, then
 * posts two delayed runnables. onDestroyView unregisters the receiver. Other classes drive page
 * switching, the hint banner and the refresh spin through the public methods.
 */
package com.melbelor.airdetetor.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.activity.RedPacketsActivity;
import com.melbelor.airdetetor.adapter.HomeViewPagerAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Carouse;
import com.melbelor.airdetetor.info.CityClass;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.view.BaseFragment;
import com.melbelor.airdetetor.view.CursorIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in onViewCreated as the scroll listener of all three child pages, so ScrollLisenter
 * is called from whichever page scrolls.
 */
public class HomeFragment extends Fragment implements BaseFragment.OnScrollLisenter{

    private View rootView;
    private CursorIndicator pageIndicator;// 页卡头
    private TextView tabTextOne, tabTextTwo, tabTextThree;//页卡内容
    ViewPager viewPager;// 用来放置界面切换
    private LinearLayout pageContainer;
    private List<Fragment> fragments;// Tab页面列表
    HotFragment hotFragment;
    NearbyFragment nearbyFragment;

    SQLiteDatabase database;
    ArrayList<CityClass>cityList;
    String city,province;

    ImageView refreshIcon;
    private ImageView redBagIcon;
    RelativeLayout tipLayout;
    TextView weatherTextView, airTextView;
    SimpleDraweeView weatherIcon;
    private TextView temperatureView;

    List<Carouse>carousels;
    DiscoverFragment discoverFragment;

    //城市查询公共部分
    private String cityQueryPrefix = "select * from t_region where city=?";
    /**
     * Appended to the prefix in loadCities, giving one parameterized query whose rows come back in
     * id order.
     */
    private String cityQuerySuffix =" order by id";
    /**
     * Registered in initViews and unregistered in onDestroyView, so each view creation pairs one
     * register with one unregister.
     */
    private BroadcastReceiver redBagReceiver = new RedbagRefreshReceiver(this);

    /**
     * One listener instance is shared by all three tab labels.
     */
    View.OnClickListener tabClickListener = new HomeTabClickListener(this);
    /**
     * Not set on the pager itself: onViewCreated gives it to the indicator after the indicator is
     * bound to the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new HomePageChangeListener(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home,container,false);

        // Static reference, overwritten with the newest instance on every view creation.
        sInstance = this;
        initViews();
        return rootView;
    }

    /**
     * Maps every t_region row whose city equals the city field into a CityClass, presizing the
     * list to the row count. Returns null if rawQuery gives no cursor, and an empty list when no
     * row matches. The integer id becomes a string, so id 12 is stored as "12".
     */
    final ArrayList<CityClass> loadCities(){
        ArrayList<CityClass> cities = null;
        Cursor cursor = database.rawQuery(cityQueryPrefix+cityQuerySuffix, new String[]{String.valueOf(city)});
        if(cursor !=null) {
            int citySize = cursor.getCount();
            cities = new ArrayList<>(citySize);
            if(cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    String region_id = cursor.getString(cursor.getColumnIndex("region_id"));
                    String district = cursor.getString(cursor.getColumnIndex("district"));
                    // These locals shadow the city and province fields, so the fields are not
                    // changed by the loop.
                    String city = cursor.getString(cursor.getColumnIndex("city"));

                    String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
                    String province = cursor.getString(cursor.getColumnIndex("province"));

                    CityClass cc = new CityClass();
                    System.out.println(city);
                    cc.setId(id+"");
                    cc.setRegion_id(region_id);
                    cc.setDistrict(district);
                    cc.setCity(city);
                    cc.setPinyin(pinyin);
                    cc.setProvince(province);
                    cities.add(cc);
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        return cities;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The add order fixes page indexes: 0 is discover, 1 hot, 2 nearby. selectHomeTab,
        // refreshDiscoverIfVisible and returnToFirstPage rely on discover being page 0.
        fragments = new ArrayList<Fragment>();

        hotFragment= new HotFragment();
        discoverFragment = new DiscoverFragment();
        nearbyFragment= new NearbyFragment();

        fragments.add(discoverFragment);
        fragments.add(hotFragment);
        fragments.add(nearbyFragment);

        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(
                getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        pageContainer.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setIndicatorSet(false);

        pageIndicator.setViewPager(viewPager);

        pageIndicator.setOnPageChangeListener(pageChangeListener);

        hotFragment.setOnScrollLisenter(this);
        discoverFragment.setOnScrollLisenter(this);
        nearbyFragment.setOnScrollLisenter(this);

        // Both runnables are posted on a Handler created on this thread's looper, the loader after
        // 1000 ms and the second one after 2500 ms. Each receives this fragment.
        new Handler().postDelayed(new HomeDrawerLoader(this), 1000);
        new Handler().postDelayed(new HomeButtonClickRunnable(this), 2500);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment");
        MobclickAgent.onResume(getActivity());
    }


    /**
     * Builds "<temperature>°/<id>" for the toolbar. A weather id of "-1" and a null temperature
     * both become "--", and any fractional part is cut. For example, ("23.7", "-1") shows
     * "23°/--".
     */
    public void updateTemperature(String temper , String WeatherId) {
        if("-1".equals(WeatherId)) {
            WeatherId = "--";
        }
        if(temper == null){
             temper  ="--";
        }
        String savedTemperature = temper.contains(".")?temper.substring(0,temper.indexOf(".")):temper;
        // The typeface is loaded from assets again on every call.
        Typeface typeFace = Typeface.createFromAsset(MyAPP.getInstance().getAssets(),"fonts/tt.otf");
        temperatureView.setTypeface(typeFace);
        temperatureView.setTextScaleX(1.0f);
        String temperatureStr = savedTemperature + "\u00B0/" + WeatherId;
        temperatureView.setText(temperatureStr);
    }

    /**
     * Inserts the icon code unencoded between a fixed icon path and a ".png" suffix.
     */
    public String buildIconUrl(String weatherIconBackground){
        return "http://files.heweather.com/cond_icon/"+weatherIconBackground+".png";
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so the receiver no longer fires once the view is torn down.
        MyAPP.getInstance().localBroadcastManager.unregisterReceiver(redBagReceiver);
        super.onDestroyView();
    }


    /**
     * 初始化
     */
    private void initViews() {
        pageContainer =(LinearLayout)rootView.findViewById(R.id.layout_home_page_container);
        viewPager = (ViewPager) rootView.findViewById(R.id.vPager);
        pageIndicator = (CursorIndicator) rootView
                .findViewById(R.id.fragment_find_page_cursor);
        tabTextOne = (TextView) rootView.findViewById(R.id.fragment4_tv);
        tabTextTwo = (TextView) rootView.findViewById(R.id.fragment1_tv);
        tabTextThree = (TextView) rootView.findViewById(R.id.fragment5_tv);
        refreshIcon = (ImageView)rootView.findViewById(R.id.home_toolbar_loc);
        redBagIcon = (ImageView)rootView.findViewById(R.id.home_toolbar_search);
        tipLayout = (RelativeLayout)rootView.findViewById(R.id.home_tip_layout);
        temperatureView = (TextView)rootView.findViewById(R.id.home_toolbar_text);
        weatherTextView = (TextView)rootView.findViewById(R.id.home_toolbar_weather);
        airTextView = (TextView)rootView.findViewById(R.id.home_toolbar_air);
        weatherIcon = (SimpleDraweeView)rootView.findViewById(R.id.home_toolbar_icon);



        tabTextOne.setOnClickListener(tabClickListener);
        tabTextTwo.setOnClickListener(tabClickListener);
        tabTextThree.setOnClickListener(tabClickListener);

        // Only the "redbag_refresh" action is accepted, and only in-process broadcasts sent
        // through the app's LocalBroadcastManager reach it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("redbag_refresh");
        MyAPP.getInstance().localBroadcastManager.registerReceiver(redBagReceiver, intentFilter);

        // The refresh icon opens the city and weather handler. The icon held in redBagIcon gets
        // the search handler.
        refreshIcon.setOnClickListener(new HomeCityWeatherClickListener(this));
        redBagIcon.setOnClickListener(new HomeSearchClickListener(this));
    }


    private static HomeFragment sInstance;

    /**
     * Does nothing before onCreateView has set viewPager. discoverFragment is only assigned in
     * onViewCreated, so this relies on that having run.
     */
    public void selectHomeTab(){
        if(viewPager != null) {
            viewPager.setCurrentItem(0);
            discoverFragment.refreshComplete();
        }
    }

    /**
     * Page 0 is selected only when the pager exists. The activity is started either way, with the
     * shop name as "title" and a float "money" extra.
     */
    public void openRedPackets(String shopName,float money){
        if(viewPager !=null){
            viewPager.setCurrentItem(0);
        }

        Intent intent = new Intent(getActivity(), RedPacketsActivity.class);
        intent.putExtra("title",shopName);
        intent.putExtra("money",money);
        startActivity(intent);
    }

    /**
     * Has no null check, so it may only be called after the views and pages are built.
     */
    public void refreshDiscoverIfVisible(){
        if(viewPager.getCurrentItem() == 0){
            discoverFragment.refreshComplete();
        }
    }

    /**
     * Calls setCurrentItem only when another page is showing.
     */
    public void returnToFirstPage(){
        if(viewPager !=null){
            if(viewPager.getCurrentItem()!=0){
                viewPager.setCurrentItem(0);
            }

        }
    }


    @Override
    public void ScrollLisenter() {
        if(tipLayout.getVisibility()==View.VISIBLE){

        }
    }
    /**
     * 提示栏动画
     */
    public void playHintAnimation() {
        // Three translations share one AnimationSet and its interpolator. The banner drops in from
        // 50 dp above over 450 ms, holds for 3000 ms, then rises back over 450 ms, for a total of
        // 3900 ms.
        TranslateAnimation set1 = new TranslateAnimation(0, 0, -DisplayUtil
                .dip2px(getActivity(), 50), 0);
        TranslateAnimation set2 = new TranslateAnimation(0, 0, 0, 0);
        TranslateAnimation set3 = new TranslateAnimation(0, 0, 0, -DisplayUtil
                .dip2px(getActivity(), 50));

        set1.setDuration(450);
        set2.setDuration(3000);
        set3.setDuration(450);
        set2.setStartOffset(450);
        // The slide-out starts only when the hold ends: 450 + 3000 = 3450 ms.
        set3.setStartOffset(450 + 3000);
        AnimationSet as = new AnimationSet(true);
        as.addAnimation(set1);
        as.addAnimation(set2);
        as.addAnimation(set3);
        tipLayout.startAnimation(as);
        as.setAnimationListener(new HomeSlideAnimationListener(this));
    }
    /**
     * Spins the refresh icon about its own centre at a steady rate, one turn every 5000 ms. With a
     * repeat count of 500 it plays 501 turns, about 2505 s, unless it is cleared.
     */
    public void startRotateAnimation(){
        Animation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatCount(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        refreshIcon.startAnimation(rotateAnimation);
    }


}
