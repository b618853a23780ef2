package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.R;

class BackClickListener implements View.OnClickListener {

    final publishRecordActivity activity;

    BackClickListener(publishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the back icon finishes the screen. Clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.iv_back_publish_record:
                activity.finish();
                break;
        }
    }
}
