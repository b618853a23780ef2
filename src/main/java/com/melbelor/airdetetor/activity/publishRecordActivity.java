/*
 * Screen listing the current user's published records. onCreate inflates the layout and sets up
 * the views. If a user is stored, it requests the first 20 records with the current coordinates
 * and shows the loading animation, and the reply goes to firstPageCallback. loadNextPage requests
 * the next 20 records from the last loaded publish id and sends the reply to nextPageCallback.
 * Adapter events, the back button and sharing are handled by helper objects that each receive this
 * activity.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.RecordListAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.info.UserInfor;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.DisplayUtil;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.utils.WeiChat;
import com.melbelor.airdetetor.utils.Weibo;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能：发布记录activity
 */
public class publishRecordActivity extends Activity {
    private ImageView backButton;

    private ListView listView;
    RecordListAdapter adapter;
    TextView tipView;
    PullToRefreshListView refreshListView;
    LinearLayout tipLayout;
    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;
    /**
     * Records backing the list; loadNextPage reads the last entry to build the paging cursor.
     */
    ArrayList<Business> businessList = new ArrayList<Business>();
    private TextView titleView;
    /**
     * Publish id of the last loaded record, sent as the paging cursor; it is 0 when the list is
     * empty.
     */
    private int lastPublishId;
    /*-----------微信微博分享代表---------*/
    String pendingTitle;
    String shareText;
    SelectPicPopupWindow sharePopup;
    PublishTagsView tagsView;
    Weibo weibo;
    WeiChat weChat;
    View.OnClickListener titleClickListener = new ShareClickListener3( this );

    /**
     * Takes the reply to the first-page request made in onCreate.
     */
    OnMyResult firstPageCallback = new PublishResultCallback2( this );
    // 分享统计的回复不带数据
    OnMyResult shareCallback = new OnMyResult() {
        @Override
        public void onResult(boolean isSuccess, String s, Map<String, Object> data) {
        }
    };

    /**
     * Takes the replies to the page requests made in loadNextPage.
     */
    OnMyResult nextPageCallback = new LoadMoreResultCallback( this );

