/*
 * Backs an Android list with CommunityInfo entries. Each row shows an icon loaded through Fresco,
 * the name, optional new and hot badges, a subheading and a post count. Tapping the row's layout
 * hands that entry's next URL and id to the registered OnListItemListening. The list is held by
 * reference: addData and addDate swap it, only addDate redraws, and sortCommunityList reorders it
 * in place. setOnListItemListening must be called before any row is tapped, since the click
 * handler calls the listener without a null check.
 */
package com.melbelor.airdetetor.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.info.CommunityInfo;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseAdapter {
	/**
	 * Shared with the caller: sortCommunityList clears and refills this same list object, so the
	 * caller's list changes too.
	 */
	List<CommunityInfo> communityInfos;
	private Context mContext;
	private LayoutInflater inflater; 
	private OnNeedLoginListening mOnNeedLoginListening;
	OnListItemListening mOnListItemListening;
	public CommunityAdapter(Context mContext,List<CommunityInfo> communityInfos) {
		this.communityInfos = communityInfos;
		this.mContext=mContext;
		inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}
	
	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so rows only change after
	 * refresh is called.
	 */
	public void addData(List<CommunityInfo> communityInfos){
		this.communityInfos=communityInfos;
	}
	
	/**
	 * Stable partition: entries with is_concerned() true move to the front in their old order,
	 * then the rest follow, e.g. [A(no), B(yes), C(no), D(yes)] becomes [B, D, A, C]. Entries are
	 * copied out first because clearing communityInfos before copying would lose them. Does not
	 * redraw.
	 */
	public void sortCommunityList(){
		List<CommunityInfo> newCommunityList=new ArrayList<CommunityInfo>();
		List<CommunityInfo> oldCommunityList=new ArrayList<CommunityInfo>();
		for (int i = 0; i < communityInfos.size(); i++) {
			if(communityInfos.get(i).is_concerned()){
				newCommunityList.add(communityInfos.get(i));
			}else{
				oldCommunityList.add(communityInfos.get(i));
			}
		}
			communityInfos.clear();
			communityInfos.addAll(newCommunityList);
			communityInfos.addAll(oldCommunityList);
	}

	
	@Override
	public int getCount() {
		return communityInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return communityInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list is sorted or swapped.
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(viewHolder==null){
			convertView=inflater.inflate(R.layout.community_item, null);
			viewHolder=new ViewHolder();
			viewHolder.head_view=(SimpleDraweeView) convertView.findViewById(R.id.head_view);
			viewHolder.name=(TextView) convertView.findViewById(R.id.topic_name);
			viewHolder.new_IV=(ImageView) convertView.findViewById(R.id.new_image);
			viewHolder.hot_IV=(ImageView) convertView.findViewById(R.id.hot_image);
			viewHolder.relative_layout=(RelativeLayout) convertView.findViewById(R.id.relative_layout);
			viewHolder.subheading_textview=(TextView) convertView.findViewById(R.id.subheading_textview);
			viewHolder.total_textview=(TextView) convertView.findViewById(R.id.total_textview);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		final CommunityInfo communityInfo=communityInfos.get(position);
		setBodyHead(viewHolder.head_view,communityInfo.getIcon());
		viewHolder.name.setText(communityInfo.getName());
		
		// Each badge is set both ways so its visibility follows only the entry bound now.
		if(communityInfo.is_new()){
			viewHolder.new_IV.setVisibility(View.VISIBLE);
		}else{
			viewHolder.new_IV.setVisibility(View.GONE);
		}
		if(communityInfo.is_hot()){
			viewHolder.hot_IV.setVisibility(View.VISIBLE);
		}else{
			viewHolder.hot_IV.setVisibility(View.GONE);
		}
  		// The count is prefixed with the label 帖子 (posts).
  		viewHolder.total_textview.setText("帖子 "+communityInfo.getTotal());
  		viewHolder.subheading_textview.setText(communityInfo.getSubheading());
  		viewHolder.relative_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	  			// Reads the list at tap time, so after a swap or sort the tap reports whatever
	  			// entry now sits at this position.
	  			CommunityInfo item = communityInfos.get(position);
	
	  			mOnListItemListening.onItemClick(item.getNext_url(),item.getId());
			}
			});

		return convertView;
	}
	/**
	 * A null or empty url falls back to a fixed default image address. A new controller is built
	 * per call with animations auto-playing, then circular rounding is turned off on the view's
	 * existing rounding params.
	 */
	public void setBodyHead(SimpleDraweeView head_view,String url){
		Uri uri;
		if(url==null||url.equals("")){
			uri = Uri.parse("http://img.hexun.com/2011-05-22/129841321.jpg");
		}else{
			uri = Uri.parse(url);
		}
		DraweeController controller = Fresco.newDraweeControllerBuilder()
		        .setUri(uri) //头像url
		        .setAutoPlayAnimations(true)
		        .build();
		head_view.setController(controller);
		RoundingParams roundingParams = head_view.getHierarchy().getRoundingParams();
		roundingParams.setRoundAsCircle(false); //不设置成圆形
		head_view.getHierarchy().setRoundingParams(roundingParams);
	}
	
	/**
	 * Same as addData but also redraws through refresh.
	 */
	public void addDate(List<CommunityInfo> communityInfos){
		this.communityInfos=communityInfos;
		refresh();
	}
	
	public void refresh(){
		notifyDataSetChanged();
	}
	public void setOnNeedLoginListening(
			OnNeedLoginListening onNeedLoginListening) {
		this.mOnNeedLoginListening = onNeedLoginListening;
	}
	public void setOnListItemListening(OnListItemListening onListItemListening) {
		this.mOnListItemListening = onListItemListening;
	}

	public interface OnListItemListening {
		void onItemClick(String json,String id);
	}

	public interface OnNeedLoginListening {
		public void needLogin();
	}

	/**
	 * Caches a row's child views found by id and is stored as the row's tag.
	 */
	static class ViewHolder {
		SimpleDraweeView head_view;
		RelativeLayout relative_layout;
		TextView name,subheading_textview,total_textview;
		ImageView new_IV,hot_IV;
	}
}
