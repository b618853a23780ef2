/*
 * Switches the image grid to the tapped folder by recording the new selection, closing the folder
 * panel and showing an empty grid until that folder's images are ready.
 */
package com.melbelor.airdetetor.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.ArrayList;

class FolderItemClickListener implements OnItemClickListener {

	final ImagePickActivity activity;

	FolderItemClickListener(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the folder that is already selected only closes the panel.
		if (activity.selectedIndexes.get(0) == position) {
			activity.emptyLayout.setVisibility(View.GONE);
		} else {
			activity.selectedIndexes.clear();
			activity.selectedIndexes.add(position);
			activity.pickerAdapter.notifyDataSetChanged();
			activity.emptyLayout.setVisibility(View.GONE);
			activity.emptyLayout.startAnimation(activity.hideAnim);
			// An empty adapter goes in first so the previous folder's images disappear while the
			// new ones load.
			ImageGridAdapter adapter = new ImageGridAdapter(activity);
			adapter.setPaths(new ArrayList<String>());
			activity.imageGrid.setAdapter(adapter);
			// Position 0 reloads through loadImages; any other folder copies its cached paths from
			// folderImages, and loadHandler shows them when message 2 arrives one second later.
			if (position == 0) {
				activity.loadImages();
			} else {
				activity.progressDialog = ProgressDialog.show(activity, null,
						"正在加载");
				activity.selectedPaths.clear();
				String key = activity.folders.get(position).getDirPath();
				activity.selectedPaths.addAll(activity.folderImages.get(key));
				activity.loadHandler.sendEmptyMessageDelayed(2, 1000);
			}
		}
	}

}
