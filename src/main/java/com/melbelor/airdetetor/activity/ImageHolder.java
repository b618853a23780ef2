/*
 * Tag object that keeps one image cell's thumbnail and check views for reuse by ImageGridAdapter.
 */
package com.melbelor.airdetetor.activity;

import android.widget.ImageView;

class ImageHolder {
	
	final ImageGridAdapter adapter;
	ImageView imageView;
	public ImageView checkView;

	ImageHolder(ImageGridAdapter imageGridAdapter) {
		adapter = imageGridAdapter;
	}
}
