/*
 * Connects the notice screen's top bar to navigation: back forwards to the host activity's back
 * handling, and the other button does nothing.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class NoticeTopLayoutListener implements TopLayoutListener {
    final NoticeFragment noticeFragment;

    NoticeTopLayoutListener(NoticeFragment fragment) {
        this.noticeFragment = fragment;
    }

    @Override
    public void onBackpress() {
        this.noticeFragment.getActivity().onBackPressed();
    }

    @Override
    public void onButtonPress() {
    }
}
