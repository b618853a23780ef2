/*
 * Shows a red packet's title and amount taken from the launching intent and offers close and
 * detail actions through separate click listeners. When the activity is destroyed it sends a local
 * "redbag_refresh" broadcast, so red packet screens can reload.
 */
package com.melbelor.airdetetor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class RedPacketsActivity extends Activity {
    private String title;
    private float money;

    private TextView titleView;
    private TextView moneyView;
    private TextView okView;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PushAgent mPushAgent = PushAgent.getInstance(MyAPP.getInstance()
                .getApplicationContext());
        mPushAgent.onAppStart();

        // Must run before setContentView, or Android rejects the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_red_packets);

        title = getIntent().getStringExtra("title");
        // A missing money extra shows as 0.0.
        money = getIntent().getFloatExtra("money", 0f);

        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_view);
        moneyView = (TextView) findViewById(R.id.money_view);
        okView = (TextView) findViewById(R.id.ok_view);
        closeButton = (ImageView) findViewById(R.id.close_button);

        closeButton.setOnClickListener(new RedPacketsCloseClickListener(this));
        okView.setOnClickListener(new RedPacketsDetailClickListener(this));

        titleView.setText(title);
        // Formats the float as-is, so 5 shows as "5.0".
        moneyView.setText(String.valueOf(money));
    }

    @Override
    protected void onDestroy() {
        // 发送红包刷新广播
        Intent intent = new Intent();
        // Sent on every destroy, whichever button closed the screen.
        intent.setAction("redbag_refresh");
        MyAPP.getInstance().localBroadcastManager.sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
