/*
 * Resets the background of the reset dialog's four panels to plain white, removing any select_bg
 * highlight set by the first-panel and second-panel runnables. Each panel is looked up in the
 * fragment's rootView when the runnable executes, so rootView must already hold the inflated
 * layout by then.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class ClearAllPanelsRunnable implements Runnable {
    final NewDialogResetFragment dialogFragment;

    ClearAllPanelsRunnable(NewDialogResetFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void run() {
        // The panels are found afresh on every run rather than cached, so the runnable acts on
        // whatever layout rootView holds when it executes.
        RelativeLayout secondPanel = (RelativeLayout) this.dialogFragment.rootView.findViewById(R.id.reg_second_panel);
        secondPanel.setBackgroundResource(android.R.color.white);
        RelativeLayout fourthPanel = (RelativeLayout) this.dialogFragment.rootView.findViewById(R.id.newpwd_panel);
        fourthPanel.setBackgroundResource(android.R.color.white);
        RelativeLayout firstPanel = (RelativeLayout) this.dialogFragment.rootView.findViewById(R.id.reg_first_panel);
        firstPanel.setBackgroundResource(android.R.color.white);
        RelativeLayout thirdPanel = (RelativeLayout) this.dialogFragment.rootView.findViewById(R.id.phone_panel);
        thirdPanel.setBackgroundResource(android.R.color.white);
    }
}
