/*
 * Receives a share request from a record list row. It stores the row's tag view, text and title on
 * the activity for the later share click, then opens the share popup at the bottom centre over the
 * list.
 */
package com.melbelor.airdetetor.activity;

import android.view.Gravity;

import com.melbelor.airdetetor.adapter.RecordListAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;

class PublishShareListener implements RecordListAdapter.OnShareListenting {

    final publishRecordActivity activity;

    PublishShareListener(publishRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ShareListenting(String text, String title, PublishTagsView tagsView) {
        activity.tagsView = tagsView;
        activity.shareText = text;
        activity.pendingTitle = title;
        // A new popup is built per request, with the activity's titleClickListener as its click
        // handler.
        activity.sharePopup = new SelectPicPopupWindow(MyAPP.getInstance(), activity.titleClickListener);
        activity.sharePopup.showAtLocation(activity.refreshListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
