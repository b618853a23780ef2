/*
 * Toggles whether one grid image is picked when its check mark is tapped, swaps the mark drawable
 * to match and asks updateHandler to refresh the count.
 */
package com.melbelor.airdetetor.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.melbelor.airdetetor.R;

class ImageCheckClickListener implements OnClickListener {

	final ImageGridAdapter adapter;
	final int position;

	ImageCheckClickListener(ImageGridAdapter imageGridAdapter, int i) {
		adapter = imageGridAdapter;
		position = i;
	}

	@Override
	public void onClick(View v) {

		if (adapter.activity.tempPaths.contains(adapter.getPath(position))) {
			adapter.activity.tempPaths.remove(adapter.getPath(position));
			((ImageView) v).setImageResource(R.drawable.check_unselected);
		} else {
			// New picks are ignored once tempPaths reaches maxCount; with maxCount 3 and three
			// picked, a fourth tap changes nothing.
			if (adapter.activity.tempPaths.size() < adapter.activity.maxCount) {
				adapter.activity.tempPaths.add(adapter.getPath(position));
				((ImageView) v).setImageResource(R.drawable.check_selected);
			}
		}
		adapter.activity.updateHandler.sendEmptyMessage(0);
	}

}
