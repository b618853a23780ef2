/*
 * Routes every click on the publish screen by view id: back, submit, choosing a shop address,
 * opening the type popup, clearing the photo, toggling sharing, and the share channel buttons. It
 * reads and writes shared activity fields, chiefly isShareSelected and hasRedPacket.
 * PublishResultCallback and PublishBroadcastReceiver later read those fields to decide whether to
 * share and claim a red packet.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.melbelor.airdetetor.view.PublishSelectTypePopupWindow;
import com.umeng.analytics.MobclickAgent;

class PublishClickListener implements View.OnClickListener {
    final PublishDateActivity activity;

    PublishClickListener(PublishDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                activity.finish();
                break;
            case R.id.tv_ok:
                // The analytics event records whether sharing was on at the moment of submit,
                // before submit itself runs.
                if (activity.isShareSelected) {
                    MobclickAgent.onEvent(activity, "APP_COUNT_PUBLICATION_WITHSHARING");
                } else {
                    MobclickAgent.onEvent(activity, "APP_COUNT_PUBLICATION_NOSHARING");
                }
                activity.submit();
                break;

            case R.id.tv_shop_name: {
                Intent intent = new Intent(activity, AddressSelectActivity.class);
                intent.putExtra("latitude", activity.latitude);
                intent.putExtra("longitude", activity.longitude);
                // Request code 100 is what the activity's onActivityResult receives for this
                // address picker's reply.
                activity.startActivityForResult(intent, 100);
                break;
            }

            case R.id.tv_select_shop: {
                // A new popup is built on every click and replaces activity.typePopup, which
                // PublishTypeItemClickListener dismisses when an item is chosen.
                activity.typePopup = new PublishSelectTypePopupWindow(activity, activity.itemClickListener);
                activity.typePopup.showAsDropDown(activity.changeShopButton, 0, 3);
                break;
            }
            case R.id.delete:
                if (activity.pictureClipper != null) {
                    activity.pictureClipper.clipPicture(0);
                }
                break;
            case R.id.gridview_qrcode: {
                // Toggles sharing. The red-packet icon and tip become visible only when sharing is
                // switched on and a red packet is available. Switching sharing off while a red
                // packet is available shows a toast warning that no red packet will be given.
                if (activity.isShareSelected) {
                    activity.isShareSelected = false;
                    activity.friendRedPacketIcon.setVisibility(View.GONE);
                    activity.redPacketTip.setVisibility(View.GONE);
                    if (activity.hasRedPacket) {
                        ToastUtil.show(activity, "不分享将没有红包~");
                    }
                } else {
                    activity.isShareSelected = true;
                    if (activity.hasRedPacket) {
                        activity.friendRedPacketIcon.setVisibility(View.VISIBLE);
                        activity.redPacketTip.setVisibility(View.VISIBLE);
                    } else {
                        activity.friendRedPacketIcon.setVisibility(View.GONE);
                        activity.redPacketTip.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case R.id.gridview_item_weichat:
                // The three share buttons each pass their own view id to onShareClicked, which
                // tells them apart.
                activity.onShareClicked(R.id.gridview_item_weichat);
                break;
            case R.id.gridview_item_label:
                activity.onShareClicked(R.id.gridview_item_label);
                break;
            case R.id.gridview_item_weibo:
                activity.onShareClicked(R.id.gridview_item_weibo);
                break;
            default:
                break;
        }
    }
}
