/*
 * Shows a list of comments supplied by the caller and formats their times for display. The layout
 * is inflated already in onCreate, so setComments can bind the list right after creation, and
 * onCreateView just returns that cached layout. The adapter, item-click, title-bar and
 * unread-update handlers are each built with this fragment, and markUnreadComment sends the update
 * through HttpAaynClient.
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
import com.melbelor.airdetetor.utils.HttpAaynClient.CommentModel;
import com.melbelor.airdetetor.view.TopLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CommentFragment extends Fragment{

	ArrayList<CommentModel> comments;
	
	ListView listView;
	
	TopLayout topLayout;
	RelativeLayout rootLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	};
	
	/**
	 * Needs the listView created by initView in onCreate; a null list is ignored and any comments
	 * bound earlier stay in place.
	 */
	public void setComments(ArrayList<CommentModel> list){
		if(list == null){//不应该不存在
			return;
		}
		comments = list;
		listView.setAdapter(new CommentListAdapter(this));
		listView.setOnItemClickListener(new CommentItemClickListener(this));
	}
	
	final void markUnreadComment(String type){
		HttpAaynClient.updateUnreadComment(type, new UnreadCommentResponseHandler(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootLayout==null?initView():rootLayout;
	}
	
	private View initView(){
		rootLayout = (RelativeLayout)LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comment_layout, null, true);
		topLayout = (TopLayout)rootLayout.findViewById(R.id.commnet_title_topLayout);
		listView = (ListView)rootLayout.findViewById(R.id.commnet_listview);
		topLayout.setTopLayoutListener(new CommentTopLayoutListener(this));
		return rootLayout;
	}
	
	public String formatTime(long time){
		Date date = new Date(time);
		Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        TimeZone timeZone = c.getTimeZone();
        c.setTimeZone(timeZone);
        // Shifts the time by the default zone's raw offset before measuring elapsed time, while
        // the month-day fallback below still formats the unshifted date.
        time = time + timeZone.getRawOffset(); 
        
        long now = System.currentTimeMillis();
        // Elapsed seconds pick the text: under 60, negative values included, gives just now; 7200
        // gives 2 hours ago; 86400 to 172799 gives yesterday; two or three whole days give N days
        // ago; anything older gives month and day.
        long between = (now-time)/1000;// 除以1000是为了转换成秒
        
        StringBuilder builder = new StringBuilder();
        if(between < 60)
        {
        	builder.append("刚刚");
        }
        else if(between < 60*60)
        {
        	builder.append((between/60 + "分钟前"));
        }
        else if(between < 60*60*24)
        {
        	builder.append((between/3600 + "小时前"));
        }
        else if(between/3600/24 < 2)
        {
        	builder.append("昨天");
        }
        else if(between/3600/24 <= 3 && between/3600/24 >= 2)
        {
        	builder.append((between/3600/24 + "天前"));
        }
        else
        {
        	SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        	builder.append(sdf.format(date));
        }
        return builder.toString();
	}
	
	/**
	 * Reads fixed offsets of a yyyy-MM-dd HH:mm:ss style string and joins them as yyyy:MM:dd
	 * HH:mm:ss; empty input returns null and input shorter than 19 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String formatDate(String time){
		if (time.isEmpty()){
			return null;
		}
		else
		{
			return new StringBuffer(20)
					.append(time.substring(0,4))
					.append(":")
					.append(time.substring(5,7))
					.append(":")
					.append(time.substring(8,10))
					.append(" ")
					.append(time.substring(11,13))
					.append(":")
					.append(time.substring(14,16))
					.append(":")
					.append(time.substring(17,19)).toString();
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Once comments are set, a fresh adapter redraws the list from them on each resume.
		if(comments != null){
			listView.setAdapter(new CommentListAdapter(this));
		}
	}
}
