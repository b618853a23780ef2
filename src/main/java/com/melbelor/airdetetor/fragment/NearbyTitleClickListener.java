/*
 * Opens BusinessInfoActivity for a tapped business title. It records an analytics event, passes
 * the Business as a serializable extra under "business" and starts the activity for a result.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.melbelor.airdetetor.activity.BusinessInfoActivity;
import com.melbelor.airdetetor.adapter.NearbyAdapter.OnTitleViewListening;
import com.melbelor.airdetetor.application.MyAPP;
import com.melbelor.airdetetor.info.Business;
import com.umeng.analytics.MobclickAgent;

 class NearbyTitleClickListener implements OnTitleViewListening {

	 final NearbyFragment fragment;

	 NearbyTitleClickListener(NearbyFragment nearbyfragment) {
		 fragment = nearbyfragment;
	 }

	 public void TitleViewListening(Business business) {
		MobclickAgent.onEvent(fragment.getActivity(), "APP_COUNT_MAIN_NEARBY_TO_SITE");
		Intent intent = new Intent(MyAPP.getInstance(), BusinessInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("business", business);
		intent.putExtras(bundle);
		// The result comes back to the fragment's onActivityResult with request code 2000, so that
		// handler must check the same code.
		fragment.startActivityForResult(intent, 2000);
	 }
}
