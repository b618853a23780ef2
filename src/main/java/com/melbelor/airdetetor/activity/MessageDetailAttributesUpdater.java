/*
 * Pushes the loaded attributes into MessageDetailActivity's praise fragment and skips the call
 * when the list is empty. activity.attributes must already be set, or size() throws.
 */
package com.melbelor.airdetetor.activity;

class MessageDetailAttributesUpdater implements Runnable {
	final MessageDetailActivity activity;
	
	MessageDetailAttributesUpdater(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.attributes.size() != 0)
			activity.praiseFragment.setAttributes(activity.attributes);
	}
	
}
