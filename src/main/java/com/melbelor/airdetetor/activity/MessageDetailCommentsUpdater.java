/*
 * Pushes the loaded comments into the comment fragment and skips an empty list. activity.comments
 * must be non-null when this runs, as it is once CommentsResponseHandler has filled it.
 */
package com.melbelor.airdetetor.activity;

class MessageDetailCommentsUpdater implements Runnable {
	final MessageDetailActivity activity;

	MessageDetailCommentsUpdater(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.comments.size() != 0)
			activity.commentFragment.setComments(activity.comments);
	}
}
