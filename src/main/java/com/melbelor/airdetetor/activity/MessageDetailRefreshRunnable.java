/*
 * Shows the loaded comments and then calls loadAttributes, so attributes are loaded only after a
 * non-empty comment list. With no comments, neither the fragment nor loadAttributes is touched.
 */
package com.melbelor.airdetetor.activity;

class MessageDetailRefreshRunnable implements Runnable {
	final MessageDetailActivity activity;
	
	MessageDetailRefreshRunnable(MessageDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.comments.size() != 0) {
			activity.commentFragment.setComments(activity.comments);
			activity.loadAttributes();
		}
	}
}
