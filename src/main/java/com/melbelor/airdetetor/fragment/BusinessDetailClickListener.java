/*
 * Opens the business details screen when a view is clicked. It passes the business's shop id as
 * the extra shop_id, and the owning map fragment supplies the context and starts the activity.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvoria.YunBusiness;
import com.melbelor.airdetetor.activity.BusinessInfoActivity;

class BusinessDetailClickListener implements View.OnClickListener {

    final YunMapFragment owner;
    final YunBusiness business;

    BusinessDetailClickListener(YunMapFragment paramYunMapFragment,
            YunBusiness paramYunBusiness) {
        owner = paramYunMapFragment;
        business = paramYunBusiness;
    }

    public void onClick(View view) {
        Intent localIntent = new Intent();
        localIntent.putExtra("shop_id", business.getShopId());
        localIntent.setClass(owner.getActivity(), BusinessInfoActivity.class);
        owner.startActivity(localIntent);
    }
}
