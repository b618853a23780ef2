/*
 * Handler bound to MessageDetailActivity that overrides nothing. It is used only to post runnables
 * such as refreshTask and updateTask onto its thread.
 */
package com.melbelor.airdetetor.activity;

import android.os.Handler;

class MessageDetailHandler extends Handler {
	final MessageDetailActivity activity;

	MessageDetailHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}
}
