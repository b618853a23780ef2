/*
 * Cancel button of a NearbyFragment dialog: it clears the fragment's isStopped flag and cancels
 * the dialog.
 */
package com.melbelor.airdetetor.fragment;

import android.content.DialogInterface;

class NearbyCancelListener implements DialogInterface.OnClickListener {
    final NearbyFragment fragment;

    NearbyCancelListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.isStopped = false;
        dialog.cancel();
    }
}
