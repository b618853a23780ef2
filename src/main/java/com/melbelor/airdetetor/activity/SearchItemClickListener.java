/*
 * Handles a tap on a search-history row. It puts the trimmed entry into the keyword box, then
 * opens the result screen with that entry as the "keyword" extra, or shows a toast when the entry
 * is empty.
 */
package com.melbelor.airdetetor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melbelor.airdetetor.utils.ToastUtil;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;
	
	SearchItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String keyword = activity.historyList.get(position).trim();
		activity.keywordInput.setText(keyword);
		
		// An entry made only of spaces trims to "" and takes the toast path.
		if (keyword == null || "".equals(keyword)) {
			ToastUtil.show(activity, "请输入关键字");
		} else {
			Intent intent = new Intent(activity, SearchResultActivity.class);
			intent.putExtra("keyword", keyword);
			activity.startActivity(intent);
		}
	}
}
