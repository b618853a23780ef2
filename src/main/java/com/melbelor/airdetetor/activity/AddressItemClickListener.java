/*
 * Turns a tap on a shop row into the result of AddressSelectActivity. The shop's name, address,
 * category and id go into an Intent returned with result code 100, the soft keyboard is hidden,
 * and the activity finishes half a second later through AddressSelectFinishRunnable.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.melbelor.airdetetor.info.Shop;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final AddressSelectActivity activity;

	AddressItemClickListener(AddressSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter must hold Shop objects, or this cast throws.
		Shop info = (Shop) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		// The flag is sent as the string "0", not as a boolean extra.
		intent.putExtra("isLocalAddress", "0");
		intent.putExtra("name", info.getName());
		intent.putExtra("address", info.getAddress());
		intent.putExtra("type", info.getCategory());
		intent.putExtra("id", info.getId());
		activity.setResult(100, intent);
		activity.inputMethodManager.hideSoftInputFromWindow(
				view.getWindowToken(), 0);
		// A Handler made here binds to the current thread's looper, so the finish runs on the UI
		// thread 500 ms after the result is set.
		Handler handler = new Handler();
		handler.postDelayed(new AddressSelectFinishRunnable(this), 500);
	}
}
