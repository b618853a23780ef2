/*
 * Runnable posted by BusinessDetailResultCallback after a failed request; it shows a load-failed
 * note.
 */
package com.melbelor.airdetetor.activity;

class LoadFailTask implements Runnable {

    final BusinessDetailResultCallback owner;

    LoadFailTask(BusinessDetailResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showNoteAnimation("加载失败");

    }
}
