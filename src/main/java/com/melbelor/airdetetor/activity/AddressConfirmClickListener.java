package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

/**
 * The hint shown when no shop matches the search: the typed name is returned as a new place
 * ("isLocalAddress" "1", "my_name"), with the same result code as a picked shop.
 */
class AddressConfirmClickListener implements View.OnClickListener {

    final AddressSelectActivity activity;

    AddressConfirmClickListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyword = activity.searchInput.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("isLocalAddress", "1");
        intent.putExtra("my_name", activity.keyword);
        activity.setResult(100, intent);
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        new Handler().postDelayed(new FinishRunnable(this), 500);
    }
}
