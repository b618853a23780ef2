/*
 * Prepares a share from the discover list. It stores the tags view, message and tag on the
 * fragment, then opens a picture popup wired to the fragment's click listener.
 */
package com.melbelor.airdetetor.fragment;

import com.melbelor.airdetetor.adapter.HotAdapter;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.view.PublishTagsView;
import com.melbelor.airdetetor.view.SelectPicPopupWindow;

class DiscoverShareListener implements HotAdapter.OnShareListenting {

    final DiscoverFragment owner;

    DiscoverShareListener(DiscoverFragment paramDiscoverFragment) {
        owner = paramDiscoverFragment;
    }

    public void ShareListenting(String paramString1, String paramString2,
            PublishTagsView paramPublishTagsView) {
        owner.tagsView = paramPublishTagsView;
        owner.lastMessage = paramString1;
        owner.pendingTag = paramString2;
        SelectPicPopupWindow localSelectPicPopupWindow = new SelectPicPopupWindow(
                MyAPP.getInstance(), owner.clickListener);
        owner.picPopup = localSelectPicPopupWindow;
        // Gravity 81 is BOTTOM (80) plus CENTER_HORIZONTAL (1), so the popup sits centered at the
        // bottom of the window; the list view supplies the window to attach to.
        owner.picPopup.showAtLocation(owner.refreshList, 81, 0, 0);
    }
}
