/*
 * Updates MessageActivity's two badge dots from the unread counts. The comment dot shows
 * unreadNotice, and the praise dot shows unreadComment plus unreadPraise, so 2 and 3 give 5.
 */
package com.melbelor.airdetetor.activity;

class MessageRefreshRunnable implements Runnable {
	final MessageActivity activity;

	MessageRefreshRunnable(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.commentDot.setNotice(activity.unreadNotice);
		activity.praiseDot.setNotice(activity.unreadComment
				+ activity.unreadPraise);
	}
}
