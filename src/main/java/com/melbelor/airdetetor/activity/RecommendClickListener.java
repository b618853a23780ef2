/*
 * Click handler for the business detail screen. The two recommend layouts let a logged-in user
 * recommend or not recommend the shop. Each one updates the counter labels and the counts on
 * activity.business, withdraws the opposite choice if one was made, and sends the choice with
 * recommendedSet. Logged-out users are sent to the login dialog instead. The comment button opens
 * PublicActivityCopy with a slide-in animation and closes this activity.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.net.UserRequest;
import com.melbelor.airdetetor.utils.SharedPreferencesTool;
import com.melbelor.airdetetor.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能：推荐监听器
 */
class RecommendClickListener implements View.OnClickListener {
    final BusinessInfoActivity activity;
    RecommendClickListener(BusinessInfoActivity activity) {
        this.activity  =  activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout1:
                // Without a login the dialog opens with request code 0, and the break leaves the
                // case before any count changes.
                if (!MyAPP.getInstance().loggedIn){
                    Intent intent = new Intent(MyAPP.getInstance(),NewLoginDialogActivity.class);
                    activity.startActivityForResult( intent, 0 );
                    break;
                }
                MobclickAgent.onEvent(activity,"APP_COUNT_SITE_POST_RECOMMENDATION");
                // is_recommended is "1" for recommended and "0" for not recommended; any other
                // value counts as no choice yet. Example: "0" with counts 3 and 5 ends as 4 and 4
                // with the value "1".
                if (!activity.business.getIs_recommended().equals( "1" )){
                    if (activity.business.getIs_recommended().equals( "0" )){
                        // The label is computed from the count before the count is stored, so
                        // label and model get the same decremented value. A count that is not a
                        // decimal integer makes Integer.valueOf throw NumberFormatException.
                        activity.label2Text.setText( (Integer.valueOf(activity.business.getNot_recommended_count()) - 1)+"" );
                        activity.business.setIs_recommended( "-1" );
                        activity.business.setNot_recommended_count( (Integer.valueOf(activity.business.getNot_recommended_count()) - 1)+"" );
                    }
                    activity.label1Text.setText((Integer.valueOf(activity.business.getRecommended_count()) + 1)+"");
                    activity.business.setRecommended_count((Integer.valueOf(activity.business.getRecommended_count()) + 1)+"");
                    activity.business.setIs_recommended( "1" );
                    ToastUtil.show( activity,"推荐+1" );
                    // The shop id, not the post id, identifies the target, and the reply goes to
                    // commentCallback.
                    UserRequest.recommendedSet( SharedPreferencesTool.getInstance().getUser( activity ).id,activity.business.getShop_id(),"1",activity.commentCallback );
                }else {
                    ToastUtil.show( activity,"已推荐过" );
                }
                break;
            case R.id.layout2:
                if (!MyAPP.getInstance().loggedIn){
                    Intent intent = new Intent(MyAPP.getInstance(),NewLoginDialogActivity.class);
                    activity.startActivityForResult( intent, 0 );
                    break;
                }
                MobclickAgent.onEvent(activity,"APP_COUNT_SITE_POST_RECOMMENDATION");
                // Mirror of layout1: a prior recommendation is withdrawn before the
                // not-recommended count goes up.
                if (!activity.business.getIs_recommended().equals( "0" )){
                    // Example: "1" with counts 3 and 5 ends as 2 and 6 with the value "0".
                    if (activity.business.getIs_recommended().equals( "1" )){
                        activity.label1Text.setText( (Integer.valueOf(activity.business.getRecommended_count()) - 1)+"" );
                        activity.business.setIs_recommended( "-1" );
                        activity.business.setRecommended_count( (Integer.valueOf(activity.business.getRecommended_count()) - 1)+"" );
                    }
                    activity.label2Text.setText((Integer.valueOf(activity.business.getNot_recommended_count()) + 1)+"");
                    activity.business.setIs_recommended( "0" );
                    activity.business.setNot_recommended_count((Integer.valueOf(activity.business.getNot_recommended_count()) + 1)+"");
                    ToastUtil.show( activity,"不推荐+1" );
                    UserRequest.recommendedSet( SharedPreferencesTool.getInstance().getUser( activity ).id,activity.business.getShop_id(),"0",activity.commentCallback );
                }else {
                    ToastUtil.show( activity,"已不推荐过" );
                }
                break;
            // Leaves the detail screen for PublicActivityCopy; finish removes this activity, so
            // going back does not return here.
            case R.id.msg_comment:
                Intent intent = new Intent();
                intent.setClass( activity, PublicActivityCopy.class );
                activity.startActivity( intent );
                // Called right after startActivity so the new screen slides in from the right
                // while this one plays R.anim.stable.
                activity.overridePendingTransition( R.anim.slide_in_right, R.anim.stable );
                activity.finish();
        }
    }

}
