/*
 * When run as a posted task, asks the input method manager to show the soft keyboard for the
 * search keyword box.
 */
package com.melbelor.airdetetor.activity;

class SearchShowKeyboardTask implements Runnable {
	final SearchActivity activity;
	
	SearchShowKeyboardTask(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.inputMethodManager.showSoftInput(activity.keywordInput, 0);
	}
}
