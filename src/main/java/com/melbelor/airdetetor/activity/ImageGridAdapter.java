/*
 * Backs the picker's image grid with a copy of the current folder's file paths and, while the
 * first folder is selected, a camera cell in front of them. Image cells load their thumbnail
 * through the activity's imageLoader, show a check mark taken from tempPaths and get fresh select
 * and check listeners on every bind. Those listeners share selectedView and selectedPath through
 * this adapter, and setTint darkens or restores a cell.
 */
package com.melbelor.airdetetor.activity;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melbelor.airdetetor.R;

import java.util.ArrayList;

class ImageGridAdapter extends BaseAdapter {
	
	final ImagePickActivity activity;
	
	final int VIEW_TYPE_COUNT = 2;
	final int VIEW_TYPE_CAMERA = 0;
	final int VIEW_TYPE_IMAGE = 1;

	LayoutInflater inflater;
	/**
	 * setPaths replaces the contents in place; a null argument keeps the previous paths.
	 */
	private ArrayList<String> paths = new ArrayList<String>();
	ImageView selectedView;
	String selectedPath;

	public ImageGridAdapter(ImagePickActivity imagePickActivity) {
		activity = imagePickActivity;
		inflater = LayoutInflater.from(activity);
	}

	public void setPaths(ArrayList<String> paths) {
		if (paths != null) {
			this.paths.clear();
			this.paths.addAll(paths);
			notifyDataSetChanged();
		}
	}

	/**
	 * With the camera cell in front, the grid holds one cell more than there are paths.
	 */
	@Override
	public int getCount() {
		if (activity.selectedIndexes.get(0) == 0) {
			// For example, 5 paths in the first folder give 6 cells.
			return paths.size() + 1;
		}
		return paths.size();
	}

	@Override
	public Object getItem(int index) {
		return getPath(index);
	}

	// In the first folder, position 0 is the camera entry, so image positions are shifted by one
	public String getPath(int index) {
		if (activity.selectedIndexes.get(0) == 0) {
			// In the first folder, position 3 maps to paths.get(2); position 0 never reaches here,
			// because only image cells call getPath.
			return paths.get(index - 1);
		}
		return paths.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public int getItemViewType(int postion) {
		// Only position 0 of the first folder is the camera cell; every other position uses the
		// image layout.
		if (activity.selectedIndexes.get(0) == 0) {
			if (postion == 0)
				return VIEW_TYPE_CAMERA;
			return VIEW_TYPE_IMAGE;
		}
		return VIEW_TYPE_IMAGE;
	}

	/**
	 * The grid reads this count when the adapter is set, so it stays the same in every folder.
	 */
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		ImageHolder holder = null;
		CameraHolder cameraHolder = null;
		int type = getItemViewType(index);
		// A recycled view always matches the type of its new position, because getItemViewType
		// tells the grid which layout each position needs.
		if (view == null) {
			switch (type) {
			case VIEW_TYPE_CAMERA:
				cameraHolder = new CameraHolder(this);
				view = inflater.inflate(R.layout.view_camera, null);
				view.setTag(cameraHolder);
				break;
			case VIEW_TYPE_IMAGE:
				view = inflater.inflate(R.layout.view_pickimageview, null);
				holder = new ImageHolder(this);
				holder.imageView = (ImageView) view
						.findViewById(R.id.ImagePickView);
				holder.checkView = (ImageView) view
						.findViewById(R.id.ImagePickCheck);
				view.setTag(holder);
				break;
			}
		} else {
			switch (type) {
			case VIEW_TYPE_IMAGE:
				holder = (ImageHolder) view.getTag();
				break;
			case VIEW_TYPE_CAMERA:
				break;
			}
		}
		if (type == VIEW_TYPE_IMAGE) {
			activity.imageLoader.displayImage("file://" + getPath(index),
					holder.imageView, activity.displayOptions);
			// The listeners capture index, so they are replaced on each bind to follow the
			// recycled view's new position.
			holder.imageView.setOnClickListener(new ImageSelectClickListener(this, index));
			holder.checkView.setOnClickListener(new ImageCheckClickListener(this, index));
			if (activity.tempPaths.contains(getPath(index)))
				holder.checkView.setImageResource(R.drawable.check_selected);
			else
				holder.checkView.setImageResource(R.drawable.check_unselected);
		}
		return view;
	}

	// Adds the given offset to the red, green and blue channels
	final void setTint(ImageView view, int i) {
		ColorMatrix matrix = new ColorMatrix();
		// The matrix is a row-major 4x5 matrix whose fifth column adds i to red, green and blue.
		// With i = -80, a red of 200 becomes 120, and i = 0 leaves colours as they are; results
		// are clamped to 0..255.
		matrix.set(new float[] { 1, 0, 0, 0, i, 0, 1, 0, 0, i, 0, 0, 1, 0, i, 0, 0, 0, 1, 0 });
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
		view.setColorFilter(filter);
	}

}
