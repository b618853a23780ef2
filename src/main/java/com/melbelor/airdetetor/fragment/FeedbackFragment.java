/*
 * Reuses the Umeng feedback fragment but overrides onCreateView to return the app's own
 * fragment_umeng_feedback layout, inflated against the container without attaching it.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbelor.airdetetor.R;

public class FeedbackFragment extends com.umeng.fb.fragment.FeedbackFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_umeng_feedback, container,
				false);
		return v;
	}

}
