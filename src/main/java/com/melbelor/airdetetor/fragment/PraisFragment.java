/*
 * Shows a list of attribute records under a top bar titled 赞/踩, building and caching the view in
 * onCreate with onCreateView as fallback. setAttributes stores the list and attaches an adapter
 * and item-click listener built around this fragment. onResume attaches a new adapter whenever a
 * list is held. clearAttributes sends a clear request for one user through HttpAaynClient.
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
import com.melbelor.airdetetor.utils.HttpAaynClient;
import com.melbelor.airdetetor.view.TopLayout;

import java.util.ArrayList;

public class PraisFragment extends Fragment {

	TopLayout topLayout;
	ListView listView;
	RelativeLayout rootLayout;
	ArrayList<HttpAaynClient.AttributeModel> attributes;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if(rootLayout == null){
			initView();
		}
		return rootLayout;
	}
	
	/**
	 * A null list is ignored and keeps any earlier one. listView must already exist, which
	 * onCreate ensures.
	 */
	public void setAttributes(ArrayList attributes){
		if(attributes != null){
			this.attributes =  attributes;
			listView.setAdapter(new PraisAdapter(PraisFragment.this));
			listView.setOnItemClickListener(new PraisItemClickListener(PraisFragment.this));
		}
	}
	
	private void initView() {
		rootLayout = (RelativeLayout)LayoutInflater.from(getActivity()).inflate(R.layout.layout_top_list, null, true);
		topLayout = (TopLayout) rootLayout.findViewById(R.id.topLayout);
		topLayout.setTitleText("赞/踩");
		listView = (ListView) rootLayout.findViewById(R.id.listView_message);
		
		topLayout.setTopLayoutListener(new PraisTopLayoutListener(this));
	}
	
	void clearAttributes(String toUser){
		HttpAaynClient.attributeClear(toUser, new ClearCallback(PraisFragment.this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(attributes != null){
			listView.setAdapter(new PraisAdapter(PraisFragment.this));
		}
	}
	
	
}
