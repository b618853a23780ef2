/*
 * Runnable posted by BusinessDetailResultCallback when a page came back empty; it shows a
 * no-more-data note.
 */
package com.melbelor.airdetetor.activity;

class NoMoreDataTask implements Runnable {

    final BusinessDetailResultCallback owner;

    NoMoreDataTask(BusinessDetailResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showNoteAnimation("没有更多数据");
    }
}
