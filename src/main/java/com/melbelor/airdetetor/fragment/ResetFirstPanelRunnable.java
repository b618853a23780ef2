/*
 * Highlights the reset dialog's first registration panel by giving it the select_bg drawable;
 * ClearAllPanelsRunnable sets it back to white.
 */
package com.melbelor.airdetetor.fragment;

import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;

class ResetFirstPanelRunnable implements Runnable {
    final NewDialogResetFragment dialogFragment;

    ResetFirstPanelRunnable(NewDialogResetFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void run() {
        RelativeLayout firstPanel = (RelativeLayout) this.dialogFragment.rootView.findViewById(R.id.reg_first_panel);
        firstPanel.setBackgroundResource(R.drawable.select_bg);
    }
}
