/*
 * On click, packs the activity's updatedBusinesses and business into a bundle under "data" and
 * "data2", returns it with result code 2000 and finishes the activity. It then cancels the
 * activity's countdown timer, but only if one exists.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 商家信息页面-按钮监听器
 */
class BusinessInfoConfirmListener implements View.OnClickListener {
    final BusinessInfoActivity activity;

    BusinessInfoConfirmListener(BusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("data", activity.updatedBusinesses);
        b.putSerializable("data2", activity.business);
        intent.putExtra("bundle", b);
        activity.setResult(2000, intent);
        activity.finish();
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
    }
}
