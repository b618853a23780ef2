/*
 * Finishes the AddressSelectActivity reached through the click listener, after
 * AddressItemClickListener posts it with a 500 ms delay.
 */
package com.melbelor.airdetetor.activity;

class AddressSelectFinishRunnable implements Runnable {
	final AddressItemClickListener listener;
	
	AddressSelectFinishRunnable(AddressItemClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.listener.activity.finish();
	}
	
}
