/*
 * Lists the user's topic records in a pull-to-refresh list, 20 at a time. onCreate binds the
 * views, wires the list and adapter, asks for the first page with no cursor through
 * firstPageCallback and starts the loading animation. loadMore asks for the next page using the id
 * of the last entry in articles as the cursor and sends the answer to nextPageCallback. showTip
 * slides a message in, holds it and slides it out below the list.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.adapter.TopicAdapter;
import com.melbelor.airdetetor.info.TopicArticleInfo;
import com.melbelor.airdetetor.net.OnMyResult;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.refresh.PullToRefreshBase;
import com.melbelor.airdetetor.refresh.PullToRefreshListView;
import com.melbelor.airdetetor.utils.DisplayUtil;

import java.util.ArrayList;

public class RecordActivity extends Activity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;

    PullToRefreshListView refreshListView;
    private ListView listView;

    TopicAdapter topicAdapter;
    /**
     * loadMore reads its paging cursor from the last element of this list.
     */
    ArrayList<TopicArticleInfo> articles = new ArrayList<TopicArticleInfo>();

    TextView tipView;
    View emptyView;
    LinearLayout tipLayout;

    /**
     * Separate callbacks let a first-page answer be told apart from a next-page answer.
     */
    OnMyResult firstPageCallback = new RecordArticlesLoadCallback(this);

    OnMyResult nextPageCallback = new RecordLoadMoreCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        // bindViews must come first, since initListeners uses refreshListView and backButton.
        bindViews();
        initListeners();
        // First page: 20 items and a null cursor.
        UserRequest.getTopicRecord("20", null, firstPageCallback);
        showLoading();
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        topicAdapter = new TopicAdapter(this);
        refreshListView.setOnRefreshListener(new RecordRefreshListener(this));
        listView = refreshListView.getRefreshableView();
        listView.setDivider(null);
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        // Refreshing is triggered only by pulling at the bottom of the list.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setAdapter(topicAdapter);
        topicAdapter.setOnTopicInfoListenting(new TopicInfoOpenListener(this));
    }

    private String lastId;

    final void loadMore() {
        // Uses the id of the last loaded article as the cursor; with no articles the cursor is
        // null, which makes this the same request as the first page.
        if (articles.size() > 0) {
            lastId = String.valueOf(articles.get(articles.size() - 1).getId());
        } else {
            lastId = null;
        }

        UserRequest.getTopicRecord("20", lastId, nextPageCallback);
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        loadingView = (ImageView) findViewById(R.id.loading_view);
        // The loading view's drawable must be an AnimationDrawable, otherwise this cast throws.
        loadingAnimation = (AnimationDrawable) loadingView.getDrawable();
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_listview);

        tipView = (TextView) findViewById(R.id.tip_view);
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        emptyView = findViewById(R.id.listViewEmpty);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    //loading的控制
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingAnimation.stop();
    }

    /**
     * Animates the tip's y between the list's height and that height plus 40dp: it rises for 450
     * ms, holds for 800 ms, then drops back for 450 ms, about 1.7 seconds in total.
     */
    public void showTip(String text) {
        tipView.setText(text);
        com.nineoldandroids.animation.ObjectAnimator regressionAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipView, "y", new float[]{refreshListView.getHeight(), refreshListView.getHeight() + DisplayUtil.dip2px(this, 40)});
        regressionAnimator.setDuration(450L);

        com.nineoldandroids.animation.ObjectAnimator advanceAnimal = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipView, "y", new float[]{refreshListView.getHeight() + DisplayUtil.dip2px(this, 40), refreshListView.getHeight()});
        advanceAnimal.setDuration(450L);

        com.nineoldandroids.animation.ObjectAnimator stopShowAnimal = com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipView, "y", new float[]{refreshListView.getHeight(), refreshListView.getHeight()});
        stopShowAnimal.setDuration(800L);

        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.play(advanceAnimal).before(stopShowAnimal);
        set.play(regressionAnimator).after(stopShowAnimal);
        if (set.isRunning()) {
            set.cancel();
        }
        // The drop waits for both the rise and the hold, so it starts only when the hold ends.
        set.play(regressionAnimator).after(advanceAnimal);
        set.addListener(new RecordAnimationListener(this));
        // The accelerating curve applies to every child animation in the set.
        set.setInterpolator(new AccelerateInterpolator());
        set.start();
    }
}
