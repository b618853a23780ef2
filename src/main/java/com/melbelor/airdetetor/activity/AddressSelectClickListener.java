package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.R;

class AddressSelectClickListener implements View.OnClickListener{

	final AddressSelectActivity activity;
	
	AddressSelectClickListener(AddressSelectActivity addressSelectActivity) {
		this.activity=addressSelectActivity;
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen and the × clears the search box; clicks on any other view are
		// ignored.
		switch (v.getId()) {
		case R.id.image_back:
			activity.finish();
			break;
		case R.id.clear:
			activity.searchInput.setText("");
			break;
		default:
			break;
		}
		
	}
}
