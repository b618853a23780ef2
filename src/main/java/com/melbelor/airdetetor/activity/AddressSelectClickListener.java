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
		// Cancel closes the screen and delete clears the search box; clicks on any other view are
		// ignored.
		switch (v.getId()) {
		case R.id.id_address_input_cancel:
			activity.finish();
			break;
		case R.id.id_address_input_delete:
			activity.searchInput.setText("");
			break;
		default:
			break;
		}
		
	}
}
