/*
 * Feeds the image picker's folder list by inflating one row per folder with a thumbnail, name,
 * image count and check mark. The check mark follows the first entry of the picker activity's
 * selectedIndexes, and thumbnails load through the activity's imageLoader with its displayOptions.
 */
package com.melbelor.airdetetor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbelor.airdetetor.R;

import java.util.ArrayList;

import imagepicker.ImageFolder;

class FolderAdapter extends BaseAdapter {

	final ImagePickActivity activity;

	LayoutInflater inflater;
	/**
	 * Private copy: setFolders replaces the contents, not the reference, and a null argument
	 * leaves the old folders in place.
	 */
	private ArrayList<ImageFolder> folders = null;

	public FolderAdapter(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
		inflater = LayoutInflater.from(activity);
		folders = new ArrayList<ImageFolder>();
	}

	public void setFolders(ArrayList<ImageFolder> folders) {
		if (folders != null) {
			this.folders.clear();
			this.folders.addAll(folders);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int index) {
		return getFolder(index);
	}

	public ImageFolder getFolder(int index) {
		return folders.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Item ids are not used; every row reports 0.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		FolderHolder holder = null;
		ImageFolder folder = folders.get(index);
		if (view == null) {
			holder = new FolderHolder(this);
			view = inflater.inflate(R.layout.view_folder, null);
			holder.thumbView = (ImageView) view
					.findViewById(R.id.FolderImageView);
			holder.checkView = (ImageView) view
					.findViewById(R.id.FolderCheckView);
			holder.nameView = (TextView) view.findViewById(R.id.FolderNameText);
			holder.countView = (TextView) view
					.findViewById(R.id.FolderImageCountText);
			view.setTag(holder);
		} else {
			// A recycled row carries the FolderHolder set as its tag on first inflation, so the
			// view lookups run once per row view.
			holder = (FolderHolder) view.getTag();
		}
		// The first entry of selectedIndexes is the chosen folder position, and only that row
		// shows the check mark.
		if (index == activity.selectedIndexes.get(0)) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.GONE);
		}
		String uri = "";
		// The first entry has no cover of its own and borrows the next folder's
		if (index == 0) {
			// Row 0 also hides the count; with folders [all, A, B], row 0 shows A's first image as
			// its cover.
			uri = folders.get(1).getFirstImagePath();
			holder.countView.setVisibility(View.GONE);
		} else {
			uri = folder.getFirstImagePath();
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(folder.getImageCount() + "张");
		}
		holder.nameView.setText(folder.getName());
		activity.imageLoader.displayImage("file://" + uri, holder.thumbView, activity.displayOptions);
		return view;
	}

}
