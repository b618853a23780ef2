/*
 * Runnable posted by BusinessDetailResultCallback when a page returned items; it shows a
 * loaded-successfully note.
 */
package com.melbelor.airdetetor.activity;

class LoadSuccessTask implements Runnable {

    final BusinessDetailResultCallback owner;

    LoadSuccessTask(BusinessDetailResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showNoteAnimation("加载成功");
    }
}
