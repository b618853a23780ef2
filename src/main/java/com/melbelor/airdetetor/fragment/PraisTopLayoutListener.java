/*
 * Hooks up the praise screen's top bar: back forwards to the host activity's back handling, and
 * the button press is left empty.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class PraisTopLayoutListener implements TopLayoutListener {
    final PraisFragment praisFragment;

    PraisTopLayoutListener(PraisFragment fragment) {
        this.praisFragment = fragment;
    }

    @Override
    public void onBackpress() {
        this.praisFragment.getActivity().onBackPressed();
    }

    @Override
    public void onButtonPress() {
    }
}
