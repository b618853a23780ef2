/*
 * Posted with a 1500 ms delay by TopicWebChromeClient, it makes the activity's bottom layout
 * visible once the page has loaded.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;

class TopicContentShowTask implements Runnable {
	final TopicWebChromeClient webClient;
	
	TopicContentShowTask(TopicWebChromeClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void run() {
		webClient.activity.bottomLayout.setVisibility(View.VISIBLE);		
	}
	
}
