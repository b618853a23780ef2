/*
 * Handles a thumbs-down on a post in the business detail list. It updates the post's attitude and
 * counters in place, refreshes the adapter, and records the post among the activity's updated
 * posts. It then sends the new attitude to the server through the activity's commentCallback.
 * Attribute "0" marks a post already disliked and "1" a liked one.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.adapter.BusinessInfoAdapter;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：踩事件监听器
 */
class BadClickListener implements BusinessInfoAdapter.OnBadListening {
    final BusinessInfoActivity activity;
    BadClickListener(BusinessInfoActivity activity) {
        this.activity  =  activity;
    }
    @Override
    public void bad(final Business business) {
        MobclickAgent.onEvent(activity,"APP_COUNT_SITE_POST_ATTITUDE");
        // A post already at "0" is left as it is and only a toast is shown. Example: attribute
        // "1", win "5", lost "2" becomes "0", "4", "3", while a neutral post only gains a loss.
        if (!business.getAttribute().equals( "0" )){
            if (business.getAttribute().equals( "1" )){
                business.setAttribute( "-1" );
                // A count that is not a decimal integer makes Integer.valueOf throw
                // NumberFormatException.
                business.setWin( (Integer.valueOf(business.getWin()) - 1)+"" );
            }
            business.setAttribute( "0" );
            business.setLost( (Integer.valueOf(business.getLost()) + 1)+"" );
            ToastUtil.show( activity,"踩+1" );
            //立即地刷新按钮显示
            activity.businessAdapter.refresh();
            // Removing before adding keeps the post in the collection once, however often it is
            // voted on.
            if (!activity.updatedBusinesses.contains( business )){
                activity.updatedBusinesses.add( business );
            }else {
                activity.updatedBusinesses.remove( business );
                activity.updatedBusinesses.add( business );
            }
            UserRequest.attributeSet( SharedPreferencesTool.getInstance().getUser( activity ).id, business.getPublish_id(), "0", activity.commentCallback );
        }else {
            ToastUtil.show( activity,"已踩过" );
        }
    }
}
