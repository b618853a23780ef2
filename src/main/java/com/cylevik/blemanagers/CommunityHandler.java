/*
 * While the manager is communicating, what 1 calls writePmVaule and what 2 calls writeBvValue.
 * Other messages, and every message outside communication, are ignored.
 */
package com.cylevik.blemanagers;

import android.os.Handler;
import android.os.Message;

class CommunityHandler extends Handler {
	final BleConnectManager connectManager;

	CommunityHandler(BleConnectManager connectManager) {
		this.connectManager = connectManager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (connectManager.isCommuniting()) {
			if (msg.what == 1) {
				connectManager.writePmVaule();
			} else if (msg.what == 2) {
				connectManager.writeBvValue();
			}
		}
	}
}
