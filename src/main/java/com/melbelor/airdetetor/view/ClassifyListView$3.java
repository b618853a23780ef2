package com.melbelor.airdetetor.view;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class ClassifyListView$3
	implements android.animation.ValueAnimator.AnimatorUpdateListener
{
	final ClassifyListView listView;

	public void onAnimationUpdate(ValueAnimator animation)
	{
		Integer mCurrentPosition = (Integer)animation.getAnimatedValue();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)listView.linearLayout.getLayoutParams();
		// The width matches the parent whatever the screen size. The height follows the
		// animated value from 0 to itemNumb*90.
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = mCurrentPosition.intValue();
		listView.linearLayout.setLayoutParams(layoutParams);
	}

	ClassifyListView$3(ClassifyListView listView)
	{
		this.listView = listView;
	}
}
