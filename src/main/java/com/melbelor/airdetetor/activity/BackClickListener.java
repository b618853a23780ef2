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
        // Only the return button finishes the screen. Clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.btn_return:
                activity.finish();
                break;
        }
    }
}
