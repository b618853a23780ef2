/*
 * Handles a tap on a grid thumbnail by adding or removing the image in tempPaths, darkening the
 * picked cell with setTint and fading rootLayout in or out. The cell darkened earlier, held in
 * selectedView, is restored first.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

class ImageSelectClickListener implements OnClickListener {
	
	final ImageGridAdapter adapter;
	final int position;

	ImageSelectClickListener(ImageGridAdapter imageGridAdapter, int i) {
		adapter = imageGridAdapter;
		position = i;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectedView != null) {
			adapter.selectedPath = adapter.getPath(position);
			adapter.setTint(adapter.selectedView, 0);	
		}
		
		if (adapter.activity.tempPaths.contains(adapter.getPath(position))) {
			adapter.activity.tempPaths.remove(adapter.getPath(position));
			adapter.setTint((ImageView) v, 0);
			adapter.activity.rootLayout.setVisibility(View.GONE);
			adapter.activity.rootLayout.startAnimation(adapter.activity.fadeOut);
			adapter.selectedView = null;
		} else {
			if (adapter.activity.tempPaths.size() < adapter.activity.maxCount) {
				adapter.activity.tempPaths.add(adapter.getPath(position));
				adapter.activity.rootLayout.startAnimation(adapter.activity.fadeIn);
				adapter.activity.rootLayout.setVisibility(View.VISIBLE);
				adapter.setTint((ImageView) v, -80);
				adapter.selectedView = (ImageView) v;
				adapter.selectedPath = adapter.getPath(position);
			} else {
				// At the limit, a single held image is swapped for the tapped one: with maxCount
				// 1, tapping B while A is picked leaves tempPaths as [B]. A larger full selection
				// ignores the tap.
				if (adapter.activity.tempPaths.size() == 1) {
					adapter.activity.tempPaths.clear();
					adapter.activity.tempPaths.add(adapter.getPath(position));
					adapter.activity.rootLayout.setVisibility(View.VISIBLE);
					adapter.setTint((ImageView) v, -80);
					adapter.selectedView = (ImageView) v;
					adapter.selectedPath = adapter.getPath(position);
				}
			}
		}
		// The count label is refreshed on every tap, including taps that change nothing.
		adapter.activity.updateHandler.sendEmptyMessage(0);
	}

}
