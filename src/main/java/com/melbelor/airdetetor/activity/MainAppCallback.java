/*
 * Holds a reference to MainActivity as an AppCallback and declares no methods of its own.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.application.AppCallback;

class MainAppCallback implements AppCallback {
	final MainActivity activity;

	MainAppCallback(MainActivity activity) {
		this.activity = activity;
	}
}
