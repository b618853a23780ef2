package com.melbelor.airdetetor.view;

import android.view.View;

class ClassifyListView$1 implements android.view.View.OnClickListener
{
	final ClassifyListView listView;

	public void onClick(View v)
	{
		// The callback runs before the list opens; visibility 0 is View.VISIBLE.
		listView.onClassifyButtonListener.leftClick();
		listView.linearLayout.setVisibility(0);
		listView.onShowAnim();
	}

	ClassifyListView$1(ClassifyListView listView)
	{
		this.listView = listView;
	}
}
