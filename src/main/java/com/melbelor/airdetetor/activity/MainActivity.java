/*
 * Hosts a four-tab bottom bar (home, shop, topic, user) that swaps fragments inside content_frame.
 * Each switch hides all fragments, then adds or shows one, and a fragment is created only the
 * first time its tab is chosen. currentTabId and currentFragment record the visible tab.
 * currentTabId is saved under mCurrentFragmentId and read back in onCreate, while onAttachFragment
 * picks up fragments the framework re-attaches after a restore. getInstance exposes the activity
 * set in onCreate. updateHome and refreshHome move to the home tab before calling into
 * HomeFragment. onCreate also runs Umeng update, push and online config, stores the push device
 * token, installs an app callback and shows a once-a-day guide dialog. onNewIntent hands intents
 * to Weibo.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.fragment.HomeFragment;
import com.melbelor.airdetetor.fragment.NewUserInforFragment;
import com.melbelor.airdetetor.fragment.ShopFragment;
import com.melbelor.airdetetor.fragment.TopicFragment;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.UserGuideDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends FragmentActivity {
    /**
     * Assigns the final initialMode field, which Java requires every constructor to do.
     */
    public MainActivity()
    {
        initialMode = 1;
    }

    /**
     * Set in onCreate to the activity being created, so it points at the newest MainActivity.
     */
    private static MainActivity instance = null;

    public static MainActivity getInstance()
    {
        if (instance != null)
        {
            return instance;
        } else
        {
            return new MainActivity();
        }
    }

    private LinearLayout homeTab, userTab, shopTab, topicTab;
    private TextView headerTitle;
    private ImageView badgeIcon, homeIcon, userIcon, shopIcon, topicIcon;
    private TextView homeLabel, userLabel, shopLabel, topicLabel;
    private HomeFragment homeFragment;
    private TopicFragment topicFragment;
    private ShopFragment shopFragment;
    private NewUserInforFragment userInfoFragment;
    private Fragment currentFragment;
    /**
     * Holds the layout id of the selected tab (R.id.home_tab and so on), not a list index; 0 means
     * no tab chosen yet.
     */
    private int currentTabId;
    private final int initialMode;
    private List<ImageView> tabIcons;
    private List<TextView> tabLabels;
    /**
     * Highlight drawables in the same index order as tabIcons: 0 home, 1 shop, 2 topic, 3 user.
     */
    private int[] tabIconResIds = {
            R.drawable.ic_home_hl,
            R.drawable.mall_hl,
            R.drawable.ic_forum_hl,
            R.drawable.ic_user_hl
    };

    /**
     * After a restore, super.onCreate re-attaches the saved tab fragments before initViews runs.
     * Capturing them here lets switchFragment show them instead of adding second copies. Only the
     * first fragment of each type is kept.
     */
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);
        if (homeFragment == null && (fragment instanceof HomeFragment))
        {
            homeFragment = (HomeFragment) fragment;
        } else if (shopFragment == null && (fragment instanceof ShopFragment))
        {
            shopFragment = (ShopFragment) fragment;
        } else if (topicFragment == null && (fragment instanceof TopicFragment))
        {
            topicFragment = (TopicFragment) fragment;
        } else if (userInfoFragment == null && (fragment instanceof NewUserInforFragment))
        {
            userInfoFragment = (NewUserInforFragment) fragment;
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        // The key matches the one written in onSaveInstanceState; with no bundle the id stays 0.
        if (savedInstanceState != null)
        {
            currentTabId = savedInstanceState.getInt("mCurrentFragmentId");
        }
        super.onCreate(savedInstanceState);
        instance = this;
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        initViews();

        UmengUpdateAgent.update(MyAPP.getInstance().getApplicationContext());
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();
        String device_token = UmengRegistrar.getRegistrationId(MyAPP.getInstance().getApplicationContext());
        Log.i("dev1", "device_token" + device_token);
        // The token goes into userInfo only when it is non-empty and the user is logged in.
        if (device_token != null && !device_token.isEmpty() && MyAPP.getInstance().loggedIn)
        {
            MyAPP.getInstance().displayName = device_token;
            MyAPP.getInstance().userInfo.device_token = device_token;
        }
        MyAPP.getInstance().displayName = device_token;

        MobclickAgent.updateOnlineConfig(this);
        MyAPP.getInstance().setAppCallback(new MainAppCallback(this));
        // Runs after initViews, so the guide dialog opens over the tab that is already shown.
        showUserGuide();

    }

    /**
     * If another tab is visible, it highlights index 0 and calls selectTab(home_tab), which
     * switches fragments and calls returnToFirstPage. Either way currentFragment is then the home
     * fragment, so the cast holds. Example: from the shop tab, currentTabId is shop_tab, so
     * selectTab sees a new id and switches, then openRedPackets receives id and score.
     */
    public void updateHome(String id, float score)
    {
        if (currentFragment != homeFragment)
        {
            highlightTab(0);
            selectTab(R.id.home_tab);
        }
        HomeFragment homeFragment = (HomeFragment) currentFragment;
        homeFragment.openRedPackets(id, score);
    }

    /**
     * Routes the same way as updateHome, ending in selectHomeTab instead of openRedPackets.
     */
    public void refreshHome()
    {
        if (currentFragment != homeFragment)
        {
            highlightTab(0);
            selectTab(R.id.home_tab);
        }
        HomeFragment homeFragment = (HomeFragment) currentFragment;
        homeFragment.selectHomeTab();
    }

    private void initViews()
    {
        headerTitle = (TextView) findViewById(R.id.header_title);
        homeTab = (LinearLayout) findViewById(R.id.home_tab);
        userTab = (LinearLayout) findViewById(R.id.user_tab);
        shopTab = (LinearLayout) findViewById(R.id.shop_tab);
        topicTab = (LinearLayout) findViewById(R.id.topic_tab);
        badgeIcon = (ImageView) findViewById(R.id.badge_icon);

        homeIcon = (ImageView) findViewById(R.id.home_icon);
        userIcon = (ImageView) findViewById(R.id.user_icon);
        shopIcon = (ImageView) findViewById(R.id.shop_icon);
        topicIcon = (ImageView) findViewById(R.id.topic_icon);

        homeLabel = (TextView) findViewById(R.id.home_title);
        userLabel = (TextView) findViewById(R.id.user_title);
        shopLabel = (TextView) findViewById(R.id.shop_title);
        topicLabel = (TextView) findViewById(R.id.topic_title);

        // Icons and labels follow the order of tabIconResIds, so one index picks the matching
        // icon, label and highlight drawable.
        tabIcons = new ArrayList<ImageView>();
        tabIcons.add(homeIcon);
        tabIcons.add(shopIcon);
        tabIcons.add(topicIcon);
        tabIcons.add(userIcon);

        tabLabels = new ArrayList<TextView>();
        tabLabels.add(homeLabel);
        tabLabels.add(shopLabel);
        tabLabels.add(topicLabel);
        tabLabels.add(userLabel);

        homeTab.setOnClickListener(new MainTabClickListener(this));
        userTab.setOnClickListener(new MainTabClickListener(this));
        shopTab.setOnClickListener(new MainTabClickListener(this));
        topicTab.setOnClickListener(new MainTabClickListener(this));
        // The badge icon uses the same tab click listener as the four tabs.
        badgeIcon.setOnClickListener(new MainTabClickListener(this));
        // With no saved id the home tab is used; a restored id brings back the earlier tab.
        currentTabId = currentTabId == 0 ? R.id.home_tab : currentTabId;
        // Maps the layout id to a list index. For example, topic_tab gives 2, so topicIcon gets
        // ic_forum_hl; any other id falls back to 0.
        highlightTab(currentTabId == R.id.shop_tab ? 1 : currentTabId == R.id.topic_tab ? 2 : currentTabId == R.id.user_tab ? 3 : 0);
        switchFragment(currentTabId);
    }

    private void showUserGuide()
    {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");//设置日期格式
        String currentDate = df.format(new Date(System.currentTimeMillis()));
        String lastDate = SharedPreferencesTool.getInstance().getGuideDate(this);

        // The guide shows at most once per calendar day: today's formatted date is compared with
        // the saved one, and a null saved value also counts as different. The new date is saved
        // before the dialog opens.
        if (!currentDate.equals(lastDate))
        {
            SharedPreferencesTool.getInstance().saveGuideDate(currentDate, this);
            UserGuideDialog dialog = new UserGuideDialog(this, R.style.FullHeightDialog);
            Window dialogWindow = dialog.getWindow();
            // A fresh LayoutParams replaces the window's attributes, with x at 0 and y offset from
            // the centre. If dip2px(116) returned 348 on a 1920-pixel-high screen, y would be 960
            // - 348 = 612.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.x = 0;
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            lp.y = dm.heightPixels / 2 - DisplayUtil.dip2px(this, 116);
            dialogWindow.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.setGuideTextView("可以连接检测器并检测空气");
        }
    }

    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // Only request code 1 with RESULT_OK does anything; it opens PublicActivityCopy.
                case 1:
                    Intent postTopicIntent = new Intent();
                    postTopicIntent.setClass(this, PublicActivityCopy.class);
                    startActivity(postTopicIntent);
                    break;
            }
        }
    }

    /**
     * Tapping the current tab again matters only for home, where it calls
     * refreshDiscoverIfVisible. Picking a new tab switches fragments, and only home also calls
     * returnToFirstPage. The casts are reached only when id is home_tab, and then currentFragment
     * is the home fragment.
     */
    final void selectTab(int id)
    {
        if (id == currentTabId)
        {
            if (currentFragment == null || id != R.id.home_tab) return;
            HomeFragment homeFragment = (HomeFragment) currentFragment;
            homeFragment.refreshDiscoverIfVisible();
        } else
        {
            switchFragment(id);
            if (currentFragment == null || id != R.id.home_tab)
                return;
            HomeFragment homeFragment = (HomeFragment) currentFragment;
            homeFragment.returnToFirstPage();
        }
    }

    /**
     * index must be 0 to 3. Every icon and label colour is reset first, then only the chosen icon
     * gets its highlight drawable, so every label stays gray_a9.
     */
    public void highlightTab(int index)
    {
        resetTabIcons();
        tabIcons.get(index).setImageResource(tabIconResIds[index]);
    }

    private void resetTabIcons()
    {
        homeIcon.setImageResource(R.drawable.ic_home_nor);
        userIcon.setImageResource(R.drawable.ic_user_nor);
        shopIcon.setImageResource(R.drawable.mall_nor);
        topicIcon.setImageResource(R.drawable.ic_forum_nor);
        homeLabel.setTextColor(getResources().getColor(R.color.gray_a9));
        userLabel.setTextColor(getResources().getColor(R.color.gray_a9));
        shopLabel.setTextColor(getResources().getColor(R.color.gray_a9));
        topicLabel.setTextColor(getResources().getColor(R.color.gray_a9));
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        // Same key that onCreate reads back.
        outState.putInt("mCurrentFragmentId", currentTabId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Each call hides every created fragment, then adds the chosen one on first use or shows it
     * again. At most one is visible, and none is destroyed. An id that matches no case leaves all
     * of them hidden, with currentTabId and currentFragment unchanged.
     */
    private void switchFragment(int fragmentId)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (fragmentId)
        {
            default:
                break;
            case R.id.home_tab:
                if (homeFragment == null)
                {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.content_frame, homeFragment);
                } else
                {
                    transaction.show(homeFragment);
                }
                currentTabId = R.id.home_tab;
                currentFragment = homeFragment;
                break;
            case R.id.shop_tab:
                if (shopFragment == null)
                {
                    shopFragment = new ShopFragment();
                    transaction.add(R.id.content_frame, shopFragment);
                } else
                {
                    transaction.show(shopFragment);
                }
                currentTabId = R.id.shop_tab;
                currentFragment = shopFragment;
                break;
            case R.id.topic_tab:
                if (topicFragment == null)
                {
                    topicFragment = new TopicFragment();
                    transaction.add(R.id.content_frame, topicFragment);
                } else
                {
                    transaction.show(topicFragment);
                }
                currentTabId = R.id.topic_tab;
                currentFragment = topicFragment;
                break;
            case R.id.user_tab:
                if (userInfoFragment == null)
                {
                    userInfoFragment = new NewUserInforFragment();
                    transaction.add(R.id.content_frame, userInfoFragment);
                } else
                {
                    transaction.show(userInfoFragment);
                }
                currentTabId = R.id.user_tab;
                currentFragment = userInfoFragment;
                break;
        }
        // commitAllowingStateLoss does not throw when called after state has been saved, but such
        // a change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction)
    {
        // A null fragment has never been added, so there is nothing to hide.
        if (homeFragment != null)
        {
            transaction.hide(homeFragment);
        }
        if (shopFragment != null)
        {
            transaction.hide(shopFragment);
        }
        if (topicFragment != null)
        {
            transaction.hide(topicFragment);
        }
        if (userInfoFragment != null)
            transaction.hide(userInfoFragment);
    }

    // Weibo answers a share by starting the activity that sent it again.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo is initialized with this activity before the intent is handed to it.
        Weibo.getInstance().weiboInitialize(this);
        Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
    }
}
