/*
 * A ViewPager subclass with a public mIsLockScoll flag, false by default; the one-argument
 * constructor passes null attributes on.
 */
package com.melbelor.airdetetor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ChildViewPager extends ViewPager {
	public boolean mIsLockScoll = false;

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildViewPager(Context context) {
		this(context, null);
	}
}
