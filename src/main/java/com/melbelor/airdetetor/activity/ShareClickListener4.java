/*
 * Opens the share popup for a post in BusinessInfoActivity. It stores the share title, text and
 * tags view on the activity, then builds a SelectPicPopupWindow wired to the activity's
 * itemClickListener. The popup is shown at the bottom centre over the list.
 */
package com.melbelor.airdetetor.activity;

import android.view.Gravity;

import com.melbelor.airdetetor.adapter.BusinessInfoAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;

/**
 * 功能：分享响应的监听器
 */
class ShareClickListener4 implements BusinessInfoAdapter.OnShareListenting {
    final BusinessInfoActivity activity;
    ShareClickListener4(BusinessInfoActivity activity) {
        this.activity  =  activity;
    }

    @Override
    public void ShareListenting(String shareTitle,String shareContent, PublishTagsView view) {
        activity.tagsView = view;
        activity.shareTitle = shareTitle;
        activity.shareContent = shareContent;
        // A new popup is built on every share, replacing whatever sharePopup held; it is created
        // with the application context.
        activity.sharePopup = new SelectPicPopupWindow( MyAPP.getInstance(),activity.itemClickListener );
        //显示窗口
        activity.sharePopup.showAtLocation( activity.refreshListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0 ); //设置layout在PopupWindow中显示的位置
    }
}
