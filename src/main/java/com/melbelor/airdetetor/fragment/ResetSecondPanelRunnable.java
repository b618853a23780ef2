/*
 * Highlights the reset dialog's second registration panel by giving it the select_bg drawable;
 * ClearAllPanelsRunnable sets it back to white.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class ResetSecondPanelRunnable implements Runnable {
    final NewDialogResetFragment dialogFragment;

    ResetSecondPanelRunnable(NewDialogResetFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void run() {
        RelativeLayout secondPanel = (RelativeLayout) this.dialogFragment.rootView.findViewById(R.id.reg_second_panel);
        secondPanel.setBackgroundResource(R.drawable.select_bg);
    }
}
