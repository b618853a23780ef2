/*
 * Sends CommentFragment's top-bar back action to the host activity's back handling and ignores the
 * other button press.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.view.TopLayout.TopLayoutListener;

class CommentTopLayoutListener implements TopLayoutListener {

    final CommentFragment fragment;

    CommentTopLayoutListener(CommentFragment commentfragment) {
        fragment = commentfragment;
    }

    public void onBackpress() {
        fragment.getActivity().onBackPressed();
    }

    public void onButtonPress() {
    }
}
