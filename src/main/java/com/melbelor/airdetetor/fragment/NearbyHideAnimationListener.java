package com.melbelor.airdetetor.fragment;

class NearbyHideAnimationListener implements com.a.a.b_2 {
    final NearbyFragment fragment;

    NearbyHideAnimationListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(com.a.a.a_2 animator) {
        // The tip starts at the list's height, just below its bottom edge, and is hidden again
        // when the animation ends.
        this.fragment.bottomTipView.setY(this.fragment.refreshListView.getHeight());
        this.fragment.bottomTipView.setVisibility(0);
    }

    @Override
    public void onAnimationEnd(com.a.a.a_2 animator) {
        this.fragment.bottomTipView.setVisibility(8);
    }

    @Override
    public void onAnimationCancel(com.a.a.a_2 animator) {
    }

    @Override
    public void onAnimationRepeat(com.a.a.a_2 animator) {
    }
}
