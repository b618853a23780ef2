/*
 * Shows a notice list under a top bar titled 通知. The view tree is built in onCreate; onCreateView
 * builds it only if that has not happened and returns the cached root.
 */
package com.melbelor.airdetetor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.view.TopLayout;

public class NoticeFragment extends Fragment {
	
	TopLayout topLayout;
	ListView listView;
	RelativeLayout rootLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(rootLayout == null){
			initView();
		}
		return rootLayout;
	}
	
	private void initView() {
		// Inflated with a null parent, so the attachToRoot argument has no effect and the root can
		// be returned from onCreateView.
		rootLayout = (RelativeLayout)LayoutInflater.from(getActivity()).inflate(R.layout.layout_top_list, null, true);
		topLayout = (TopLayout) rootLayout.findViewById(R.id.topLayout);
		topLayout.setTitleText("通知");
		listView = (ListView) rootLayout.findViewById(R.id.listView_message);
		
		topLayout.setTopLayoutListener(new NoticeTopLayoutListener(this));
	}

}
