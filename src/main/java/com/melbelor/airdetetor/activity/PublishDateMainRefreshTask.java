/*
 * Runnable that asks the current MainActivity instance to refresh its home screen, and does
 * nothing when getInstance returns null.
 */
package com.melbelor.airdetetor.activity;

class PublishDateMainRefreshTask implements Runnable {

	final PublishDateActivity activity;

	PublishDateMainRefreshTask(PublishDateActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		if (MainActivity.getInstance() != null)
			MainActivity.getInstance().refreshHome();
	}

}
