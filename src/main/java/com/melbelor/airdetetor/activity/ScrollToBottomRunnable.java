/*
 * Runnable that, when run, scrolls the comment screen's ScrollView all the way to its bottom.
 */
package com.melbelor.airdetetor.activity;

import android.widget.ScrollView;

class ScrollToBottomRunnable implements Runnable {
        final CommentActivity activity;

        ScrollToBottomRunnable(CommentActivity activity){
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }
