/*
 * Opens the comments screen for a tapped praise entry and then treats that entry as read. It
 * clears the entry in the fragment, subtracts its counts from the app-wide user totals, removes it
 * from the list and refreshes the adapter.
 */
package com.melbelor.airdetetor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.melbelor.airdetetor.activity.CommentActivity;
import com.melbelor.airdetetor.application.MyAPP;

class PraisItemClickListener implements AdapterView.OnItemClickListener {
    final PraisFragment praisFragment;

    PraisItemClickListener(PraisFragment fragment) {
        this.praisFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        // The entry at position is read several times below; every read must stay ahead of the
        // remove call, or the counts would come from the next entry.
        intent.putExtra("publish_id", this.praisFragment.attributes.get(position).publish_id);
        intent.putExtra("from", "messageactivity");
        intent.setClass(this.praisFragment.getActivity(), CommentActivity.class);
        this.praisFragment.getActivity().startActivity(intent);
        this.praisFragment.clearAttributes(this.praisFragment.attributes.get(position).publish_id);
        MyAPP app = MyAPP.getInstance();
        // For example, totals of 10 likes and 4 dislikes, with an entry of 3 and 1, drop to 7 and
        // 3.
        app.userInfo.win_count -= this.praisFragment.attributes.get(position).win_count;
        app.userInfo.lost_count -= this.praisFragment.attributes.get(position).lost_count;
        this.praisFragment.attributes.remove(position);
        Adapter adapter = adapterView.getAdapter();
        // A list with headers or footers wraps its adapter in a HeaderViewListAdapter, so the real
        // adapter is unwrapped before it is notified.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        if (adapter instanceof BaseAdapter) ((BaseAdapter) adapter).notifyDataSetChanged();
    }
}
