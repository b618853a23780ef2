/*
 * Tag object for the camera cell view; it only keeps its adapter.
 */
package com.melbelor.airdetetor.activity;

class CameraHolder {

	final ImageGridAdapter adapter;

	CameraHolder(ImageGridAdapter imageGridAdapter) {
		adapter = imageGridAdapter;
	}
}
