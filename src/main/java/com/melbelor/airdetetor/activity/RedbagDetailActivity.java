/*
 * Shows the user's red packets as a list topped by a header with the avatar, nickname and totals.
 * onCreate builds the header, which starts at zero totals, attaches the list adapter, picks an
 * avatar source and requests the user's red packets through HttpAaynClient with
 * RedbagListResponseHandler. updateSummary rewrites the header text, and onDestroy clears pending
 * handler messages.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.utils.HttpAaynClient.RedbagModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;

public class RedbagDetailActivity extends Activity {
    private final String pageName = "RedbagDetailActivity";
    private final int pageSize = 1;
    ArrayList<RedbagModel> redbagList;
    float totalAmount, pendingAmount;
    private TextView countView, nameView, amountView;
    SimpleDraweeView avatarView;

    private Button backButton;

    ListView listView;

    TextView emptyView, loadingView;

    // 数据处理
    Handler handler = new RedbagDetailHandler(this);

    /**
     * Has the signature a layout onClick attribute needs, and behaves like the back key.
     */
    public void backPressed(View view) {
        onBackPressed();
    }

    /**
     * 列表的头，用于填充用户信息
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.header_redbag_detail, null);
        nameView = (TextView) headerView.findViewById(R.id.name);
        amountView = (TextView) headerView.findViewById(R.id.amount);
        avatarView = (SimpleDraweeView) headerView.findViewById(R.id.avatar);
        countView = (TextView) headerView.findViewById(R.id.count);

        // The header views are assigned just above, so this must run after them; it starts the
        // header at zero totals.
        updateSummary(0, 0, 0);
        return headerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redbag_detail);

        PushAgent mPushAgent = PushAgent.getInstance(MyAPP.getInstance()
                .getApplicationContext());
        mPushAgent.onAppStart();

        listView = (ListView) this.findViewById(R.id.listview);
        // The header is added before setAdapter, which keeps it at the top of the list.
        listView.addHeaderView(createHeaderView());
        listView.setAdapter(new RedbagListAdapter(this));
        backButton = (Button) findViewById(R.id.back_button);
        emptyView = (TextView) findViewById(R.id.empty_view);
        loadingView = (TextView) findViewById(R.id.loading_view);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        backButton.setOnClickListener(new RedbagDetailUnavailableClickListener(this));

        // Avatar choice in order: a local image file, then big_image (a default marker gives the
        // gender-based drawable), otherwise the female default.
        if (MyAPP.getInstance().userInfo.localImage_path != null) {
            File file = new File(MyAPP.getInstance().userInfo.localImage_path);
            avatarView.setImageURI(Uri.fromFile(file));
        } else if (MyAPP.getInstance().userInfo.big_image != null) {
            if (MyAPP.getInstance().userInfo.big_image.contains("default")) {
                // Any gender other than "M" gets the female default.
                if (MyAPP.getInstance().userInfo.gender.equals("M")) {
                    avatarView.setImageResource(R.drawable.male_default);
                } else {
                    avatarView.setImageResource(R.drawable.female_default);
                }
            } else {
                avatarView.setImageURI(Uri.parse(MyAPP.getInstance().userInfo.big_image));
            }
        } else {
            avatarView.setImageResource(R.drawable.female_default);
        }

        // The answer goes to RedbagListResponseHandler, which holds this activity.
        HttpAaynClient.getUserRedbag(MyAPP.getInstance().userInfo.user_id, new RedbagListResponseHandler(this));

    }

    /**
     * 更新列表顶端用户红包总和的信息
     */
    final void updateSummary(int count, float unclaimed, float total) {
        // For example, updateSummary(3, 1.5f, 10f) shows "共收到红包3 个未领金额1.5 元" and "10.0元".
        String countText = "共收到红包" + count + " 个未领金额" + unclaimed + " 元";
        countView.setText(countText);

        nameView.setText(MyAPP.getInstance().userInfo.nickname + " 共收到");
        amountView.setText(total + "元");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages so none are handled after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