    View.OnClickListener backClickListener = new BackClickListener( this );
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_publish_record );
        // Reports this start to the Umeng push agent, using the application context.
        PushAgent.getInstance(MyAPP.getInstance().getApplicationContext()).onAppStart();

        // findViews must run before initViews, which uses the views it looks up.
        findViews();
        initViews();
        // With no stored user, no request is sent and the loading animation never starts.
        if (getCurrentUserId() == null) {
            ToastUtil.show(this, "请重新登录");
        }
        else {
            //开始显示加载中并请求数据
            String latitude = MyAPP.getInstance().getLatitude();
            String longitude = MyAPP.getInstance().getLongitude();
            // Offset 0 and size 20 ask for the first page; longitude comes before latitude in the
            // argument order.
            UserRequest.getUserPublishRecords( getCurrentUserId(), 0, 20, longitude, latitude, firstPageCallback );
            showLoading();
        }
    }

    private void findViews() {
        backButton = (ImageView) findViewById( R.id.iv_back_publish_record );
        loadingView = (ImageView) findViewById( R.id.iv_loading );
        // The cast needs the loading image's drawable to be an AnimationDrawable; anything else
        // throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
        titleView = (TextView) findViewById( R.id.tv_title_publish_record );
        refreshListView = (PullToRefreshListView) findViewById( R.id.flv_records );
        tipView = (TextView) findViewById( R.id.tv_error_publish_record );
        tipLayout = (LinearLayout) findViewById( R.id.ll_publish );
    }
    /**
     * Shows the spinner and runs its frames, and hideLoading reverses both, so the two calls go in
     * pairs.
     */
    public void showLoading() {
        loadingView.setVisibility( View.VISIBLE );
        loadingAnimation.start();
    }
    public void hideLoading() {
        loadingView.setVisibility( View.GONE );
        loadingAnimation.stop();
    }


    private void initViews() {
        titleView.setText( "发布记录" );
        backButton.setOnClickListener( backClickListener );
        // Adapter events go to helper objects that each hold this activity.
        adapter = new RecordListAdapter( this );
        adapter.setOnTitleViewListening( new TitleViewListener2( this ) );
        adapter.setOnCommentListening( new CommentListener( this ) );
        adapter.setOnShareListenting( new PublishShareListener( this ) );
        refreshListView.setOnRefreshListener( new ListRefreshListener( this ) );
        listView = refreshListView.getRefreshableView();

        // A null divider removes the lines between rows.
        listView.setDivider( null );
        // Lets the user keep scrolling while a page is loading.
        refreshListView.setScrollingWhileRefreshingEnabled( true );
        // With PULL_FROM_END only a pull at the end of the list starts a refresh, so the list
        // grows page by page and is never reloaded from the top.
        refreshListView.setMode( PullToRefreshBase.Mode.PULL_FROM_END );
        listView.setAdapter( adapter );

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking: this onResume pairs with the onPause below.
        MobclickAgent.onResume( this );
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause( this );
    }

    /**
     * 加载更多数据
     */
    final void loadNextPage() {
        // Example: if the last record has publish id "87", the request sends cursor 87 with size
        // 20. An empty list falls back to 0, which is the same request as the first page.
        if (businessList.size() > 0) {
            // A publish id that is not a decimal integer makes Integer.valueOf throw
            // NumberFormatException.
            lastPublishId = Integer.valueOf( businessList.get( businessList.size() - 1 ).getPublish_id() );
        }
        else {
            lastPublishId = 0;
        }
        String latitude = MyAPP.getInstance().getLatitude();
        String longitude = MyAPP.getInstance().getLongitude();
        // getCurrentUserId is not checked again here and may be null.
        UserRequest.getUserPublishRecords( getCurrentUserId(), lastPublishId, 20, longitude, latitude, nextPageCallback );
    }
    /**
     * Reads the stored user on every call and returns null when none is stored.
     */
    public String getCurrentUserId() {
        UserInfor info = SharedPreferencesTool.getInstance().getUser( MyAPP.getInstance() );
        return info == null ? null : info.id;
    }
    /**
     * Slides tipView along its y axis in three steps. down moves it from listHeight+40dp to
     * listHeight in 450ms, and anim holds it there for 800ms. up then returns it to
     * listHeight+40dp in 450ms, about 1.7s in all.
     */
    public void showTip(String tip) {
                tipView.setText( tip );
                // Example: where 40dp equals 80px and the list is 1000px high, tipView moves
                // between y = 1080 and y = 1000.
                int cell = DisplayUtil.dip2px( this, 40 );
                int windowHeight = refreshListView.getHeight();
                com.nineoldandroids.animation.ObjectAnimator up = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipView , "y",
                    windowHeight , windowHeight + cell);
                     up.setDuration( 450 );

                com.nineoldandroids.animation.ObjectAnimator down = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipView , "y",
                    windowHeight + cell, windowHeight);
                    down.setDuration( 450 );
                com.nineoldandroids.animation.ObjectAnimator anim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipView , "y",
                    windowHeight, windowHeight);
                    anim.setDuration( 800 );
            com.nineoldandroids.animation.AnimatorSet anims=new com.nineoldandroids.animation.AnimatorSet();
                    // These play, before and after calls order the animators as down, then anim,
                    // then up; the later play(up).after(down) adds a link the chain already
                    // implies.
                    anims.play( down ).before( anim );
                    anims.play( up ).after( anim );
                if(anims.isRunning()) {
                    anims.cancel();
                }
                    anims.play( up ).after( down );
                    // PublishAnimatorListener receives this activity and is notified when the set
                    // starts and ends.
                    anims.addListener(new PublishAnimatorListener( this ));
                    // An interpolator set on an AnimatorSet applies to each child animator, so
                    // every step accelerates.
                    anims.setInterpolator( new AccelerateInterpolator() );
                    anims.start();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Weibo answers a share by starting the activity that sent it again.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo singleton is set up with this activity first, then gets the returned intent
        // with itself as the response handler.
        Weibo.getInstance().weiboInitialize(this);
        Weibo.getInstance().setHandleWeiboResponse(intent, Weibo.getInstance());
    }
}
