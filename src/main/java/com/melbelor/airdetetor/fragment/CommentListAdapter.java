/*
 * Binds each entry of the fragment's comments list to a row view showing the nickname, content
 * text, two Fresco images and a relative time string. The row count is read live from
 * fragment.comments on every call, so that list must be in place before the adapter is queried.
 */
package com.melbelor.airdetetor.fragment;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melbelor.airdetetor.R;
import com.melbelor.airdetetor.utils.HttpAaynClient.CommentModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

 class CommentListAdapter extends BaseAdapter {

	 final CommentFragment fragment;

	 CommentListAdapter(CommentFragment commentfragment) {
		 super();
		 fragment = commentfragment;
	 }

	 public int getCount() {
		 return fragment.comments.size();
	 }

	 public Object getItem(int i) {
		return null;
	 }

	 public long getItemId(int i) {
		 return 0L;
	 }

	 public View getView(int i, View view, ViewGroup viewgroup) {
		LayoutInflater layoutinflater = LayoutInflater.from(fragment
				.getActivity());
		// A recycled row is reused rather than inflated again; its name, content and images are
		// overwritten below.
		if (view == null)
			view = layoutinflater.inflate(0x7f030027, null, true);
		CommentModel commentmodel = fragment.comments.get(i);
		TextView textview = (TextView) view
				.findViewById(R.id.user_name);
		// A comment from more than one person shows the nickname followed by "、等" ("and others"),
		// e.g. nickname "abc" becomes "abc、等".
		if (commentmodel.is_single_person)
			textview.setText(commentmodel.user_nickname);
		else
			textview.setText((new StringBuilder())
					.append(commentmodel.user_nickname).append("、等")
					.toString());
		TextView textview1 = (TextView) view
				.findViewById(R.id.content);
		textview1.setText(commentmodel.content);
		TextView textview2 = (TextView) view
				.findViewById(R.id.time_txt);
		SimpleDraweeView simpledraweeview = (SimpleDraweeView) view
				.findViewById(R.id.user_pic);
		SimpleDraweeView simpledraweeview1 = (SimpleDraweeView) view
				.findViewById(R.id.icon_image);
		SimpleDraweeView simpledraweeview2 = simpledraweeview1;
		simpledraweeview2.setImageURI(Uri
				.parse(commentmodel.publish_image_small_url));
		SimpleDraweeView simpledraweeview3 = simpledraweeview;
		simpledraweeview3.setImageURI(Uri
				.parse(commentmodel.user_small_image));
		// formatDate must turn created_at into text matching this colon-separated pattern; the
		// parsed millisecond time is then handed to formatTime for display.
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy:MM:dd HH:mm:ss");
		try {
			String createdAt = fragment.formatDate(commentmodel.created_at);
			// When formatDate yields null, the time text is not set. A ParseException is only
			// printed, so a malformed date still returns the row.
			if (createdAt != null) {
				Date date = simpledateformat.parse(createdAt);
				textview2.setText(fragment.formatTime(date.getTime()));
			}
		} catch (ParseException parseexception) {
			parseexception.printStackTrace();
		}
		return view;
	 }
}
