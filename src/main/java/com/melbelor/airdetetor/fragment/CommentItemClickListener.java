/*
 * Opens the comment screen for a tapped comment, passes its publish_id to markUnreadComment, then
 * removes the row from the fragment's comments list and redraws the list.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.melbelor.airdetetor.activity.CommentActivity;

class CommentItemClickListener implements AdapterView.OnItemClickListener
{
	final CommentFragment commentFragment;

	CommentItemClickListener(CommentFragment commentFragment)
	{
		this.commentFragment = commentFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		intent.putExtra("publish_id", commentFragment.comments.get(position).publish_id);
		intent.putExtra("from", "messageactivity");
		intent.setClass(commentFragment.getActivity(), CommentActivity.class);
		commentFragment.getActivity().startActivity(intent);
		commentFragment.markUnreadComment(commentFragment.comments.get(position).publish_id);
		// Removal comes after both reads of publish_id, since it shifts every later comment down
		// one index.
		commentFragment.comments.remove(position);
		Adapter adapter = parent.getAdapter();
		// A list with header views wraps its adapter in HeaderViewListAdapter, so the inner
		// BaseAdapter is unwrapped to reach notifyDataSetChanged.
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		if (adapter instanceof BaseAdapter)
			((BaseAdapter) adapter).notifyDataSetChanged();
	}
}
