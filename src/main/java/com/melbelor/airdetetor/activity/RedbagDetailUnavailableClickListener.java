/*
 * Click listener for a red bag detail action that is not available yet. Each click only shows a
 * short toast saying the feature is not open.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.widget.Toast;

class RedbagDetailUnavailableClickListener implements View.OnClickListener {

	final RedbagDetailActivity activity;

	RedbagDetailUnavailableClickListener(RedbagDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "此功能暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
	}

}
