package com.melbelor.airdetetor.view;

/**
 * Both callbacks fire before the list is made visible and its height animated.
 */
public interface ClassifyListView$OnClassifyButtonListener
{

	public abstract void rightClick();

	public abstract void leftClick();
}
