package com.melbelor.airdetetor.activity;

import android.view.View;

import com.melbelor.airdetetor.utils.DisplayUtil;

class TipAnimationListener implements com.a.a.b_2 {
    final BusinessInfoActivity  activity;
    TipAnimationListener(BusinessInfoActivity activity) {
     this.activity  =  activity;
}

    @Override
    public void onAnimationStart(com.a.a.a_2 animator) {
        // Places the note at the list height plus dip2px(40) before showing it, so it never
        // appears at its previous position.
        activity.noteText.setY(  activity.refreshListView.getHeight() +DisplayUtil.dip2px( activity, 40));
        activity.noteText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.a.a.a_2 animator) {
        // Hidden again at the end, so the note is only visible while the animation runs.
        activity.noteText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.a.a.a_2 animator) {
    }

    @Override
    public void onAnimationRepeat(com.a.a.a_2 animator) {

    }
}
