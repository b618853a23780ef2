/*
 * Handles a thumbs-up on a post, the mirror of BadClickListener. It sets the post's attribute to
 * "1", adjusts the win and lost counters, refreshes the adapter and records the post among updated
 * posts. It then sends "1" to the server through the activity's commentCallback.
 */
package com.melbelor.airdetetor.activity;

import com.melbelor.airdetetor.adapter.BusinessInfoAdapter;
import com.melbelor.airdetetor.info.Business;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：赞事件监听器
 */
class GoodClickListener implements BusinessInfoAdapter.OnGoodListening {
    final BusinessInfoActivity activity;
    GoodClickListener( BusinessInfoActivity activity ) {
        this.activity = activity;
    }
    @Override
    public void good(final Business business) {
        MobclickAgent.onEvent(activity,"APP_COUNT_SITE_POST_ATTITUDE");
        // A post already at "1" only gets a toast. Example: attribute "0", win "5", lost "2"
        // becomes "1", "6", "1", while a neutral post only gains a win.
        if (!business.getAttribute().equals( "1" )){
            if (business.getAttribute().equals( "0" )){
                business.setAttribute( "-1" );
                business.setLost( (Integer.valueOf(business.getLost()) - 1)+"" );
            }
            business.setWin( (Integer.valueOf(business.getWin()) + 1)+"" );
            business.setAttribute( "1" );
            ToastUtil.show( activity,"赞+1" );
            //立即地刷新按钮显示
            activity.businessAdapter.refresh();
            // Each post appears in updatedBusinesses once; a repeat vote removes it and adds it
            // again.
            if (!activity.updatedBusinesses.contains( business )){
                activity.updatedBusinesses.add( business );
            }else {
                activity.updatedBusinesses.remove( business );
                activity.updatedBusinesses.add( business );
            }
            UserRequest.attributeSet( SharedPreferencesTool.getInstance().getUser( activity ).id, business.getPublish_id(), "1", activity.commentCallback );
        }else {
            ToastUtil.show( activity,"已赞过" );
        }
    }
}
