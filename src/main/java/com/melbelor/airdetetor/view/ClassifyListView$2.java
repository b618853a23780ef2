package com.melbelor.airdetetor.view;

import android.view.View;

class ClassifyListView$2
	implements android.view.View.OnClickListener
{
	final ClassifyListView listView;

	public void onClick(View v)
	{
		// The callback runs before the list opens; visibility 0 is View.VISIBLE.
		listView.onClassifyButtonListener.rightClick();
		listView.linearLayout.setVisibility(0);
		listView.onShowAnim();
	}

	ClassifyListView$2(ClassifyListView listView)
	{
		this.listView = listView;
	}
}
