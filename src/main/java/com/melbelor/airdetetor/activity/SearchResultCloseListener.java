/*
 * Closes the search result screen when the bound view is clicked.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class SearchResultCloseListener implements View.OnClickListener {
	final SearchResultActivity activity;
	
	SearchResultCloseListener(SearchResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
