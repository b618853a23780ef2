/*
 * Caches the four views of one folder row so FolderAdapter can reuse them through the row's tag.
 */
package com.melbelor.airdetetor.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FolderHolder {

	final FolderAdapter adapter;

	FolderHolder(FolderAdapter folderAdapter) {
		adapter = folderAdapter;
	}

	ImageView thumbView;
	ImageView checkView;
	TextView nameView;
	TextView countView;
}
